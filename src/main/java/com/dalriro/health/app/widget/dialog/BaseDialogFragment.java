/*
 * Gives subclasses a dialog fragment where they supply only the content view, while this class
 * shapes the background and the window. The caller picks a gravity through setGravity, or through
 * the show helpers that call it, before showing. setGravity builds the rounded GradientDrawable
 * that onCreateView later puts behind the content. onStart reads the same gravity, together with
 * widthRatio and dimAmount, to size and place the window against the screen metrics. Showing
 * commits an add transaction that allows state loss, and a fragment recreated from saved state
 * dismisses itself on the next pass of the thread's looper.
 */
package com.dalriro.health.app.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Corner radius in pixels, converted once from 12 dp when the class is initialised; every
     * rounded corner below uses this value.
     */
    private static final int CORNER_RADIUS = (int) DensityUtils.dp2px(12f);

    /**
     * Kept here so that a later setGravity call, which builds a new drawable, still picks up the
     * colour set earlier.
     */
    private int backgroundColor = Color.WHITE;
    /**
     * Fraction of the screen width given to the window in onStart's CENTER case; for example, 0.85
     * on a 1080 px wide screen gives 918 px.
     */
    private float widthRatio = 0.85f;
    /**
     * Defaults to 0, which is Gravity.NO_GRAVITY: without a setGravity call there is no background
     * drawable, and onStart makes the window the full screen size.
     */
    private int gravity;
    /**
     * Negative means unset; onStart changes the window dim only when this is 0 or more.
     */
    private float dimAmount = -1f;
    private View view;

    /**
     * Null until setGravity runs; onCreateView applies it only when it is set, so the gravity must
     * be chosen before the view is created.
     */
    protected GradientDrawable background;

    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Recolours an existing drawable at once; if there is none yet, the colour waits for the
        // next setGravity call.
        if (background != null) {
            background.setColor(backgroundColor);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        // Each call replaces the drawable, so corner radii from an earlier gravity do not carry
        // over; only onCreateView puts the drawable on the view, so a drawable built after that is
        // not shown.
        background = new GradientDrawable();
        background.setColor(backgroundColor);
        switch (gravity) {
            case Gravity.CENTER:
                background.setCornerRadius(CORNER_RADIUS);
                break;
            case Gravity.TOP:
                // The array holds x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left; a top panel keeps its top corners square and rounds the two bottom
                // ones.
                background.setCornerRadii(new float[]{0, 0, 0, 0, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS});
                break;
            case Gravity.LEFT:
                // A left panel rounds only its top-right and bottom-right corners, the side facing
                // into the screen.
                background.setCornerRadii(new float[]{0, 0, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, 0, 0});
                break;
            case Gravity.RIGHT:
                // A right panel rounds only its top-left and bottom-left corners.
                background.setCornerRadii(new float[]{CORNER_RADIUS, CORNER_RADIUS, 0, 0, 0, 0, CORNER_RADIUS, CORNER_RADIUS});
                break;
            case Gravity.BOTTOM:
                // A bottom panel rounds only its two top corners.
                background.setCornerRadii(new float[]{CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, 0, 0, 0, 0});
                break;
            case Gravity.CENTER_HORIZONTAL:
                // Transparent fill with no corners; onStart has no case for CENTER_HORIZONTAL, so
                // the window keeps its own size.
                background.setColor(Color.TRANSPARENT);
                break;
            // Any other gravity gets a plain rectangle in the chosen colour.
            default:
        }
    }

    /** The window's dim behind the dialog (0 none, 1 opaque), applied when the dialog starts. */
    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        // Works only once the dialog exists; an earlier call does nothing and is not remembered
        // for later.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void setWidthRatio(float ratio) {
        this.widthRatio = ratio;
    }

    /**
     * Called from onCreateView; the returned view receives the background whenever one was built,
     * so it must not be null in that case.
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    public void showInActivity(int gravity) {
        setGravity(gravity);
        // Shows in whichever activity App currently reports, so one must exist; every instance
        // shares this one tag.
        show(App.getInstance().getCurrentActivity().getSupportFragmentManager(), "BaseDialogFragment");
    }

    public void showCentered(@NonNull FragmentManager fragmentManager) {
        setGravity(Gravity.CENTER);
        show(fragmentManager, "BaseDialogFragment");
    }

    /** Same as showInActivity, for callers that name it show. */
    public void show(int gravity) {
        showInActivity(gravity);
    }

    /** Same as showCentered, for callers that name it show. */
    public void show(@NonNull FragmentManager fragmentManager) {
        showCentered(fragmentManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A dialog restored from saved state is dismissed rather than rebuilt; posting the dismiss
        // lets onCreate finish before the dismissal runs.
        if (savedInstanceState != null) {
            // 从保存的状态重建时直接关闭对话框
            new Handler().post(() -> {
                dismissAllowingStateLoss();
            });
        }
        super.onCreate(savedInstanceState);
        // The theme is stored here and applied when the dialog itself is created later, in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.cancel_ok_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored so that the background is set on the same instance that is returned.
        view = createContentView(inflater, container);
        if (background != null) {
            view.setBackground(background);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display size through the host activity, so the fragment must be attached when
        // this runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The current window attributes supply the side each case leaves unchanged; for example,
        // CENTER keeps whatever height the window already has.
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The default of -1 skips this call and leaves the theme's dim in place.
        if (dimAmount >= 0) {
            getDialog().getWindow().setDimAmount(dimAmount);
        }
        switch (gravity) {
            case Gravity.CENTER:
                // For example, a 1080 px screen with a ratio of 0.85 gives 918 px; the cast
                // truncates any fraction.
                getDialog().getWindow().setLayout((int) (screenWidth * widthRatio), params.height);
                break;
            case Gravity.TOP:
            case Gravity.BOTTOM:
                // TOP and BOTTOM span the full screen width and are pinned to their edge.
                getDialog().getWindow().setLayout(screenWidth, params.height);
                getDialog().getWindow().setGravity(gravity);
                break;
            case Gravity.LEFT:
            case Gravity.RIGHT:
                // LEFT and RIGHT span the full screen height at the window's current width.
                getDialog().getWindow().setLayout(params.width, screenHeight);
                getDialog().getWindow().setGravity(gravity);
                break;
            case Gravity.NO_GRAVITY:
                // NO_GRAVITY, the default value of gravity, fills the whole screen.
                getDialog().getWindow().setLayout((int) screenWidth, screenHeight);
                break;
            default:
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss allowed means a show after the host has saved its state does
        // not throw IllegalStateException the way commit() would.
        ft.commitAllowingStateLoss();
    }

}
