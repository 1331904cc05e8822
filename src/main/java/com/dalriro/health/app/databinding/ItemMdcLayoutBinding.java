package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an item layout; getRoot returns its ConstraintLayout root directly.
 */
public final class ItemMdcLayoutBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
