/*
 * View holder with a per-holder cache of child views looked up by id, plus chainable setters that
 * return the holder so several views can be filled in one expression.
 */
package com.dalriro.health.app.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    View root;
    SparseArray<View> views;

    public BaseHolder(View view) {
        super(view);
        this.root = view;
        views = new SparseArray<>();
    }

    public static <T extends BaseHolder> T create(Context context, ViewGroup viewGroup, int layout) {
        // The object built is always a plain BaseHolder, so callers can take T only as BaseHolder
        // itself.
        return (T) new BaseHolder(LayoutInflater.from(context).inflate(layout, viewGroup, false));
    }

    /**
     * The cast requires the id to name a TextView, or a ClassCastException is thrown; the same
     * holds for ImageView in setImageResource.
     */
    public BaseHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public View getRootView() {
        return root;
    }

    public BaseHolder setImageResource(int id,int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }


    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A view not found stores null, which reads back as absent, so missing ids are searched
        // again on each call.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }


    public BaseHolder setText(int id, CharSequence charSequence) {
        ((TextView) getView(id)).setText(charSequence);
        return this;
    }

    public BaseHolder setSpannedText(int id, SpannableStringBuilder spanBuilder) {
        ((TextView) getView(id)).setText(spanBuilder);
        return this;
    }

    public BaseHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

}
