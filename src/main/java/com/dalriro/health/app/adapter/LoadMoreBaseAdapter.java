/*
 * Base adapter that appends one footer row once there are at least five items and binds only the
 * ordinary rows through bindLoadMore.
 */
package com.dalriro.health.app.adapter;

public abstract class LoadMoreBaseAdapter<T> extends BaseAdapter<T> {
    @Override
    protected void bindItem(BaseHolder holder, T item, int position) {
        // Footer rows, view type 1, are not passed to bindLoadMore.
        if (getItemViewType(position) == 0) {
            bindLoadMore(holder, item, position, getItemViewType(position));
        }
    }

    protected abstract void bindLoadMore(BaseHolder holder, T item, int position, int viewType);

    @Override
    public int getItemCount() {
        if (super.getItemCount() >= 5) {
            // Example: 5 items give 6 rows, and row 5 has view type 1 with a null item.
            return super.getItemCount() + 1;
        }

        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra row added once there are at least 5 items is treated as the footer.
        if (super.getItemCount() >= 5 && position == getItemCount() - 1 && position > 0) {
            return 1;
        }
        return 0;
    }

    protected LoadMoreBaseAdapter() {
        super(null, null, 0);
    }
}
