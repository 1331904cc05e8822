package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.DraggableView;

/**
 * Data binding base for a layout with three images inside a DraggableView, all sharing one click
 * listener.
 */
public abstract class IcdCtlLyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    @NonNull
    public final AppCompatImageView imageThird;

    @NonNull
    public final DraggableView draggableView;

    /**
     * The listener set through setLn; applied to the three images on the next rebind.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    protected IcdCtlLyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageFirst, AppCompatImageView imageSecond,
            AppCompatImageView imageThird, DraggableView draggableView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.draggableView = draggableView;
    }

    /**
     * Stores the listener and schedules a rebind; null clears the images' listeners.
     */
    public abstract void setLn(@Nullable View.OnClickListener clickListener);
}
