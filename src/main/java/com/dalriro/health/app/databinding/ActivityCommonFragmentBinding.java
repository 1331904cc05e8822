/*
 * Exposes a RelativeLayout as the root of a ViewBinding through getRoot, the one method that
 * interface requires.
 */
package com.dalriro.health.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCommonFragmentBinding implements ViewBinding {
    
    @NonNull
    private RelativeLayout rootLayout;
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
