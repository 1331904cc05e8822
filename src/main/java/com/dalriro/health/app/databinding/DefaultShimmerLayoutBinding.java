/*
 * Exposes a root LinearLayout through ViewBinding.getRoot; the binding has no fields for child
 * views.
 */
package com.dalriro.health.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DefaultShimmerLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
