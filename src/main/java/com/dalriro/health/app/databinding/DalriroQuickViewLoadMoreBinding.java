/*
 * Holds a FrameLayout as the binding's root and hands it out through the ViewBinding getRoot
 * method.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DalriroQuickViewLoadMoreBinding implements ViewBinding {

    @NonNull
    private android.widget.FrameLayout rootView;

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

}
