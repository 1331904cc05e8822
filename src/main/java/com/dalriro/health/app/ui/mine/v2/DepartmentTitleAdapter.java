/*
 * Shows a row of department titles with one selected entry, which gets its own text color and the
 * image_curve drawable below the text. A tap selects the item, redraws the list and tells the
 * listener the new index. setSelectedPosition lets other code move the selection without a
 * callback.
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
import com.dalriro.health.app.bean.DepartmentsTitle;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class DepartmentTitleAdapter extends RecyclerView.Adapter<DepartmentTitleAdapter.TitleViewHolder> {

    private List<DepartmentsTitle> titles;

    /**
     * Starts at 0, so the first title is highlighted before any tap; the value is not checked
     * against the list size.
     */
    private int selectedPosition = 0;

    private OnItemPositionClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        holder.titleText.setText(titles.get(position).getTitle());
        if(selectedPosition == position){
            holder.titleText.setTextColor(0xffffd8b5);
            // The curve drawable goes in the bottom slot of the compound drawables, so it appears
            // under the selected title.
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    holder.titleText.getContext().getDrawable(R.drawable.image_curve));
        }else{
            holder.titleText.setTextColor(0xffe9ebf4);
            // Every drawable is cleared explicitly so a recycled view does not keep the previous
            // selection's underline.
            holder.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null);// 不显示图片

        }
        holder.titleText.setOnClickListener(v->{
            // The adapter position is read when the tap happens, not when the row was bound, so it
            // stays correct after the list changes.
            selectedPosition = holder.getBindingAdapterPosition();
            notifyDataSetChanged();
            if(listener != null){
                listener.onItemClick(selectedPosition);
            }
        });
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_department_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    /**
     * Updates the highlight only; the click listener is not called.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTitles(List<DepartmentsTitle> titles) {
        // Replacing the list keeps the current selectedPosition, so the same index stays
        // highlighted in the new titles.
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemPositionClickListener onItemClickListener){
        this.listener = onItemClickListener;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textview);
        }
    }
}
