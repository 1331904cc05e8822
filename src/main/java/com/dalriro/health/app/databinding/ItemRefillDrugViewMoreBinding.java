/*
 * Gives typed access to the three views of the item_refill_drug_view_more layout: a container, an
 * arrow image and a text label. Callers either inflate the layout through one of the static
 * inflate methods or wrap an already-inflated view with bind. Every path ends in ViewDataBinding,
 * keyed by this layout's id. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRefillDrugViewMoreBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clViewMore;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatTextView tvViewMore;

    /**
     * _localFieldCount is the number of observed fields; the concrete subclass in this package
     * passes 0.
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

    @NonNull
    public static ItemRefillDrugViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRefillDrugViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params, and the caller must add
        // the returned root itself.
        return ViewDataBinding.<ItemRefillDrugViewMoreBinding>inflateInternal(inflater, R.layout.item_refill_drug_view_more, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRefillDrugViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRefillDrugViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root view wherever it is
        // needed.
        return ViewDataBinding.<ItemRefillDrugViewMoreBinding>inflateInternal(inflater, R.layout.item_refill_drug_view_more, null, false, component);
    }

    public static ItemRefillDrugViewMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRefillDrugViewMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_refill_drug_view_more, because
        // the lookup is keyed by that layout id.
        return (ItemRefillDrugViewMoreBinding) bind(component, view, R.layout.item_refill_drug_view_more);
    }
}
