/*
 * Holds typed references to the splash layout's root frame and its three required child views.
 * Both inflate overloads end in bind, which looks the children up one by one. If a child is not
 * found, bind throws with the resource name of the first missing one, so a binding object always
 * has all three views set.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout bottom;
    @NonNull
    public final AppCompatImageView top;
    @NonNull
    public final LinearLayout center;

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottom, @NonNull LinearLayout center, @NonNull AppCompatImageView top) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.center = center;
        this.top = top;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // missingId is moved forward before each lookup. For example, if bottom and center are
        // found but top is null, the exception names R.id.top.
        int missingId = R.id.bottom;
        FrameLayout bottom = (FrameLayout) view.findViewById(R.id.bottom);
        if (bottom != null) {
            missingId = R.id.center;
            LinearLayout center = (LinearLayout) view.findViewById(R.id.center);
            if (center != null) {
                missingId = R.id.top;
                AppCompatImageView top = (AppCompatImageView) view.findViewById(R.id.top);
                if (top != null) {
                    // The cast requires the passed view to be the layout root itself. Binding any
                    // view that is not a FrameLayout throws ClassCastException.
                    return new ActivitySplashBinding((FrameLayout) view, bottom, center, top);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so the root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always passes false for attach, so the parent only supplies layout params.
        // Attaching is done by hand below, which needs a non-null viewGroup whenever
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
