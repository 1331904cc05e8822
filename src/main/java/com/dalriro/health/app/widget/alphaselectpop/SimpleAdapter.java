package com.dalriro.health.app.widget.alphaselectpop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of the alphabetical pick pops: a letter header above the first row of each group, the
 * row's text, a keyword filter and the letter-to-position lookup the side bar uses.
 */
public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.Holder> {

    private final ItemClickListener<SimpleData> listener;
    /** Whether a tapped row stays marked as the picked one. */
    private final boolean markPicked;
    private final List<SimpleData> all = new ArrayList<>();
    private final List<SimpleData> shown = new ArrayList<>();
    private String keyword = "";
    private SimpleData picked;

    public SimpleAdapter(ItemClickListener<SimpleData> listener) {
        this(listener, true);
    }

    public SimpleAdapter(ItemClickListener<SimpleData> listener, boolean markPicked) {
        this.listener = listener;
        this.markPicked = markPicked;
    }

    public void setData(List<SimpleData> list) {
        all.clear();
        if (list != null) {
            all.addAll(list);
        }
        filter(keyword);
    }

    /** Shows the rows whose text or pinyin holds the keyword (any case); an empty keyword shows all. */
    public void filter(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        shown.clear();
        String key = this.keyword.toLowerCase(Locale.ROOT);
        for (SimpleData data : all) {
            if (key.isEmpty() || data.getContent().toLowerCase(Locale.ROOT).contains(key)
                    || data.getPy().toLowerCase(Locale.ROOT).contains(key)) {
                shown.add(data);
            }
        }
        notifyDataSetChanged();
    }

    /** Position of the first shown row in the letter's group, or -1 when no row starts with it. */
    public int getPositionForSection(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return -1;
        }
        for (int i = 0; i < shown.size(); i++) {
            if (letter.equalsIgnoreCase(shown.get(i).getFirstChar())) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionByLetter(String letter) {
        return getPositionForSection(letter);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alpha_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SimpleData data = shown.get(position);
        // Headers only stand in the full list; a filtered list shows its rows without groups.
        boolean header = data.getHeader() && keyword.isEmpty();
        holder.header.setVisibility(header ? View.VISIBLE : View.GONE);
        holder.header.setText(data.getFirstChar().toUpperCase(Locale.ROOT));
        holder.content.setText(data.getContent());
        holder.content.setSelected(markPicked && data == picked);
        holder.content.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            if (markPicked) {
                picked = shown.get(index);
                notifyDataSetChanged();
            }
            if (listener != null) {
                listener.onItemClick(v, index, shown.get(index));
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView header;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.tv_alpha_header);
            content = itemView.findViewById(R.id.tv_alpha_content);
        }
    }
}
