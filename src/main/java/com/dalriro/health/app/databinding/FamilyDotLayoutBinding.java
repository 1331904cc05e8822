/*
 * Exposes a TreasureBox as the root view of a view binding, and getRoot returns whatever the
 * rootView field currently holds.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.treasurebox.TreasureBox;

public final class FamilyDotLayoutBinding implements ViewBinding {
    @NonNull
    private TreasureBox rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TreasureBox getRoot() {
        return this.rootView;
    }
}
