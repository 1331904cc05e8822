/*
 * Holds a CardView as the binding's root; getRoot hands back whatever the rootView field holds.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayoutApptListItemBinding implements ViewBinding {

    @NonNull
    private CardView rootView;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

}
