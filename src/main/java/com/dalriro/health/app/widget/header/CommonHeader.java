/*
 * Reusable title bar with a left slot, a centered title with an optional icon, a right slot of
 * text, icon or image, and a bottom line, inflated through CommonHeaderBinding with a
 * StatusBarHeightView as its header container. The constructor looks up the child views, applies
 * the CommonHeader XML attributes over the defaults set in initViews, and sends left, center or
 * title-icon, and right taps to one CommonHeaderListener after a ClickThrottle check. While the
 * view is attached to a window, a global layout listener pads the title bar so the title stays
 * centered between slots of unequal width. Setters and hide methods change single parts
 * afterwards.
 */
package com.dalriro.health.app.widget.header;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalriro.health.app.R;
import com.dalriro.health.app.databinding.CommonHeaderBinding;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.widget.StatusBarHeightView;

public class CommonHeader extends RelativeLayout {

    private StatusBarHeightView headerLayout;
    private AppCompatImageView leftImage;
    private TextView leftText;
    private TextView centerText;
    private ImageView rightImage;
    private ImageView rightTextIcon;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TextView rightText;
    private CommonHeaderListener listener;
    private AppCompatImageView titleIcon;
    private ConstraintLayout titleBarLayout;
    private CommonHeaderBinding binding;

    public CommonHeader(Context context) {
        this(context, null);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The binding inflates its root without a parent, and addView then gives it
        // RelativeLayout's default wrap-content params.
        binding = CommonHeaderBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        // Must run before the attribute loop, which writes to these fields; findViewById only
        // finds the views because the binding root was added above.
        initViews();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonHeader);
        // getIndexCount visits only attributes set in the XML, so unset ones keep initViews'
        // defaults: white background and 18 sp title.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            // indices into R.styleable.CommonHeader
            switch (attr) {
                case R.styleable.CommonHeader_headerBackground:
                    // Falls back to R.color.white if no resource id can be read.
                    headerLayout.setBackgroundResource(typedArray.getResourceId(attr, R.color.white));
                    break;
                case R.styleable.CommonHeader_centerText:
                    centerText.setText(typedArray.getString(attr));
                    break;
                case R.styleable.CommonHeader_centerTextColor:
                    int defColor = ContextCompat.getColor(getContext(), R.color.black);
                    centerText.setTextColor(typedArray.getColor(attr, defColor));
                    break;
                case R.styleable.CommonHeader_centerTextSize:
                    Resources resources = getContext().getResources();
                    float defCenterTextSize = resources.getDimension(R.dimen.common_header_default_center_text_size);
                    // getDimension already returns pixels, so the size is applied as PX; this
                    // overrides the 18 sp set in initViews.
                    centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(attr, defCenterTextSize));
                    break;
                case R.styleable.CommonHeader_leftImage:
                    leftImage.setImageDrawable(typedArray.getDrawable(attr));
                    break;
                case R.styleable.CommonHeader_leftText:
                    leftText.setText(typedArray.getString(attr));
                    break;
                case R.styleable.CommonHeader_rightImage:
                    rightImage.setBackground(typedArray.getDrawable(attr));
                    rightImage.setVisibility(VISIBLE);
                    break;
                case R.styleable.CommonHeader_rightText:
                    rightText.setText(typedArray.getString(attr));
                    rightText.setVisibility(VISIBLE);
                    break;
                case R.styleable.CommonHeader_rightTextColor:
                    int defRightTextColor = ContextCompat.getColor(getContext(), R.color.black_90);
                    rightText.setTextColor(typedArray.getColor(attr, defRightTextColor));
                    break;
                case R.styleable.CommonHeader_rightTextIcon:
                    rightTextIcon.setImageDrawable(typedArray.getDrawable(attr));
                    rightTextIcon.setVisibility(VISIBLE);
                    break;
                case R.styleable.CommonHeader_rightTextIconSize:
                    // The fallback 12 is in pixels, the result is truncated to int, and width and
                    // height are set equal.
                    int size = (int) typedArray.getDimension(attr, 12);
                    ViewGroup.LayoutParams layoutParams = rightTextIcon.getLayoutParams();
                    layoutParams.width = size;
                    layoutParams.height = size;
                    rightTextIcon.setLayoutParams(layoutParams);
                    break;
                case R.styleable.CommonHeader_rightTextSize:
                    Resources res = getContext().getResources();
                    float defRightTextSize = res.getDimension(R.dimen.common_header_default_right_text_size);
                    rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(attr, defRightTextSize));
                    break;
                case R.styleable.CommonHeader_showBottomLine:
                    View lineView = findViewById(R.id.header_btm_line);
                    // Defaults to shown when the value can't be read.
                    boolean isLineShow = typedArray.getBoolean(attr, true);
                    lineView.setVisibility(isLineShow ? VISIBLE : GONE);
                    break;
                case R.styleable.CommonHeader_titleIcon:
                    titleIcon.setImageDrawable(typedArray.getDrawable(attr));
                    titleIcon.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is returned to the pool here, so it must not be read after this point.
        typedArray.recycle();

        // The listener is read at click time, so setCommonHeaderListener can be called any time
        // after construction; a null listener ignores taps.
        leftLayout.setOnClickListener(v -> {
            if (listener != null && !ClickThrottle.isFastClick()) listener.onLeftClick();
        });

        centerText.setOnClickListener(v -> {
            if (listener != null && !ClickThrottle.isFastClick()) listener.onCenterClick();
        });

        // The title icon reports through onCenterClick, like the title text.
        titleIcon.setOnClickListener(v -> {
            if (listener != null && !ClickThrottle.isFastClick()) listener.onCenterClick();
        });

        rightLayout.setOnClickListener(v -> {
            if (listener != null && !ClickThrottle.isFastClick()) listener.onRightClick();
        });
    }

    private void initViews() {
        headerLayout = findViewById(R.id.header_layout);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
        leftLayout = findViewById(R.id.ll_left);
        rightLayout = findViewById(R.id.ll_right);
        leftText = findViewById(R.id.text_left);
        rightText = findViewById(R.id.text_right);
        titleIcon = findViewById(R.id.title_icon);
        centerText = findViewById(R.id.text_center);
        // Default title size, overridden by centerTextSize when the XML sets it.
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        leftImage = findViewById(R.id.img_left);
        titleBarLayout = findViewById(R.id.title_bar_layout);
        rightImage = findViewById(R.id.img_right);
        rightTextIcon = findViewById(R.id.img_right_text_icon);
    }

    public CommonHeaderBinding getBinding() {
        return binding;
    }

    /**
     * Both methods color headerLayout, not this view.
     */
    public void setBgColor(int color) {
        headerLayout.setBackgroundColor(color);
    }

    /**
     * Takes an int, so it is a separate overload and View.setBackground(Drawable) still behaves as
     * usual.
     */
    public void setBackground(int color) {
        headerLayout.setBackgroundColor(color);
    }

    public void hideHeader(boolean hide) {
        // Hides the content area and the bottom line together.
        findViewById(R.id.header_content).setVisibility(hide ? GONE : VISIBLE);
        hideBtnLine(hide);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setCenterText(@StringRes int text) {
        centerText.setText(text);
    }

    public String getCenterText() {
        return centerText.getText().toString();
    }

    public void setRightText(String rightText) {
        this.rightText.setText(rightText);
    }

    /**
     * Expects a color resource id, not a color value; it is resolved through
     * getResources().getColor.
     */
    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    public ImageView getImgRight() {
        return rightImage;
    }

    public TextView getLeftTextView() {
        return leftText;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public void setCommonHeaderListener(CommonHeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Pads both sides of the title bar by the wider side slot (measured width plus margins) so the
     * title stays centered and clear of the side slots, while the bar itself spans the header
     * behind them. Example: left 48 + 0 and right 80 + 16 give 96 on both sides. The early return
     * stops setPadding from starting another layout pass that would call this again.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        // The nested LayoutParams name here is RelativeLayout.LayoutParams, so both slots must
        // carry that params type for these casts.
        int rightMarginEnd = ((LayoutParams) rightLayout.getLayoutParams()).getMarginEnd();
        int rightMarginStart = ((LayoutParams) rightLayout.getLayoutParams()).getMarginStart();
        int leftMarginEnd = ((LayoutParams) leftLayout.getLayoutParams()).getMarginEnd();
        int leftMarginStart = ((LayoutParams) leftLayout.getLayoutParams()).getMarginStart();
        int rightSize = rightLayout.getMeasuredWidth() + rightMarginEnd + rightMarginStart;
        int leftSize = leftLayout.getMeasuredWidth() + leftMarginEnd + leftMarginStart;
        int max = Math.max(rightSize, leftSize);
        if (titleBarLayout.getPaddingLeft() == max && titleBarLayout.getPaddingRight() == max) {
            return;
        }
        titleBarLayout.setPadding(max, 0, max, 0);
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is kept in a field so the same instance can be removed on detach; otherwise
        // the observer would keep calling it after the header leaves the window.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Boxed Boolean: passing null throws on unboxing, and the same holds for the hide methods
     * below.
     */
    public void hideLeft(Boolean hide) {
        findViewById(R.id.ll_left).setVisibility(hide ? GONE : VISIBLE);
    }

    public void hideRight(Boolean hide) {
        findViewById(R.id.ll_right).setVisibility(hide ? GONE : VISIBLE);
    }

    public void hideImgRight(Boolean hide) {
        rightImage.setVisibility(hide ? GONE : VISIBLE);
    }

    public void hideBtnLine(Boolean hide) {
        findViewById(R.id.header_btm_line).setVisibility(hide ? GONE : VISIBLE);
    }

    public void hideIcon(int viewId, int visibility) {
        // viewId must belong to this header's hierarchy; findViewById returns null for any other
        // id.
        findViewById(viewId).setVisibility(visibility);
    }

    public void setStatusBarType(int statusBarType) {
        // Only 1 is passed through; every other value is sent as 0.
        switch (statusBarType) {
            case 1:
                headerLayout.setStatusBarType(statusBarType);
                break;
            default:
                headerLayout.setStatusBarType(0);
                break;
        }
    }

    public StatusBarHeightView getStatusBarHeightView() {
        return headerLayout;
    }

    public void toggleTitleIcon() {
        float rotation = titleIcon.getRotation();
        // The int cast ignores fractions: 0 becomes 180, 180 or 180.5 becomes 0, and any other
        // angle such as 90 becomes 180.
        float currentRotate = (int) rotation == 180 ? 0 : 180;
        titleIcon.setRotation(currentRotate);
    }
}
