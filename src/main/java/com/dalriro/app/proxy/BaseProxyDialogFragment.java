/*
 * Provides a base dialog fragment: subclasses supply the content view, and this class handles the
 * background shape, window size and showing. applyGravity stores a gravity and builds a white
 * background with rounded corners. onCreateView puts that background on the subclass's view, and
 * onStart sizes the window from the same stored gravity, so applyGravity must run before the
 * fragment is shown. showDialog does this with centered gravity. Showing commits the add with
 * state loss allowed, and an instance re-created from saved state dismisses itself.
 */
package com.dalriro.app.proxy;

import com.dalriro.health.app.R;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseProxyDialogFragment extends DialogFragment {
    /**
     * Fraction of the screen width that onStart gives to centered dialogs.
     */
    private float widthRatio = 0.85f;
    private View contentView;
    private int gravity;
    private int backgroundColor = Color.WHITE;
    /**
     * Computed once when the class loads, from the system display metrics; at density 2.0, 12dp
     * becomes 24 px, truncated to an int.
     */
    private static final int cornerRadius = (int) dpToPx(12f);
    /**
     * Stays null until applyGravity runs; while it is null, onCreateView leaves the content view's
     * own background in place.
     */
    protected GradientDrawable background;

    public BaseProxyDialogFragment() {
    }

    public static float dpToPx(float dp) {
        // Uses the density of the system resources rather than an activity's, so it works without
        // a context, for example in the static initializer above.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public void applyGravity(int gravity) {
        this.gravity = gravity;
        background = new GradientDrawable();
        background.setColor(backgroundColor);
        // Each corner-radii array holds x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. Each case rounds only the corners away from the screen edge the dialog sits
        // against; for example, LEFT rounds the two right-hand corners. Gravity values not listed
        // keep square corners.
        switch (gravity) {
            case Gravity.LEFT:
                background.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
                break;
            case Gravity.RIGHT:
                background.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
                break;
            case Gravity.TOP:
                background.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                break;
            case Gravity.BOTTOM:
                background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                break;
            case Gravity.CENTER:
                background.setCornerRadius(cornerRadius);
                break;
            case Gravity.CENTER_HORIZONTAL:
                // The transparent color replaces the white set above, and the corners stay square.
                background.setColor(Color.TRANSPARENT);
                break;
        }
    }

    public void showDialog(FragmentManager fm) {
        // Must come before show so that onCreateView and onStart see the centered gravity and the
        // rounded background.
        applyGravity(Gravity.CENTER);
        this.show(fm, "BaseDialogFragment");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-null bundle means the system re-created the fragment. It still goes through
        // creation, and the posted call dismisses it on a later turn of the current thread's
        // looper.
        if (savedInstanceState != null) {
            new Handler().post(() -> this.dismissAllowingStateLoss());
        }
        super.onCreate(savedInstanceState);
        // setStyle has to be called here because the dialog is created after onCreate.
        this.setStyle(STYLE_NORMAL, R.style.cancel_ok_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = this.createContentView(inflater, container);
        // Only set when applyGravity ran before the view was created.
        if (background != null) {
            contentView.setBackground(background);
        }
        return this.contentView;
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // gravity defaults to 0, which equals Gravity.NO_GRAVITY, so a fragment shown without
        // applyGravity fills the whole screen. Example: on a screen 1080 px wide, CENTER gives a
        // width of 918 px and keeps the current height. CENTER_HORIZONTAL and other values leave
        // the window size unchanged.
        switch (gravity) {
            case Gravity.CENTER:
                getDialog().getWindow().setLayout((int) (metrics.widthPixels * widthRatio), params.height);
                break;
            case Gravity.TOP:
            case Gravity.BOTTOM:
                getDialog().getWindow().setLayout(metrics.widthPixels, params.height);
                break;
            case Gravity.LEFT:
            case Gravity.RIGHT:
                getDialog().getWindow().setLayout(params.width, metrics.heightPixels);
                break;
            case Gravity.NO_GRAVITY:
                getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
                break;
        }
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Because the commit allows state loss, showing after the activity has saved its state
        // does not throw, but the add may be lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
