/*
 * Binds Doctor items into list rows: name, title, clinic, a single-line row of department tags and
 * an avatar, which falls back to a default image when the URL is empty. Row taps go to the
 * listener given to setItemClickListener, if one is set.
 */
package com.dalriro.health.app.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.data.bean.Doctor;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.TagLayoutHelper;
import com.dalriro.health.app.widget.YhFlowLayout;

import java.util.Arrays;
import java.util.List;

public class DoctorsAdapter extends BaseAdapter<Doctor> {
    /**
     * Null until set; taps on rows are ignored until then.
     */
    private ItemClickListener<Doctor> itemClickListener;

    public DoctorsAdapter(Context context, List<Doctor> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseHolder holder, Doctor data, final int position) {
        holder.setText(R.id.tv_doctor_name, data.getDoctorName());
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_hospital_name, data.getClinicName());
        ImageView icon = holder.getView(R.id.iv_doctor_header);
        YhFlowLayout departmentFlowLayout = holder.getView(R.id.department_flowlayout);
        departmentFlowLayout.setOneLine(true);
        // Rows are recycled, so visibility is set in both branches to clear the state of the
        // previous item.
        if (TextUtils.isEmpty(data.getDepartmentName())){
            departmentFlowLayout.setVisibility(View.GONE);
        }else{
            departmentFlowLayout.setVisibility(View.VISIBLE);
            departmentFlowLayout.setSpace((int) DensityUtils.dp(4),(int) DensityUtils.dp(4));
            // departmentName is a comma-separated list, so "Cardiology,Pediatrics" gives two tags.
            // Spaces around the commas are kept in the tag text.
            String [] departmentStr = data.getDepartmentName().split(",");
            TagLayoutHelper.setTags(context,departmentFlowLayout, Arrays.asList(departmentStr));
        }

        GlideUtil.loadImage(context,TextUtils.isEmpty(data.getDoctorImageUrl())?"https://assets.example/prod/default_doctor.png":data.getDoctorImageUrl(),icon);

        holder.setOnClickListener(R.id.item_layout, v -> {
                if (itemClickListener != null) {
                    // position is the value captured when the row was bound.
                    itemClickListener.onItemClick(v, position, data);
                }
        });
    }

    public void setItemClickListener(ItemClickListener<Doctor> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
