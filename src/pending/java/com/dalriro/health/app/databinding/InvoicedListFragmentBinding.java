/*
 * View binding whose root is the app's RefreshLayout widget; getRoot returns the stored rootView
 * field with that type.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.refreshlayout.RefreshLayout;

public final class InvoicedListFragmentBinding implements ViewBinding {
    @NonNull
    private RefreshLayout rootView;

    @Override
    @NonNull
    public RefreshLayout getRoot() {
        return rootView;
    }
}
