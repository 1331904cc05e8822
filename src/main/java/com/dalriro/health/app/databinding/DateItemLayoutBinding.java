/*
 * Returns its rootView RelativeLayout from ViewBinding.getRoot and holds no references to any
 * child views.
 */
package com.dalriro.health.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DateItemLayoutBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
