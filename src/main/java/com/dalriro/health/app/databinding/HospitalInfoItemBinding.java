/*
 * View binding whose root is a LinearLayout; getRoot returns the rootView field as it is, keeping
 * the LinearLayout type.
 */
package com.dalriro.health.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HospitalInfoItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
