/*
 * Keeps a ConstraintLayout as the binding's root; getRoot returns whatever the rootView field
 * currently holds.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemUnpayBillLayoutBinding implements ViewBinding {

    @NonNull
    private androidx.constraintlayout.widget.ConstraintLayout rootView;

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
