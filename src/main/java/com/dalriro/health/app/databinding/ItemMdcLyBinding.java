/*
 * Declares the data binding type for the item_mdc_ly layout, with its view references, bindable
 * fields and the static inflate and bind entry points. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_mdc_ly layout id. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.mine.MdcInfoBean;

/**
 * Abstract base for the MdcInfoBean item binding. A subclass passes in the four bound text views
 * and keeps mMdcInfo and mClickListener for rebinding.
 */
public abstract class ItemMdcLyBinding extends ViewDataBinding {

    @Bindable
    protected MdcInfoBean mMdcInfo;

    @NonNull
    public final TextView actionView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusIcon;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * The views arrive already cast; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ItemMdcLyBinding(Object bindingComponent, View root, int localFieldCount, TextView actionView,
            TextView dateText, TextView nameText, TextView statusIcon) {
        super(bindingComponent, root, localFieldCount);
        this.actionView = actionView;
        this.dateText = dateText;
        this.nameText = nameText;
        this.statusIcon = statusIcon;
    }

    /**
     * Each subclass decides how the listener is stored and applied.
     */
    public abstract void setLn(@Nullable View.OnClickListener ln);

    @NonNull
    public static ItemMdcLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMdcLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_mdc_ly into root and returns the binding created
        // for it, cast to this type.
        return ViewDataBinding.<ItemMdcLyBinding>inflateInternal(inflater, R.layout.item_mdc_ly, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMdcLyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMdcLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back unattached and without parent
        // layout params.
        return ViewDataBinding.<ItemMdcLyBinding>inflateInternal(inflater, R.layout.item_mdc_ly, null, false, component);
    }

    public static ItemMdcLyBinding bind(@NonNull View view) {
        // Binds with the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMdcLyBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to ItemMdcLyBinding, so view should be the root of an item_mdc_ly
        // layout.
        return (ItemMdcLyBinding) bind(component, view, R.layout.item_mdc_ly);
    }
}
