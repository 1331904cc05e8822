/*
 * Supplies a view binding whose root is a FrameLayout; getRoot returns the stored rootView field
 * unchanged.
 */
package com.dalriro.health.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemInterestRecommendLayoutBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
