/*
 * Generic adapter whose rows use BaseExpandHolder, so each row carries a collapsible section; each
 * bind first lets the shared AnimationHelper animator prepare the row, then the subclass binds the
 * item.
 */
package com.dalriro.health.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.widget.animation.AnimationHelper;

import java.util.List;

public abstract class BaseExpandAdapter<T> extends RecyclerView.Adapter<BaseExpandHolder> {

    protected Context context;
    private List<T> data;
    int[] itemLayouts;
    protected AnimationHelper.Animator<BaseExpandHolder> animator;

    public BaseExpandAdapter(Context context, List<T> data, int[] itemLayouts) {
        this.context = context;
        this.data = data;
        this.itemLayouts = itemLayouts;
    }

    @NonNull
    @Override
    public BaseExpandHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return BaseExpandHolder.create(context, viewGroup, itemLayouts[viewType]);
    }

    @Override
    public void onBindViewHolder(BaseExpandHolder baseHolder, int position) {
        // The animator is fetched from the AnimationHelper singleton on every bind and kept in the
        // field, then given the holder and position before bindItem runs.
        animator = AnimationHelper.getInstance().getAnimator();
        animator.onBind(baseHolder, position);
        // Unlike BaseAdapter, the item is read directly, so position must be below data.size().
        bindItem(baseHolder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected abstract void bindItem(BaseExpandHolder holder, T item, int position);
}
