/*
 * Tapping a month, or opening the screen, calls fetchBooking, and bookingData fills the header and
 * the site list. A day tap sends submitSchedule. Its resultMapData answer either prompts or keeps
 * the site and calls fetchUnpaidOrders, and listData then chooses between a prompt and
 * openConfirmPage. vaccineCode and booking are set by observers and read later, when the request
 * params are built.
 */
package com.dalriro.health.app.ui.nucleic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.DateBean;
import com.dalriro.health.app.bean.request.NucleicBean;
import com.dalriro.health.app.databinding.NucleicAppointmentActivityBinding;
import com.dalriro.health.app.ui.nucleic.adapter.NucleicDateAdapter;
import com.dalriro.health.app.ui.nucleic.adapter.NucleicGroupAdapter;
import com.dalriro.health.app.utils.DateUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.MoneyUtils;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The PCR test's schedule page (route vaccineSchedulePage): the test and its price, a strip of
 * months, and for the picked month each testing site with its days. A tapped day is checked at the
 * server (submitSchedule); an order of the test still awaiting payment (fetchUnpaidOrders) stops a
 * second booking; otherwise the day goes on to the confirm page (vaccineConfirmPage).
 */
public class NucleicAppointmentActivity extends BaseActivity {

    private NucleicAppointmentActivityBinding binding;
    private NucleicViewModel viewModel;
    private NucleicGroupAdapter groupAdapter;
    /**
     * Set only by the vaccineCodeData observer; both the day check and the confirm page send it.
     */
    private String vaccineCode;
    /**
     * The last non-null booking answer; its limitIntroduce goes to the confirm page.
     */
    private NucleicBean booking;
    /**
     * The site the server accepted, held between the resultMapData answer and the unpaid-orders
     * answer.
     */
    private NucleicBean.ScheduleInfo pickedSchedule;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NucleicAppointmentActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        NucleicDateAdapter dateAdapter = new NucleicDateAdapter(R.layout.nucleic_date_item_layout);
        binding.rvDate.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvDate.setAdapter(dateAdapter);
        List<DateBean> months = DateUtils.buildMonthBeans(LocalDate.now());
        // The first month starts selected; its data string also drives the first fetchBooking at
        // the end of onCreate.
        months.get(0).setSelected(true);
        dateAdapter.setList(months);
        // viewModel is assigned in getMainViewModel, so both this listener and the final
        // fetchBooking need that call to have happened first.
        dateAdapter.setDateOnClickListener((view, dateBean) -> viewModel.fetchBooking(this, dateBean.getDataString()));

        groupAdapter = new NucleicGroupAdapter(R.layout.nucleic_group_item_layout);
        binding.rvNucleicGroup.setLayoutManager(new LinearLayoutManager(this));
        binding.rvNucleicGroup.setAdapter(groupAdapter);
        // The adapter hands on the site with the one day tapped.
        groupAdapter.setScheduleClickListener((view, position, scheduleInfo) -> {
            Map<String, String> params = new HashMap<>();
            params.put("vaccineCode", vaccineCode);
            params.put("deptCode", scheduleInfo.getDeptCode());
            params.put("siteCode", scheduleInfo.getSiteCode());
            // get(0) is the tapped day, so the site's schedule list must have at least one entry.
            params.put("date", scheduleInfo.getVaccineScheduleInfoList().get(0).getDate());
            // scheduleInfo goes along with the request, and the answer hands it back under
            // "scheduleInfo".
            viewModel.submitSchedule(this, params, scheduleInfo);
        });

        viewModel.fetchBooking(this, months.get(0).getDataString());
    }

    private void openConfirmPage() {
        Map<String, String> params = new HashMap<>();
        // The same four keys as the day check, plus limitIntroduce, are turned into JSON for the
        // router.
        params.put("date", pickedSchedule.getVaccineScheduleInfoList().get(0).getDate());
        params.put("vaccineCode", vaccineCode);
        params.put("deptCode", pickedSchedule.getDeptCode());
        params.put("siteCode", pickedSchedule.getSiteCode());
        params.put("limitIntroduce", booking.getLimitIntroduce());
        RNAppNewModule.startActivityForRouter(this, "vaccineConfirmPage", new Gson().toJson(params));
    }

    private void showPromptDialog(String message) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setButtonMode(1);
        // The OK listener does nothing, and setDismissOnButtonClick closes the dialog, so the
        // dialog only informs.
        builder.setOkClickListener(v -> {
        });
        builder.setContent(message);
        builder.setOkButtonText(getString(R.string.i18n_confirm));
        builder.setDismissOnButtonClick(true);
        builder.build().show(getSupportFragmentManager());
    }

    @Override
    protected ViewModel getMainViewModel() {
        viewModel = new ViewModelProvider(this).get(NucleicViewModel.class);
        viewModel.vaccineCodeData.observe(this, code -> vaccineCode = code);
        viewModel.bookingData.observe(this, bean -> {
            // A null booking leaves the page as it was.
            if (bean == null) {
                return;
            }
            booking = bean;
            binding.tvCheckName.setText(bean.getVaccineName());
            // MoneyUtils formats the price's string form, and the yuan sign goes in front of it.
            binding.tvCheckPrice.setText("¥" + MoneyUtils.formatYuan(String.valueOf(bean.getVaccinePrice())));
            binding.tvHowLongReport.setText(bean.getIntroduce());
            GlideUtil.loadImage(this, bean.getVaccineImgUrl(), binding.ivNucleic);
            groupAdapter.setTipText(bean.getNoneSchedulingLimit());
            groupAdapter.setList(bean.getScheduleInfoList());
        });
        viewModel.resultMapData.observe(this, result -> {
            // Boolean.TRUE.equals is false for a missing or non-Boolean "bool", so those cases
            // take the prompt branch.
            if (Boolean.TRUE.equals(result.get("bool"))) {
                // The site comes from the answer rather than the tap, so it is the one this answer
                // is about.
                pickedSchedule = (NucleicBean.ScheduleInfo) result.get("scheduleInfo");
                viewModel.fetchUnpaidOrders(this, vaccineCode);
            } else {
                String msg = (String) result.get("msg");
                // A missing or empty msg falls back to a fixed prompt string.
                showPromptDialog(TextUtils.isEmpty(msg) ? getString(R.string.i18n_appt_tips_06) : msg);
            }
        });
        viewModel.listData.observe(this, res -> {
            // A non-zero code shows the server's message, and a non-empty list means an unpaid
            // order of this test. Only code 0 with a null or empty list opens the confirm page.
            if (res.getCode() != 0) {
                showPromptDialog(res.getMsg());
            } else if (res.getData() != null && !res.getData().isEmpty()) {
                showPromptDialog(getString(R.string.i18n_pcr_unpaid_order));
            } else {
                openConfirmPage();
            }
        });
        return viewModel;
    }
}
