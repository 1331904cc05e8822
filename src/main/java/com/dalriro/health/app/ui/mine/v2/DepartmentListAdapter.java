/*
 * Binds a list of departments to cards with a name, three title/content sections (expertise,
 * qualification, background) and a rounded photo. setDepartments replaces the list and redraws
 * every row.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.DepartmentsList;
import com.dalriro.health.app.utils.RoundedCropTransformation;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class DepartmentListAdapter extends RecyclerView.Adapter<DepartmentListAdapter.DepartmentViewHolder> {
    /**
     * Each entry must return non-null expertise, qualification and background objects, because
     * onBindViewHolder calls getTitle/getContent on them directly.
     */
    private List<DepartmentsList> departments;

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {

        holder.nameText.setText(departments.get(position).getName());

        holder.expertiseTipsText.setText(departments.get(position).getExpertise().getTitle());
        holder.expertiseText.setText(departments.get(position).getExpertise().getContent());

        holder.qualificationTipsText.setText(departments.get(position).getQualification().getTitle());
        holder.qualificationText.setText(departments.get(position).getQualification().getContent());

        holder.backgroundTipsText.setText(departments.get(position).getBackground().getTitle());
        holder.backgroundText.setText(departments.get(position).getBackground().getContent());

        // A non-empty URL is loaded from the network. An empty one loads head_default_doctor
        // directly. Both use RoundedCropTransformation(12).
        String url = departments.get(position).getPhoto();
        if(!TextUtils.isEmpty(url)){
            Glide.with(holder.photoImage.getContext())
                    .load(url)
                    .error(R.drawable.head_default_doctor)
                    .transform(new RoundedCropTransformation(12))
                    .into(holder.photoImage);

        }else{
            // Loading something in the empty case too keeps a recycled holder from showing the
            // previous department's photo.
            Glide.with(holder.photoImage.getContext())
                    .load(R.drawable.head_default_doctor)
                    .transform(new RoundedCropTransformation(12))
                    .into(holder.photoImage);
        }


    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_department_list_item, parent, false);
        return new DepartmentViewHolder(view);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setDepartments(List<DepartmentsList> departments) {
        this.departments = departments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return departments == null ? 0 : departments.size();
    }

    static class DepartmentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        TextView expertiseTipsText;
        TextView expertiseText;

        TextView qualificationTipsText;
        TextView qualificationText;

        TextView backgroundTipsText;
        TextView backgroundText;

        ImageView photoImage;

        public DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_name);

            expertiseTipsText =itemView.findViewById(R.id.text_expertise_tips);
            expertiseText =itemView.findViewById(R.id.text_expertise);

            // The qualification section is bound to the text_title_qualification ids.
            qualificationTipsText = itemView.findViewById(R.id.text_title_qualification_tips);
            qualificationText = itemView.findViewById(R.id.text_title_qualification);

            backgroundTipsText = itemView.findViewById(R.id.text_background_tips);
            backgroundText = itemView.findViewById(R.id.text_background);

            photoImage = itemView.findViewById(R.id.image_photo);
        }
    }
}
