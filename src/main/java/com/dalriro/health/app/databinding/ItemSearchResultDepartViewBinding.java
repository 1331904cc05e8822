/*
 * Declares the typed binding for a search-result department row, exposing an image-filter icon, a
 * name text view and a divider. Rows come either from inflating item_search_result_depart_view
 * through the static inflate methods or from wrapping an existing view with bind. Every path goes
 * through ViewDataBinding for that layout id, and the overloads without a component forward with
 * DataBindingUtil's default component.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchResultDepartViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageFilterView departIcon;
    @NonNull
    public final TextView tvDepartName;
    @NonNull
    public final View viewLine;

    /**
     * The parameters are named departName and divider but are stored into tvDepartName and
     * viewLine, so callers must pass them in the listed order: icon, name, divider.
     */
    protected ItemSearchResultDepartViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageFilterView departIcon
        , TextView departName
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.departIcon = departIcon;
        this.tvDepartName = departName;
        this.viewLine = divider;
    }

    @NonNull
    public static ItemSearchResultDepartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchResultDepartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root, and the binding is still what
        // is returned.
        return ViewDataBinding.<ItemSearchResultDepartViewBinding>inflateInternal(inflater, R.layout.item_search_result_depart_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchResultDepartViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchResultDepartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is supplied, so the caller attaches the returned root view itself.
        return ViewDataBinding.<ItemSearchResultDepartViewBinding>inflateInternal(inflater, R.layout.item_search_result_depart_view, null, false, component);
    }

    public static ItemSearchResultDepartViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchResultDepartViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_search_result_depart_view, the layout
        // id this lookup uses.
        return (ItemSearchResultDepartViewBinding) bind(component, view, R.layout.item_search_result_depart_view);
    }
}
