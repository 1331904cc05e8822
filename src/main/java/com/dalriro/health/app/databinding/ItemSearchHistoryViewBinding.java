package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the search-history row: the text is a bindable variable, the divider a plain view.
 */
public abstract class ItemSearchHistoryViewBinding extends ViewDataBinding {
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
     * Setting the text schedules a rebind; null is allowed and clears the label.
     */
    public abstract void setText(@Nullable String Text);

}
