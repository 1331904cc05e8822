/*
 * Binds each ReportBean to one row of the given layout, loading two images through GlideUtil and
 * filling four text fields, and implements LoadMoreModule so the activity can attach a paging
 * footer through getLoadMoreModule.
 */
package com.dalriro.health.app.ui.report.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.ReportBean;
import com.dalriro.health.app.utils.GlideUtil;

import org.jetbrains.annotations.NotNull;

public class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> implements LoadMoreModule {

    public ReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ReportBean reportBean) {
        ImageView ivHeader = baseViewHolder.getView(R.id.iv_header);
        GlideUtil.loadImage(App.getInstance(), reportBean.getSmallImg(), ivHeader);
        ImageView imageView = baseViewHolder.getView(R.id.iv_bg);
        GlideUtil.loadImageWithRadius(reportBean.getBigImg(), imageView, 0);
        baseViewHolder.setText(R.id.tv_name, reportBean.getReportTypeStr());
        baseViewHolder.setText(R.id.tv_hospital_name, reportBean.getSiteInfo() != null ? reportBean.getSiteInfo().getSiteName() : "");
        baseViewHolder.setText(R.id.tv_patient_name, reportBean.getPatientName());
        baseViewHolder.setText(R.id.tv_time, reportBean.getEpisodeDt());
    }
}
