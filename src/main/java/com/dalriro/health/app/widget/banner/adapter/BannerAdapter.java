package com.dalriro.health.app.widget.banner.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a {@link com.dalriro.health.app.widget.banner.Banner}. With more than one item the pager
 * loops: the list is laid out as [last, 0 .. n-1, first], and the banner jumps from either copy at
 * the ends to its twin, so paging on past the last item shows the first again. Subclasses create a
 * holder and bind one item to it; a tap on a page tells the banner listener the item and its position.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> listener;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    /** Replaces the items (null = none) and redraws the pages. */
    @SuppressLint("NotifyDataSetChanged")
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void updateData(List<T> datas) {
        setDatas(datas);
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    /** The data position a pager position shows. */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count <= 1) return position;
        return (position - 1 + count) % count;
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        return count > 1 ? count + 2 : count;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = createHolder(parent, viewType);
        // ViewPager2 wants each page to fill it.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int real = getRealPosition(position);
        T item = mDatas.get(real);
        bindView(holder, item, real, getRealCount());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onBannerClick(item, real);
        });
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void bindView(VH holder, T data, int position, int size);
}
