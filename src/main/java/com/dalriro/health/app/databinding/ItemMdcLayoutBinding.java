/*
 * Wraps the inflated item_mdc_layout, whose root must be a LinearLayout, as a view binding;
 * inflate builds the view, bind wraps it, and getRoot returns the stored root.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

/**
 * View binding for an item layout; getRoot returns its LinearLayout root directly.
 */
public final class ItemMdcLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ItemMdcLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMdcLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must be non-null when
        // attachToParent is true; the parent still supplies layout params during inflation.
        View root = inflater.inflate(R.layout.item_mdc_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMdcLayoutBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the view is not a LinearLayout.
        return new ItemMdcLayoutBinding((LinearLayout) rootView);
    }
}
