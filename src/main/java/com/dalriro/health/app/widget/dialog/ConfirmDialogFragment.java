/*
 * Builds a confirmation dialog with a title, a body and buttons on top of BaseDialogFragment.
 * Callers set options on Builder, whose many setter names lead into a small set of fields, and
 * build() copies those fields into the fragment through the Builder constructor. When the view is
 * created, initViews fills the content area with exactly one of: the caller's view, nothing
 * (custom content), a RecyclerView list of DialogContentBean items, or a text body. It then sets
 * button texts, colours, visibilities and click handlers from the copied fields. A button click
 * dismisses first unless that is turned off, then calls the caller's listener, and an optional
 * show listener receives the fragment once the dialog appears.
 */
package com.dalriro.health.app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.DialogContentBean;
import com.dalriro.health.app.databinding.DialogConfirmBinding;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.dialog.adapter.DialogPermissionAdapter;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;

import java.util.function.Consumer;

import java.util.List;

public class ConfirmDialogFragment extends BaseDialogFragment {

    // 双按钮
    public static final int BUTTON_MODE_NORMAL = 0;
    /**
     * Shows the OK button alone; any other value, including the default 0, shows the left and
     * right buttons with the divider between them.
     */
    public static final int BUTTON_MODE_OK = 1;

    private int buttonMode = BUTTON_MODE_NORMAL;
    /**
     * Values 0 and 3 choose the text body, with 3 left-aligning it; any other value chooses the
     * list built from contentItems.
     */
    private int contentType;
    /**
     * 0 means no icon was given, and the icon view keeps its layout visibility.
     */
    private int iconResId = 0;

    private String title;
    private String contentText;
    private String subtitle;
    private String leftButtonColor;
    private String leftButtonText;
    private String rightButtonColor;
    private String rightButtonText;
    private String okButtonText;
    private boolean showCloseButton = false;
    /**
     * When true, each of the three buttons dismisses the dialog before its listener runs; the
     * close icon dismisses in either case.
     */
    private boolean dismissOnButtonClick = true;
    private boolean hideTitle = false;
    /**
     * When true and there is no customView, the content area is left empty for the caller to fill,
     * for example from the show listener.
     */
    private boolean customContent = false;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener okClickListener;
    private View.OnClickListener linkClickListener;
    private List<DialogContentBean> contentItems;
    private CharSequence linkText;
    private View customView;
    /**
     * Valid only between createContentView and onDestroyView; it is cleared there so the fragment
     * does not keep the old views.
     */
    private DialogConfirmBinding binding = null;
    /**
     * Called with this fragment once the dialog is shown.
     */
    private Consumer<ConfirmDialogFragment> onShowListener;

    /**
     * The fragment framework uses this constructor when it recreates the fragment, so such an
     * instance has every field at its default.
     */
    public ConfirmDialogFragment() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container; the binding must be assigned before
        // initViews, which reads binding.ivClose.
        binding = DialogConfirmBinding.inflate(inflater, container, false);
        initViews(binding.getRoot());
        return binding.getRoot();
    }

    private void initViews(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        FrameLayout layout = view.findViewById(R.id.content_layout);
        Button btnLeft = view.findViewById(R.id.btn_dialog_left);
        Button btnRight = view.findViewById(R.id.btn_dialog_right);
        Button btnOk = view.findViewById(R.id.btn_dialog_ok);
        View ivDivider = view.findViewById(R.id.iv_divider_v);
        // Content sources are tried in this order: custom view, then the custom-content flag, then
        // the list or text body chosen by contentType.
        if (customView != null) {
            // Adding a view that already has a parent throws IllegalStateException, so a
            // customView can sit in only one dialog at a time.
            layout.addView(customView);
        } else if (customContent) {
            // the caller puts its own view into the content area
        } else {
            if (contentType != 0 && contentType != 3) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_content, layout, false);
                layout.addView(contentView);

                RecyclerView rvPermission = contentView.findViewById(R.id.rv_content_list);
                rvPermission.setLayoutManager(new LinearLayoutManager(getContext()));
                // Transparent dividers of 12 dp act as vertical gaps between the list rows.
                HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).sizeProvider((com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration.DividerSizeProvider) (position, parent) -> (int) DensityUtils.dp2px(12))
                        .colorResId(android.R.color.transparent)
                        .build();
                rvPermission.addItemDecoration(itemDecoration);
                // The adapter gets the builder's list itself, not a copy, so later changes to that
                // list reach the same object.
                DialogPermissionAdapter adapter = new DialogPermissionAdapter(R.layout.dialog_list_item, contentItems);
                rvPermission.setAdapter(adapter);
            } else {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text_content, layout, false);
                layout.addView(contentView);
                // The help row, link text and icon are looked up in the whole dialog view, while
                // the body and subtitle come from the inflated text layout.
                TextView tvContentHelp = view.findViewById(R.id.tv_content_help);
                AppCompatImageView ivTitle = view.findViewById(R.id.iv_title);
                LinearLayout layoutHelp = view.findViewById(R.id.layout_content_help);
                TextView tvContent = contentView.findViewById(R.id.tv_dialog_content);
                TextView tvSubTitle = contentView.findViewById(R.id.tv_subtitle);
                if (contentType == 3) {
                    // Type 3 left-aligns the body; type 0 keeps the alignment from the layout.
                    tvContent.setGravity(Gravity.LEFT);
                }
                if (!TextUtils.isEmpty(contentText)) {
                    // The body is parsed as HTML, so tags become styling and a literal < or & must
                    // be escaped.
                    tvContent.setText(Html.fromHtml(contentText));
                }
                // The subtitle row appears only when there is text for it, so an empty subtitle
                // takes no space.
                if (!TextUtils.isEmpty(subtitle)) {
                    tvSubTitle.setText(subtitle);
                    tvSubTitle.setVisibility(View.VISIBLE);
                } else {
                    tvSubTitle.setVisibility(View.GONE);
                }
                if (iconResId != 0) {
                    ivTitle.setVisibility(View.VISIBLE);
                    ivTitle.setImageResource(iconResId);
                }
                // The help row appears only when there is link text; its click goes to
                // linkClickListener when one is set and does nothing otherwise.
                if (!TextUtils.isEmpty(linkText)) {
                    tvContentHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvContentHelp.setText(linkText);
                    layoutHelp.setVisibility(View.VISIBLE);
                    layoutHelp.setOnClickListener(v -> {
                        if (linkClickListener != null) linkClickListener.onClick(v);
                    });
                } else {
                    layoutHelp.setVisibility(View.GONE);
                }
            }
        }
        // Null or empty texts leave the button labels from the layout in place.
        if (!TextUtils.isEmpty(leftButtonText)) {
            btnLeft.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            btnRight.setText(rightButtonText);
        }
        if (!TextUtils.isEmpty(okButtonText)) {
            btnOk.setText(okButtonText);
        }
        binding.ivClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        // The title is hidden when hideTitle is set or when it is empty; its text is still set
        // when present, so hideTitle hides a title that was given.
        if (hideTitle || TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Colour strings go through Color.parseColor, which accepts forms such as "#RRGGBB" and
        // throws IllegalArgumentException on text it cannot read.
        if (!TextUtils.isEmpty(leftButtonColor)) {
            btnLeft.setTextColor(Color.parseColor(leftButtonColor));
        }
        // Dismisses before calling the listener; with dismissOnButtonClick set to false, the
        // listener must close the dialog itself if it should close.
        btnLeft.setOnClickListener(v -> {
            if (dismissOnButtonClick) {
                dismissAllowingStateLoss();
            }
            if (leftClickListener != null) leftClickListener.onClick(v);
        });
        if (!TextUtils.isEmpty(rightButtonColor)) {
            btnRight.setTextColor(Color.parseColor(rightButtonColor));
        }
        btnRight.setOnClickListener(v -> {
            if (dismissOnButtonClick) {
                dismissAllowingStateLoss();
            }
            if (rightClickListener != null) rightClickListener.onClick(v);
        });
        // The close icon always dismisses, whatever dismissOnButtonClick says, and calls no
        // listener.
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        btnOk.setOnClickListener(v -> {
            if (dismissOnButtonClick) {
                dismissAllowingStateLoss();
            }
            if (okClickListener != null) okClickListener.onClick(v);
        });
        // INVISIBLE rather than GONE keeps the hidden buttons' space in the layout.
        if (buttonMode == BUTTON_MODE_OK) {
            btnLeft.setVisibility(View.INVISIBLE);
            btnRight.setVisibility(View.INVISIBLE);
            ivDivider.setVisibility(View.INVISIBLE);
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.INVISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            ivDivider.setVisibility(View.VISIBLE);
        }
        // The show listener is registered only if a dialog exists when the view is created.
        if (getDialog() != null) {
            // onShowListener is read at the moment the dialog shows, so a setOnShowListener call
            // made after build() but before showing still takes effect.
            getDialog().setOnShowListener(dialog -> {
                if (onShowListener != null) {
                    onShowListener.accept(this);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Returns this for chaining.
     */
    public ConfirmDialogFragment setOnShowListener(Consumer<ConfirmDialogFragment> onShowListener) {
        this.onShowListener = onShowListener;
        return this;
    }

    public void showDialog(@NonNull FragmentManager fragmentManager) {
        showCentered(fragmentManager);
    }

    /**
     * A single OK-button dialog with the given body as text content (contentType 0) and the OK
     * label from the layout.
     */
    public static ConfirmDialogFragment createSimpleDialog(String content, View.OnClickListener onOkClickListener) {
        Builder builder = new Builder();
        builder.setContent(content);
        builder.setButtonMode(BUTTON_MODE_OK);
        builder.setOkClickListener(onOkClickListener);
        return builder.build();
    }

    /**
     * The builder's values are copied now, so later calls on the builder do not reach this
     * fragment, though the list and view objects themselves are shared.
     */
    public ConfirmDialogFragment(Builder builder) {
        this.leftButtonText = builder.leftButtonText;
        this.rightButtonText = builder.rightButtonText;
        this.contentText = builder.content;
        this.leftButtonColor = builder.leftButtonColor;
        this.rightButtonColor = builder.rightButtonColor;
        this.subtitle = builder.subtitle;
        this.okButtonText = builder.okButtonText;
        this.title = builder.title;
        this.contentType = builder.contentType;
        this.contentItems = builder.contentItems;
        this.linkText = builder.linkText;
        this.leftClickListener = builder.leftClickListener;
        this.rightClickListener = builder.rightClickListener;
        this.okClickListener = builder.okClickListener;
        this.linkClickListener = builder.linkClickListener;
        this.iconResId = builder.iconResId;
        this.customView = builder.customView;
        this.buttonMode = builder.buttonMode;
        this.dismissOnButtonClick = builder.dismissOnButtonClick;
        this.setCancelable(builder.cancelable);
        // A null hideTitle, which is the builder default, counts as false.
        this.hideTitle = builder.hideTitle == null ? false : builder.hideTitle;
        this.showCloseButton = builder.showCloseButton;
        this.customContent = builder.customContent;
    }

    /**
     * Collects the options for a dialog; many setters are aliases that forward to a core setter,
     * so the last call on a field wins, whichever name was used.
     */
    public static class Builder {

        private String title;
        private String content;
        private String leftButtonText;
        private String leftButtonColor;
        private String rightButtonText;
        private String rightButtonColor;
        private String okButtonText;
        private String subtitle;
        private boolean showCloseButton = false;

        private int contentType = 0;
        /**
         * Defaults to 0, which equals BUTTON_MODE_NORMAL.
         */
        private int buttonMode;
        private CharSequence linkText;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private View.OnClickListener okClickListener;
        private View.OnClickListener linkClickListener;
        private List<DialogContentBean> contentItems;
        private boolean cancelable = true;
        private View customView;
        private Boolean hideTitle;
        private int iconResId;
        private boolean dismissOnButtonClick = true;
        private boolean customContent = false;

        public Builder() {
        }

        /**
         * The context argument is not stored; this builds the same empty builder as the
         * no-argument constructor.
         */
        public Builder(Context context) {
        }

        public Builder setContentItems(List<DialogContentBean> contentItems) {
            this.contentItems = contentItems;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setHideTitle(Boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButtonColor(String leftButtonColor) {
            this.leftButtonColor = leftButtonColor;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setOkClickListener(View.OnClickListener clickListener) {
            this.okClickListener = clickListener;
            return this;
        }

        public Builder setOkButtonText(String okButtonText) {
            this.okButtonText = okButtonText;
            return this;
        }

        public Builder setRightButtonColor(String rightButtonColor) {
            this.rightButtonColor = rightButtonColor;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setButtonMode(int buttonMode) {
            this.buttonMode = buttonMode;
            return this;
        }

        /** Other names of setButtonMode: style, mode and type 1 (one button) show the OK button alone. */
        public Builder setDialogStyle(int style) {
            return setButtonMode(style);
        }

        public Builder setStyle(int style) {
            return setButtonMode(style);
        }

        public Builder setMode(int mode) {
            return setButtonMode(mode);
        }

        public Builder setType(int type) {
            return setButtonMode(type);
        }

        public Builder setButtonCount(int count) {
            // Only a count of exactly 1 gives the single OK button; 0, 2 or any other count gives
            // two buttons.
            return setButtonMode(count == 1 ? BUTTON_MODE_OK : BUTTON_MODE_NORMAL);
        }

        public Builder setSingleButton(boolean single) {
            return setButtonMode(single ? BUTTON_MODE_OK : BUTTON_MODE_NORMAL);
        }

        public Builder setContentList(List<DialogContentBean> contentItems) {
            return setContentItems(contentItems);
        }

        /** The caller fills the content area itself (in its show listener); no text body is put there. */
        public Builder setCustomContent(Boolean customContent) {
            // A null argument counts as false.
            this.customContent = customContent != null && customContent;
            return this;
        }

        public Builder setLeftText(String text) {
            return setLeftButtonText(text);
        }

        public Builder setRightText(String text) {
            return setRightButtonText(text);
        }

        public Builder setLeftOnClick(View.OnClickListener listener) {
            return setLeftClickListener(listener);
        }

        public Builder setRightOnClick(View.OnClickListener listener) {
            return setRightClickListener(listener);
        }

        public Builder setOkText(String text) {
            return setOkButtonText(text);
        }

        public Builder setOkOnClick(View.OnClickListener listener) {
            return setOkClickListener(listener);
        }

        /**
         * The confirm/cancel names of the right (confirm) and left (cancel) buttons. Confirm is the
         * positive button in both modes: the right one, or the OK button when it stands alone.
         */
        public Builder setConfirmText(String confirmText) {
            // Setting both texts keeps the confirm label correct whichever button mode is chosen,
            // before or after this call.
            setOkButtonText(confirmText);
            return setRightButtonText(confirmText);
        }

        public Builder setConfirmTextColor(String confirmTextColor) {
            return setRightButtonColor(confirmTextColor);
        }

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            // The same listener goes to the right button and to the OK button, so whichever one is
            // visible triggers it.
            setOkClickListener(confirmListener);
            return setRightClickListener(confirmListener);
        }

        public Builder setOnConfirmListener(View.OnClickListener confirmListener) {
            return setConfirmListener(confirmListener);
        }

        public Builder setOnConfirmClickListener(View.OnClickListener confirmListener) {
            return setConfirmListener(confirmListener);
        }

        public Builder setConfirmClickListener(View.OnClickListener confirmListener) {
            return setConfirmListener(confirmListener);
        }

        public Builder setCancelText(String cancelText) {
            return setLeftButtonText(cancelText);
        }

        public Builder setCancelTextColor(String cancelTextColor) {
            return setLeftButtonColor(cancelTextColor);
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            return setLeftClickListener(cancelListener);
        }

        public Builder setCancelable2(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public ConfirmDialogFragment build() {
            // Each call makes a new fragment from the current values, so one builder can produce
            // several dialogs.
            return new ConfirmDialogFragment(this);
        }

        public Builder setDismissOnButtonClick(Boolean dismissOnButtonClick) {
            // The Boolean is unboxed into a boolean field, so null is not accepted and throws
            // NullPointerException; pass true or false.
            this.dismissOnButtonClick = dismissOnButtonClick;
            return this;
        }
    }
}
