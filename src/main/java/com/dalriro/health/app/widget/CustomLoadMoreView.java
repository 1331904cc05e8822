/*
 * Supplies the footer row that the quick adapter library's load-more support shows under a list:
 * getRootView builds the row, and the four getters return its loading, complete, end and failed
 * child views so the base class can show the one that matches the current load state.
 */
package com.dalriro.health.app.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;

import org.jetbrains.annotations.NotNull;

/**
 * Load-more footer for the quick adapter library; each state view is looked up by id in
 * dalriro_quick_view_load_more.
 */
public final class CustomLoadMoreView extends BaseLoadMoreView {
	@NotNull
	@Override
	public View getRootView(@NotNull final ViewGroup parent) {
		// attachToRoot is false, so the row takes its layout params from parent while the
		// RecyclerView, not this call, adds it.
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.dalriro_quick_view_load_more, parent, false);
	}
	
	
	@NotNull
	@Override
	public View getLoadingView(@NotNull final BaseViewHolder holder) {
		return holder.findView(R.id.load_more_loading_view);
	}
	
	
	@NotNull
	@Override
	public View getLoadComplete(@NotNull final BaseViewHolder holder) {
		return holder.findView(R.id.load_more_load_complete_view);
	}
	
	
	@NotNull
	@Override
	public View getLoadEndView(@NotNull final BaseViewHolder holder) {
		return holder.findView(R.id.load_more_load_end_view);
	}
	
	
	@NotNull
	@Override
	public View getLoadFailView(@NotNull final BaseViewHolder holder) {
		return holder.findView(R.id.load_more_load_fail_view);
	}
}
