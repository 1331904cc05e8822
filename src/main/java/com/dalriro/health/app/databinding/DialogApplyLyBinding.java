/*
 * Declares the data binding type for dialog_apply_ly: its typed view fields, the bindable
 * MdcInfoBean variable, and static inflate and bind entry points. Each entry point forwards to
 * ViewDataBinding, using the default component unless one is passed. The library returns the
 * concrete binding for the layout id, and that binding reads mMdcInfo when it applies its
 * bindings.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.mine.MdcInfoBean;

public abstract class DialogApplyLyBinding extends ViewDataBinding {
    @Bindable
    protected MdcInfoBean mMdcInfo;

    @NonNull
    public final TextView leftDot;

    @NonNull
    public final TextView leftDot2;

    @NonNull
    public final TextView leftDot3;

    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorTwo;

    @NonNull
    public final TextView txtLabelOne;

    @NonNull
    public final TextView txtLabelTwo;

    @NonNull
    public final TextView txtApplyTime;

    /**
     * The views are supplied by the subclass after mapBindings has found them; this constructor
     * only stores them.
     */
    protected DialogApplyLyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView leftDot, TextView leftDot2, TextView leftDot3, View separatorOne,
            View separatorTwo, TextView txtLabelOne, TextView txtLabelTwo, TextView txtApplyTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftDot = leftDot;
        this.leftDot2 = leftDot2;
        this.leftDot3 = leftDot3;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.txtLabelOne = txtLabelOne;
        this.txtLabelTwo = txtLabelTwo;
        this.txtApplyTime = txtApplyTime;
    }

    @NonNull
    public static DialogApplyLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogApplyLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, then binds it.
        return ViewDataBinding.<DialogApplyLyBinding>inflateInternal(inflater, R.layout.dialog_apply_ly, root, attachToRoot, component);
    }

    @NonNull
    public static DialogApplyLyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogApplyLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated detached.
        return ViewDataBinding.<DialogApplyLyBinding>inflateInternal(inflater, R.layout.dialog_apply_ly, null, false, component);
    }

    public static DialogApplyLyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogApplyLyBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding for R.layout.dialog_apply_ly from the view, and the
        // cast narrows it to this type.
        return (DialogApplyLyBinding) bind(component, view, R.layout.dialog_apply_ly);
    }
}
