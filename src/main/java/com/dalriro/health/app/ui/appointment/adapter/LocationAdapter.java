/*
 * Lists hospital locations, each row showing a name, business hours, an optional distance and a
 * rounded thumbnail, and carrying a check mark that can be toggled. Each item's selected flag
 * holds the choice still being edited, while selectedLocations, keyed by the id as a string, holds
 * the choice that has been committed. buildSelectedIds(true) commits the current flags into the
 * map and returns their ids, and updateSelection(false) restores the flags from the map, which
 * drops any uncommitted toggles. updateSelection(true) empties the map and clears every flag.
 */
package com.dalriro.health.app.ui.appointment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.bean.request.HospitalLocationBean;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.RoundedCropTransformation;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 预约地址适配器
 */
public class LocationAdapter extends BaseAdapter<HospitalLocationBean> {

    /**
     * This is a HashMap, so iterating its keys doesn't follow list order. Entries for items that
     * are no longer in the list stay here until updateSelection(true) clears it.
     */
    Map<String, HospitalLocationBean> selectedLocations = new HashMap<>();

    public LocationAdapter(Context context, List<HospitalLocationBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * When isAll is false, an item ends up selected only if its id is a key in the map. When isAll
     * is true, the map is emptied first and every item ends up unselected.
     */
    public void updateSelection(boolean isAll) {
        if (isAll) {
            selectedLocations.clear();
        }
        for (HospitalLocationBean item : getData()) {
            HospitalLocationBean hospitalLocationBean = selectedLocations.get(String.valueOf(item.getId()));
            if (hospitalLocationBean != null && hospitalLocationBean.getId() == item.getId() && !isAll) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * The count comes from the per-item flags, not the map, so it includes toggles that haven't
     * been committed.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) count += 1;
        }
        return count;
    }


    public String buildSelectedIds(boolean isAll) {
        StringBuilder builder = new StringBuilder();
        // This walks the list, comma-joining the ids of selected items and syncing the map
        // (selected items are added, unselected ones removed). Example: ids 3, 5 and 8 with 3 and
        // 8 selected give "3,8", and 5 is removed from the map.
        if (isAll) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isSelected()) {
                    // The empty-builder check puts a comma before every id except the first.
                    builder.append(builder.toString().length() == 0 ? getData().get(i).getId() : "," + getData().get(i).getId());
                    selectedLocations.put(String.valueOf(getData().get(i).getId()), getData().get(i));
                } else {
                    selectedLocations.remove(String.valueOf(getData().get(i).getId()));
                }
            }
        } else {
            // This returns the committed ids in HashMap key order without reading any item flags,
            // so uncommitted toggles are ignored.
            Set<String> keys = selectedLocations.keySet();
            for (String key : keys) {
                builder.append(builder.toString().length() == 0 ? key : "," + key);
            }
        }
        return builder.toString();
    }

    @Override
    protected void bindItem(BaseHolder helper, HospitalLocationBean item, final int position) {
        // The check mark reflects the item's own selected flag.
        if (item.isSelected()) {
            helper.getView(R.id.rb_location).setSelected(true);
        } else
            helper.getView(R.id.rb_location).setSelected(false);

        helper.setText(R.id.tv_hospital_name, item.getName());
        helper.setText(R.id.tv_business, item.getBusinessHours());
        // The distance is treated as a string of whole meters. Text that Integer.valueOf can't
        // parse throws NumberFormatException here during binding.
        if (TextUtils.isEmpty(item.getDistance())) {
            helper.getView(R.id.tv_distance).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("######0.00");
            // Values of 1000 and above are shown in km with two decimals. For example, "1500"
            // gives 1.5, which formats as "1.50km", and "850" stays "850m".
            if (Integer.valueOf(item.getDistance()) >= 1000) {
                helper.setText(R.id.tv_distance, df.format(Integer.valueOf(item.getDistance()) / 1000.f) + "km");
            } else {
                helper.setText(R.id.tv_distance, item.getDistance() + "m");
            }
        }
        ImageView ivHospital = helper.getView(R.id.iv_hospital);

        GlideUtil.loadRoundImage(
                item.getThumbnailMedinet(),
                ivHospital,
                4
        );
        Glide.with(context).load(item.getThumbnailMedinet()).transform(
                (new RoundedCropTransformation(4))
        ).into(ivHospital);

        helper.setOnClickListener(R.id.location_filter_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new flag is the inverse of the check mark's current view state, which is
                // then copied back to the view. No notify call is made, so only this row updates.
                getData().get(position).setSelected(!helper.getView(R.id.rb_location).isSelected());
                helper.getView(R.id.rb_location).setSelected(getData().get(position).isSelected());
            }
        });
    }
}
