package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base class holding the three views of the view-more row, all non-null once constructed.
 */
public abstract class ItemRefillDrugViewMoreBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clViewMore;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatTextView tvViewMore;

    /**
     * The subclass passes the views in this fixed order; reordering parameters here must be
     * matched in the constructor call.
     */
    protected ItemRefillDrugViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clViewMore
        , AppCompatImageView ivArrow
        , AppCompatTextView tvViewMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clViewMore = clViewMore;
        this.ivArrow = ivArrow;
        this.tvViewMore = tvViewMore;
    }

}
