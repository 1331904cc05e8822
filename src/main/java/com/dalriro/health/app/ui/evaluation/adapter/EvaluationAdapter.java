/*
 * Binds one satisfaction-evaluation record to each list row, in a quick-adapter list that also
 * supports paged loading through its load-more module. All doctor, department, site and patient
 * fields come from the record's episode info. The record's satisfaction status controls three
 * things together: the status text, its color and whether the action entry is shown.
 */
package com.dalriro.health.app.ui.evaluation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.EvaluationBean;
import com.dalriro.health.app.utils.DateUtils;
import com.dalriro.health.app.utils.GlideUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

/**
 * @Description: 满意度
 */
public class EvaluationAdapter extends BaseQuickAdapter<EvaluationBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The caller supplies the row layout, and the adapter only fills views it finds by id, so the
     * layout must contain every id used in convert.
     */
    public EvaluationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, EvaluationBean item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        ImageView ivCitizenship = helper.getView(R.id.iv_citizenship);
        // A null or empty head image URL falls back to a fixed default doctor image, so the header
        // view never receives an empty URL.
        String doctorHeadImg = TextUtils.isEmpty(item.getEpisodeInfo().getDoctorHeadImg()) ? "https://cms-assets.example/prod/default_doctor.png" : item.getEpisodeInfo().getDoctorHeadImg();
        GlideUtil.loadImage(App.getInstance(), doctorHeadImg, ivHeader);

        // The flag view is collapsed when there is no nation image, but the load below still runs
        // with that empty value.
        if (TextUtils.isEmpty(item.getEpisodeInfo().getDoctorNationImg())) {
            ivCitizenship.setVisibility(View.GONE);
        } else {
            ivCitizenship.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadImage(App.getInstance(), item.getEpisodeInfo().getDoctorNationImg(), ivCitizenship);
        helper.setText(R.id.tv_evaluation_time, DateUtils.formatDate(new Date(item.getEpisodeTime()),"yyyy-MM-dd HH:mm") );
        // Status 1 counts as evaluated; any other value, including 0 or an unexpected code, is
        // shown as waiting for evaluation.
        helper.setText(R.id.tv_evaluation_status, item.getSatisfactionStatus() == 1 ? App.getInstance().getString(R.string.i18n_evaluate_done) : App.getInstance().getString(R.string.i18n_evaluate_wait));
        TextView tvEvaluationStatus = helper.getView(R.id.tv_evaluation_status);
        tvEvaluationStatus.setTextColor(App.getInstance().getResources().getColor(item.getSatisfactionStatus() == 1 ? R.color.colorPrimary : R.color.gold_5));
        helper.setText(R.id.tv_name, item.getEpisodeInfo().getDoctorName());
        helper.setText(R.id.tv_level, item.getEpisodeInfo().getCmsDoctorTitle());
        helper.setText(R.id.tv_department, item.getEpisodeInfo().getDeptName());
        helper.setText(R.id.tv_hospital_name, item.getEpisodeInfo().getSiteName());
        helper.setText(R.id.tv_patient_name, item.getEpisodeInfo().getPatientName());
        // The entry to evaluate is shown only while the status is not 1, matching the waiting
        // label above.
        helper.getView(R.id.tv_to_evaluation).setVisibility(item.getSatisfactionStatus() == 1 ? View.GONE: View.VISIBLE);
    }
}
