/*
 * View holder that caches child views by id and exposes its item_expand_layout child to
 * AnimationHelper as the view to animate.
 */
package com.dalriro.health.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.animation.AnimationHelper;

public class BaseExpandHolder extends RecyclerView.ViewHolder implements AnimationHelper.Holder {
    View root;
    SparseArray<View> views;

    public BaseExpandHolder(View view) {
        super(view);
        this.root = view;
        views = new SparseArray<>();
        // Each new holder starts collapsed, with the expand section hidden and fully transparent;
        // the inflated layout must contain that id or these calls throw.
        getView(R.id.item_expand_layout).setVisibility(View.GONE);
        getView(R.id.item_expand_layout).setAlpha(0);
    }

    public static <T extends BaseExpandHolder> T create(Context context, ViewGroup viewGroup, int layout) {
        // The object built is always BaseExpandHolder, so the unchecked cast works only when T is
        // that class.
        return (T) new BaseExpandHolder(LayoutInflater.from(context).inflate(layout, viewGroup, false));
    }

    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }


    @Override
    public View getAnimatedView() {
        return getView(R.id.item_expand_layout);

    }

}
