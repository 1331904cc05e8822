/*
 * Shows the clinic regions of MedicalDistributionActivity in a row ("all" first, then each region
 * name), with one selected entry drawn in the primary colour. A tap selects the region, redraws the
 * row and tells the listener the tapped index.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class ReginRecycleAdapter extends RecyclerView.Adapter<ReginRecycleAdapter.ReginViewHolder> {

    private List<String> regions;

    /**
     * Starts at 0, the "all" entry the screen shows first.
     */
    private int selectedPosition = 0;

    private OnItemPositionClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ReginViewHolder holder, int position) {
        holder.nameText.setText(regions.get(position));
        holder.nameText.setSelected(selectedPosition == position);
        holder.nameText.setOnClickListener(v -> {
            selectedPosition = holder.getBindingAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(selectedPosition);
            }
        });
    }

    @NonNull
    @Override
    public ReginViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_regin_item, parent, false);
        return new ReginViewHolder(view);
    }

    public void setRegions(List<String> regions) {
        this.regions = regions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }

    public void setOnItemClickListener(OnItemPositionClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    static class ReginViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ReginViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_regin);
        }
    }
}
