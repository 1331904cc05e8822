/*
 * View binding for a layout whose root is a ConstraintLayout, which getRoot returns straight from
 * the rootLayout field.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPatientGuidelineNoteBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
