/*
 * Switches between a list and an empty-state view according to the adapter's item count. One data
 * observer moves from adapter to adapter, and every change notification sends it into the same
 * visibility check. That check shows the empty view, makes the list INVISIBLE (so it keeps its
 * layout space) and hides a sibling with id tv_footer, or does the reverse when there are items.
 * The empty view is added to this view's parent, so setEmptyView needs the list to be attached to
 * its parent already. It should also be called before the adapter reports any change, because the
 * check dereferences the empty view.
 */
package com.dalriro.health.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;

/**
 * 带空视图的RecyclerView
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * recyclerview添加了空白布局时，隐藏footer视图
     *
     * @param visible 可见性
     */
    private void setFooterVisible(int visible) {
        ViewGroup parent = (ViewGroup) getParent();
        int childCount = parent.getChildCount();
        // The scan stops before the last child, which is where setEmptyView appends the empty
        // view.
        for (int i = 0; i < childCount - 1; i++) {
            if (parent.getChildAt(i).getId() == R.id.tv_footer) {
                parent.getChildAt(i).setVisibility(visible);
            }
        }
    }

    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A detached adapter produces no change, so the visibility stays as it was.
            Adapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(INVISIBLE);
                setFooterVisible(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                setFooterVisible(View.VISIBLE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Every range callback funnels into onChanged, so inserts, removals, moves and payload
            // updates all recheck the count.
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer is taken off the old adapter first, so a replaced adapter can no longer
        // toggle this view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            // The observer is registered on each new adapter after removal from the old one.
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Runs once at attach time so the empty state matches the adapter straight away; a null
        // adapter or an unset empty view makes no change.
        if (emptyView != null) {
            dataObserver.onChanged();
        }
    }

    /**
     * 设置空视图
     *
     * @param emptyView view
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // MATCH_PARENT in both directions makes the empty view fill the parent, assuming the
        // parent accepts ConstraintLayout params.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) getParent()).addView(emptyView, layoutParams);
    }
}
