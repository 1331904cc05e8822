package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a CardView; rootView is never assigned here.
 */
public final class ItemAddSchedulingLayoutBinding implements ViewBinding {
    @NonNull
    private CardView rootView;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
