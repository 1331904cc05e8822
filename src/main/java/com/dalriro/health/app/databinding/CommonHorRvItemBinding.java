/*
 * Declares the view fields of the common_hor_rv_item data binding and the static entry points that
 * create it. Each inflate and bind overload passes either the default binding component or the
 * given one to ViewDataBinding. ViewDataBinding then inflates or wraps the layout and returns the
 * concrete binding the library resolves for R.layout.common_hor_rv_item, which is narrowed to this
 * abstract type. The constructor only stores the views that the concrete subclass hands to it.
 */
package com.dalriro.health.app.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;

public abstract class CommonHorRvItemBinding extends ViewDataBinding {
    @NonNull
    public final View btmLine;

    @NonNull
    public final View btmSpace;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final IconFont icLocation;

    @NonNull
    public final View icLocationLine;

    @NonNull
    public final IconFont icon;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout locations;

    /**
     * A ConstraintLayout Barrier positions itself against the views it references and draws
     * nothing of its own.
     */
    @NonNull
    public final Barrier rightIcons;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView value;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the views arrive
     * already found by the subclass.
     */
    protected CommonHorRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View btmLine, View btmSpace, ConstraintLayout content, IconFont icLocation,
            View icLocationLine, IconFont icon, AppCompatImageView image, LinearLayout locations,
            Barrier rightIcons, AppCompatTextView title, AppCompatTextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btmLine = btmLine;
        this.btmSpace = btmSpace;
        this.content = content;
        this.icLocation = icLocation;
        this.icLocationLine = icLocationLine;
        this.icon = icon;
        this.image = image;
        this.locations = locations;
        this.rightIcons = rightIcons;
        this.title = title;
        this.value = value;
    }

    /**
     * Uses DataBindingUtil's default component; the two-argument overload does the work.
     */
    public static CommonHorRvItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonHorRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id from the view, and the cast
        // narrows the result to this type.
        return (CommonHorRvItemBinding)bind(component, view, R.layout.common_hor_rv_item);
    }

    @NonNull
    public static CommonHorRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonHorRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, then binds the resulting views.
        return ViewDataBinding.<CommonHorRvItemBinding>inflateInternal(inflater, R.layout.common_hor_rv_item, root, attachToRoot, component);
    }

    @NonNull
    public static CommonHorRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommonHorRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but with no parent, so the view is inflated detached.
        return ViewDataBinding.<CommonHorRvItemBinding>inflateInternal(inflater, R.layout.common_hor_rv_item, null, false, component);
    }
}
