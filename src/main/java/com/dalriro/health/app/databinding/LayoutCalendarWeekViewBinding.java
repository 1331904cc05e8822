/*
 * Holds a plain View as the binding's root and returns it unchanged from getRoot.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarWeekViewBinding implements ViewBinding {

    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
