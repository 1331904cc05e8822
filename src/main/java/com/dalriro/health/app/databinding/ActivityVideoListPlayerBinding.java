/*
 * Implements ViewBinding for a screen whose only exposed view is a FrameLayout root, which getRoot
 * returns as is.
 */
package com.dalriro.health.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoListPlayerBinding implements ViewBinding {

    @NonNull
    private FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
