/*
 * Generic RecyclerView adapter that inflates a row layout chosen by view type and hands each row,
 * with its list item, to a subclass's bindItem. The view type for a position indexes itemLayouts,
 * and positions past the end of the list bind with a null item so subclasses can add extra rows.
 */
package com.dalriro.health.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    protected Context context;
    private List<T> data;
    int[] itemLayouts;

    public BaseAdapter(Context context, List<T> data, int layout) {
        this.context = context;
        this.data = data;
        // A single layout becomes a one-element array so the default view type 0 selects it.
        itemLayouts = new int[]{layout};
    }

    public BaseAdapter(Context context, List<T> data, int[] itemLayouts) {
        this.context = context;
        this.data = data;
        this.itemLayouts = itemLayouts;
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return BaseHolder.create(context, viewGroup, itemLayouts[viewType]);
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, int position) {
        // Positions at or past data.size() get a null item; for example with 3 items, position 3
        // binds null.
        bindItem(baseHolder, data.size() - 1 < position ? null : data.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, data.size() - 1 < position ? null : data.get(position), position);
        } else {
            // Non-empty payloads go to bindPayload, which does nothing unless overridden.
            bindPayload(holder, data.size() - 1 < position ? null : data.get(position), position, payloads);
        }
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected abstract void bindItem(BaseHolder holder, T item, int position);

    protected void bindPayload(BaseHolder holder, T item, int position, List<Object> payloads) {

    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
