/*
 * Declares the typed binding for the search-history item: a bindable text value plus a divider
 * view, with setText left to the concrete subclass. Each static inflate and bind method resolves
 * through ViewDataBinding using the item_search_history_view layout. The overloads without a
 * component argument forward with DataBindingUtil's default component.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHistoryViewBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setText and read during its rebind; a null value is passed on to
     * the text view as null.
     */
    @Bindable
    protected String mText;
    @NonNull
    public final View viewLine;

    protected ItemSearchHistoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewLine = viewLine;
    }
    /**
     * The implementation in this package stores the value, marks it dirty and schedules a rebind
     * instead of writing to the view at once.
     */
    public abstract void setText(@Nullable String Text);

    @NonNull
    public static ItemSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root; the binding is returned either
        // way.
        return ViewDataBinding.<ItemSearchHistoryViewBinding>inflateInternal(inflater, R.layout.item_search_history_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchHistoryViewBinding>inflateInternal(inflater, R.layout.item_search_history_view, null, false, component);
    }

    public static ItemSearchHistoryViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchHistoryViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_search_history_view, because
        // the lookup is keyed by that layout id.
        return (ItemSearchHistoryViewBinding) bind(component, view, R.layout.item_search_history_view);
    }
}
