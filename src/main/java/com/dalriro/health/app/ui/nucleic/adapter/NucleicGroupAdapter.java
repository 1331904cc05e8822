/*
 * Binds one row per site with a nested slot list from NucleicScheduleAdapter. Each ScheduleInfo
 * holds two flags that persist across rebinds. isHospitalExpand decides whether the site is open
 * or collapsed. isExpand decides whether an open site shows all its slots or only the first six.
 * The bind code and the two click handlers each read a flag, redraw the views, and (for the
 * handlers) then flip the flag. A slot tap reaches scheduleClickListener as a new ScheduleInfo
 * holding only that slot.
 */
package com.dalriro.health.app.ui.nucleic.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.NucleicBean;
import com.dalriro.health.app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NucleicGroupAdapter extends BaseQuickAdapter<NucleicBean.ScheduleInfo, BaseViewHolder> {

    /**
     * Receives the single-slot copies built in convert; may be null.
     */
    private ItemClickListener<NucleicBean.ScheduleInfo> scheduleClickListener;
    /**
     * Optional HTML shown when an open site has no slots. When null or empty, the i18n_tips_11
     * string is used instead.
     */
    private String tipText;

    public NucleicGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NucleicBean.ScheduleInfo item) {
        helper.setText(R.id.tv_hospital_name, item.getDeptName());

        RecyclerView rvSchedule = helper.getView(R.id.item_expand_layout);
        // Each bind creates a new layout manager and slot adapter, so a recycled row never keeps
        // the previous site's slots or listener.
        rvSchedule.setLayoutManager(new LinearLayoutManager(getContext()));
        NucleicScheduleAdapter dayAdapter = new NucleicScheduleAdapter(R.layout.nucleic_schedule_item_layout);
        rvSchedule.setAdapter(dayAdapter);
        // The callback gets a copy of the site holding only the tapped slot, so the bound item
        // keeps all its slots.
        dayAdapter.setClickListener((view, position, scheduleInfo) -> {
            if (scheduleClickListener != null) {
                NucleicBean.ScheduleInfo targetSchedule = new NucleicBean.ScheduleInfo();
                targetSchedule.setDeptCode(item.getDeptCode());
                targetSchedule.setDeptName(item.getDeptName());
                targetSchedule.setSiteCode(item.getSiteCode());
                targetSchedule.setSiteName(item.getSiteName());
                List<NucleicBean.VaccineScheduleInfo> scheduleInfos = new ArrayList<>();
                scheduleInfos.add(scheduleInfo);
                targetSchedule.setVaccineScheduleInfoList(scheduleInfos);

                scheduleClickListener.onItemClick(view, position, targetSchedule);
            }
        });

        // show_layout switches between all slots and the first six; nucleic_group_layout opens and
        // closes the site.
        final View layoutButtonShow = helper.getView(R.id.show_layout);
        final View layoutGroup = helper.getView(R.id.nucleic_group_layout);

        // Copied once at bind time; the toggles show this copy.
        List<NucleicBean.VaccineScheduleInfo> itemList = copyVaccineList(item.getVaccineScheduleInfoList());
        // Reads isExpand before flipping it. Example: with 10 slots, tapping while expanded shows
        // slots 0 to 5 and "show all"; tapping again shows all 10 with the icon rotated 180. An
        // empty list returns without flipping.
        layoutButtonShow.setOnClickListener(view -> {
            if (itemList.isEmpty()) {
                return;
            }
            if (item.isExpand()) {
                List<NucleicBean.VaccineScheduleInfo> subList = itemList;
                // subList is a view over itemList, which is this bind's own copy.
                if (itemList.size() > 6) {
                    subList = itemList.subList(0, 6);
                }
                dayAdapter.setList(subList);
                helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_show_all_slots));
                helper.getView(R.id.ic_show_status).setRotation(0);
            } else {
                dayAdapter.setList(itemList);
                helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_hide_all_slots));
                helper.getView(R.id.ic_show_status).setRotation(180);
            }
            item.setExpand(!item.isExpand());
        });

        // First render for a collapsed site: the slots are cleared, the toggle is hidden, the
        // colors are greyed and the arrow is at 0.
        if (!item.isHospitalExpand()) {
            dayAdapter.setList(Collections.emptyList());
            layoutButtonShow.setVisibility(View.GONE);
            layoutGroup.setBackgroundResource(R.color.item_no_schedule_color);
            helper.setTextColor(R.id.tv_hospital_name, ContextCompat.getColor(getContext(), R.color.indicator_bg));
            helper.setTextColor(R.id.ic_arrow_status, ContextCompat.getColor(getContext(), R.color.indicator_bg));
            helper.getView(R.id.ic_arrow_status).setRotation(0);
        } else {
            // For an open site, isExpand chooses between the six-slot preview and the full list.
            if (!item.isExpand()) {
                List<NucleicBean.VaccineScheduleInfo> subList = itemList;
                if (itemList.size() > 6) {
                    subList = itemList.subList(0, 6);
                }
                dayAdapter.setList(subList);
                // With no slots, the tip replaces "show all", the text turns grey and the icon is
                // hidden, because there is nothing to expand.
                if (itemList.isEmpty()) {
                    if (TextUtils.isEmpty(tipText)) {
                        helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_tips_11));
                    } else {
                        // tipText is parsed as HTML, so markup in it is rendered.
                        helper.setText(R.id.tv_show_status, Html.fromHtml(tipText));
                    }
                } else {
                    helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_show_all_slots));
                }
                helper.setTextColor(R.id.tv_show_status, ContextCompat.getColor(getContext(), itemList.isEmpty() ? R.color.black_45 : R.color.colorPrimary));
                helper.getView(R.id.ic_show_status).setVisibility(itemList.isEmpty() ? View.GONE : View.VISIBLE);
                helper.getView(R.id.ic_show_status).setRotation(0);
            } else {
                dayAdapter.setList(itemList);
                helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_hide_all_slots));
                helper.getView(R.id.ic_show_status).setRotation(180);
            }

            // Open-site styling: the toggle is visible, primary colors are used and the arrow is
            // rotated 180.
            layoutButtonShow.setVisibility(View.VISIBLE);
            layoutGroup.setBackgroundResource(R.color.colorPrimary_secondary);
            helper.setTextColor(R.id.tv_hospital_name, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            helper.setTextColor(R.id.ic_arrow_status, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            helper.getView(R.id.ic_arrow_status).setRotation(180);
        }

        // Branches on the flag before flipping it. An open site gets the collapsed look; a
        // collapsed site gets the same open rendering as the bind above. The two copies must be
        // kept in step.
        layoutGroup.setOnClickListener(view -> {
            if (item.isHospitalExpand()) {
                dayAdapter.setList(Collections.emptyList());
                layoutButtonShow.setVisibility(View.GONE);
                layoutGroup.setBackgroundResource(R.color.item_no_schedule_color);
                helper.setTextColor(R.id.tv_hospital_name, ContextCompat.getColor(getContext(), R.color.indicator_bg));
                helper.setTextColor(R.id.ic_arrow_status, ContextCompat.getColor(getContext(), R.color.indicator_bg));
                helper.getView(R.id.ic_arrow_status).setRotation(0);
            } else {
                if (!item.isExpand()) {
                    List<NucleicBean.VaccineScheduleInfo> subList = itemList;
                    if (itemList.size() > 6) {
                        subList = itemList.subList(0, 6);
                    }
                    dayAdapter.setList(subList);

                    if (itemList.isEmpty()) {
                        if (TextUtils.isEmpty(tipText)) {
                            helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_tips_11));
                        } else {
                            helper.setText(R.id.tv_show_status, Html.fromHtml(tipText));
                        }
                    } else {
                        helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_show_all_slots));
                    }
                    helper.setTextColor(R.id.tv_show_status, ContextCompat.getColor(getContext(), itemList.isEmpty() ? R.color.black_45 : R.color.colorPrimary));
                    helper.getView(R.id.ic_show_status).setVisibility(itemList.isEmpty() ? View.GONE : View.VISIBLE);
                    helper.getView(R.id.ic_show_status).setRotation(0);
                } else {
                    dayAdapter.setList(itemList);
                    helper.setText(R.id.tv_show_status, getContext().getString(R.string.i18n_hide_all_slots));
                    helper.getView(R.id.ic_show_status).setRotation(180);
                }

                layoutButtonShow.setVisibility(View.VISIBLE);
                layoutGroup.setBackgroundResource(R.color.colorPrimary_secondary);
                helper.setTextColor(R.id.tv_hospital_name, ContextCompat.getColor(getContext(), R.color.colorPrimary));
                helper.setTextColor(R.id.ic_arrow_status, ContextCompat.getColor(getContext(), R.color.colorPrimary));
                helper.getView(R.id.ic_arrow_status).setRotation(180);
            }

            // The flip comes after the redraw so the stored flag matches what is shown and the
            // next bind reproduces it.
            item.setHospitalExpand(!item.isHospitalExpand());
        });
    }

    /**
     * Makes a shallow copy: the list is new but the slot objects are shared. A null source gives a
     * read-only empty list that the callers only read.
     */
    private List<NucleicBean.VaccineScheduleInfo> copyVaccineList(List<NucleicBean.VaccineScheduleInfo> source) {
        if (source != null) {
            List<NucleicBean.VaccineScheduleInfo> copyList = new ArrayList<>();
            copyList.addAll(source);
            return copyList;
        }
        return Collections.emptyList();
    }

    public void setScheduleClickListener(ItemClickListener<NucleicBean.ScheduleInfo> scheduleClickListener) {
        this.scheduleClickListener = scheduleClickListener;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
