/*
 * Supplies a view binding whose root is an AppCompatImageView; getRoot hands back the stored
 * rootView field unchanged, with no inflation or lookup.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemInsuranceBinding implements ViewBinding {

    @NonNull
    private AppCompatImageView rootView;

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }
}
