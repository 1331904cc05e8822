package com.dalriro.health.app.ui.discovery.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that swaps visibility with an empty view when the adapter has no items.
 */
public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override public void onChanged() {
            Adapter<?> adapter = getAdapter();
            // Nothing happens until both an adapter and an empty view are set; item insert and
            // remove notifications are routed here as well.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }

        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * The observer is moved from a replaced adapter to the new one, so an old adapter no longer
     * toggles this view's visibility.
     */
    @Override public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        // Checked immediately so the empty view is right before the adapter sends any
        // notification.
        adapterObserver.onChanged();
    }
}
