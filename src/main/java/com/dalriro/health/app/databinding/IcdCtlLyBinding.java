/*
 * Abstract data binding for the icd_ctl_ly layout that holds three AppCompatImageView references
 * and a DraggableView handed in by a subclass, plus a bindable click listener kept in
 * clickListener. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id, so the data binding runtime builds the concrete binding. setLn is abstract:
 * the subclass stores the listener and schedules a rebind, and getLn reads the stored value back.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.DraggableView;

public abstract class IcdCtlLyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    @NonNull
    public final AppCompatImageView imageThird;

    @NonNull
    public final DraggableView dragView;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The subclass calls this after locating the views; _localFieldCount tells the base class how
     * many observable fields it tracks, and the view arguments go straight into the final fields.
     */
    protected IcdCtlLyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageFirst, AppCompatImageView imageSecond,
            AppCompatImageView imageThird, DraggableView draggableView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.dragView = draggableView;
    }

    /**
     * Returns whatever the last setLn call stored, or null before any call.
     */
    @Nullable
    public View.OnClickListener getLn() {
        return clickListener;
    }

    public abstract void setLn(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static IcdCtlLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default component on to the
        // deprecated variant.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IcdCtlLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IcdCtlLyBinding>inflateInternal(inflater, R.layout.icd_ctl_ly, root, attachToRoot, component);
    }

    @NonNull
    public static IcdCtlLyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IcdCtlLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // parent.
        return ViewDataBinding.<IcdCtlLyBinding>inflateInternal(inflater, R.layout.icd_ctl_ly, null, false, component);
    }

    public static IcdCtlLyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IcdCtlLyBinding bind(@NonNull View view, @Nullable Object component) {
        return (IcdCtlLyBinding) bind(component, view, R.layout.icd_ctl_ly);
    }
}
