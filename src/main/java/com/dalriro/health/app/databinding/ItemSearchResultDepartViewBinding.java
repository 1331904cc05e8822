package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for the department search row: icon, name and divider, each non-null after construction.
 */
public abstract class ItemSearchResultDepartViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageFilterView departIcon;
    @NonNull
    public final TextView departName;
    @NonNull
    public final View divider;

    /**
     * Fields are final and set once here; subclasses must pass views in this order.
     */
    protected ItemSearchResultDepartViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageFilterView departIcon
        , TextView departName
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.departIcon = departIcon;
        this.departName = departName;
        this.divider = divider;
    }

}
