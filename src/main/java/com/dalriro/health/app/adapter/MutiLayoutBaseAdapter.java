/*
 * Base adapter for lists mixing row layouts: subclasses choose a view type per position, which
 * indexes itemLayouts, and receive that type again when binding.
 */
package com.dalriro.health.app.adapter;

import android.content.Context;

import java.util.List;

public abstract class MutiLayoutBaseAdapter<T> extends BaseAdapter<T> {
    public MutiLayoutBaseAdapter(Context context, List<T> data, int[] itemLayouts) {
        super(context, data, itemLayouts);
    }

    @Override
    protected void bindItem(BaseHolder holder, T item, int position) {
        bindMultiItem(holder, item, position, getItemViewType(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be a valid index into itemLayouts.
        return getViewType(position);
    }

    public abstract int getViewType(int position);

    protected abstract void bindMultiItem(BaseHolder holder, T item, int position, int viewType);


}
