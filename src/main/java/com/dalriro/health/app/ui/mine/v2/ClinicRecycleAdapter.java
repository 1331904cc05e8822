/*
 * Binds a list of clinics to cards showing a thumbnail, name, address and business hours. It
 * reports taps on a card to an OnItemPositionClickListener by position. setClinics swaps in the whole
 * list and redraws every row.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.ClinicBean;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class ClinicRecycleAdapter extends RecyclerView.Adapter<ClinicRecycleAdapter.ClinicViewHolder> {
    /**
     * Held by reference, not copied; getData returns this same list and a null list counts as zero
     * items.
     */
    private List<ClinicBean> clinics;
    private OnItemPositionClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ClinicRecycleAdapter.ClinicViewHolder holder, int position) {
        // The thumbnail is drawn into a CornerImage, which clips it to rounded corners.
        Glide.with(holder.thumbnail.getContext())
                .load(clinics.get(position).getThumbnailAppList())
                .into(holder.thumbnail);
        holder.nameText.setText(clinics.get(position).getName());
        holder.addressText.setText(clinics.get(position).getAddress());
        holder.businessHoursText.setText(clinics.get(position).getBusinessHours());

        // The click lambda captures the bind-time position. Because list changes go through
        // notifyDataSetChanged, every row is rebound with a current index.
        holder.container.setOnClickListener(v->{
            if(listener != null){
                listener.onItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public ClinicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_clinic_item, parent, false);
        return new ClinicViewHolder(view);

    }

    /**
     * Replacing the list always triggers a full rebind.
     */
    public void setClinics(List<ClinicBean> clinics) {
        this.clinics = clinics;
        notifyDataSetChanged();
    }

    public List<ClinicBean> getData(){
        return this.clinics;
    }

    @Override
    public int getItemCount() {
        return clinics == null ? 0 : clinics.size();
    }

    /**
     * May be set or cleared at any time; clicks are ignored while it is null.
     */
    public void setOnItemClickListener(OnItemPositionClickListener onItemClickListener){
        this.listener = onItemClickListener;
    }

    static class ClinicViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        CornerImage thumbnail;
        TextView nameText;
        TextView addressText;
        TextView businessHoursText;

        public ClinicViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.constaint_clinic);
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            nameText = itemView.findViewById(R.id.text_name);
            addressText = itemView.findViewById(R.id.text_address);
            businessHoursText = itemView.findViewById(R.id.text_business);
        }
    }
}
