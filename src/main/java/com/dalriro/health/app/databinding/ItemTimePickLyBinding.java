/*
 * Abstract binding base that holds four views, an icon, a label, a container and a value, plus
 * start and end int values, a DateBean and a click listener for subclasses to fill. Unlike the
 * other bindings here, it has no static inflate or bind methods, so instances come only from a
 * concrete subclass.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.DateBean;

/**
 * Data binding base for R.layout.item_time_pick_ly: one date cell of the horizontal date strip.
 */
public abstract class ItemTimePickLyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView value;

    /**
     * Plain ints that default to 0, not null, until setStartValue or setEndValue runs; each getter
     * returns the stored value.
     */
    protected int mStartValue;

    protected int mEndValue;

    /**
     * No setter or getter for mDate is declared here, so only subclasses read or write it.
     */
    @Nullable
    protected DateBean mDate;

    @Nullable
    protected View.OnClickListener mClickListener;

    protected ItemTimePickLyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView label, ConstraintLayout container, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.container = container;
        this.value = value;
    }

    public abstract void setStartValue(int startValue);

    public int getStartValue() {
        return mStartValue;
    }

    public abstract void setEndValue(int endValue);

    public int getEndValue() {
        return mEndValue;
    }

    /**
     * No getter is declared for the listener.
     */
    public abstract void setLn(View.OnClickListener clickListener);
}
