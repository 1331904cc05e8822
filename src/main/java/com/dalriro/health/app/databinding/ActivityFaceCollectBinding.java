/*
 * Implements the ViewBinding contract for a screen whose binding exposes only its ConstraintLayout
 * root, returned by getRoot.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFaceCollectBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout root;


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
