/*
 * Drives the nucleic test booking confirmation screen: it reads a JSON string of booking
 * parameters from the launching Intent, asks the view model for site and schedule details, and
 * fills the price, time grid, patient and coupon sections from the resulting LiveData. Paying runs
 * a fixed chain: a count check on the patient's declaration form, then submitAppointment, then
 * queryConfirmInfo, then opening the order detail web app and calling submitConfirm, each step
 * started from the previous step's observer. Coupon selection and declaration forms come back
 * through onActivityResult, and the pendingAction field decides which result branch handles the
 * returned data. A location fix from the location listener only gates the map button.
 */
package com.dalriro.health.app.ui.nucleic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.CommonJsBean;
import com.dalriro.health.app.bean.NucleicConfirmBean;
import com.dalriro.health.app.bean.NucleicCouponBean;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.databinding.NucleicConfirmActivityBinding;
import com.dalriro.health.app.ui.mine.appt.CancelReservationDialog;
import com.dalriro.health.app.ui.nucleic.adapter.NucleicTimeAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.LocationHelper;
import com.dalriro.health.app.utils.MoneyUtils;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment;
import com.dalriro.health.app.widget.dividerDecoration.VerticalDividerItemDecoration;
import com.tbruyelle.rxpermissions3.Permission;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own location listener so that requestLocation can pass this to LocationHelper and
 * get fixes through onLocationChanged.
 */
public class NucleicConfirmActivity extends BaseActivity implements TencentLocationListener {

    /**
     * Holds the decoded Intent parameters; the whole map is passed to loadConfirmInfo, and four of
     * its entries are also copied into the fields below.
     */
    private Map<String, String> parameters = new HashMap<>();
    private String date, vaccineCode, deptCode, limitIntroduce;
    private NucleicConfirmModel viewModel;
    private NucleicConfirmActivityBinding binding;
    private NucleicConfirmBean confirmBean;

    /**
     * Stays null until a successful fix arrives; the map button only checks that it is non-null
     * and never reads its coordinates.
     */
    private TencentLocation location;
    private NucleicTimeAdapter timeAdapter;
    private VerticalDividerItemDecoration dividerDecoration;
    private List<NucleicCouponBean> coupons;
    private NucleicCouponBean selectedCoupon;
    /**
     * Keeps the raw JSON last returned by the coupon page, so the next launch of that page can be
     * sent the same coupon list as couponCodes.
     */
    private String couponsJson;
    PatientInfo patient;
    PatientSelectDialogFragment patientDialog;
    /**
     * Selects the onActivityResult branch: the coupon click sets it to 1, and opening the survey
     * sets 2, which routes results into declarationForms. Zero matches neither branch, so results
     * are ignored.
     */
    private int pendingAction = 0;

    private boolean familyChangesObserved;
    /**
     * Keyed by patient code, so each family member keeps the form JSON returned for them and
     * switching patients does not reuse another patient's form.
     */
    private Map<String, String> declarationForms = new HashMap<>(); // 存储申报表单信息
    /**
     * Parsed from the current patient's stored form when pay is pressed; confirmResult later reads
     * its declarationFormListStr parameter, so it must be set before the order is confirmed.
     */
    private CommonJsBean commonJsBean;

    /**
     * Needs confirmBean and a non-null patient, because it reads both without checks. The coupon,
     * the three time fields and the first judge type's reserveServiceNo are only added when
     * present, so an unset time slot sends no startTime, endTime or scheduleNo keys.
     */
    private void submitAppointment() {

        // 构建提交预约的参数
        Map<String, String> params = new HashMap<>();
        if (selectedCoupon != null) {
            params.put("couponCode", selectedCoupon.getCouponNo());
        }
        if (timeAdapter.getSelectedTime() != null) {
            params.put("startTime", timeAdapter.getSelectedTime().getStartTime());
            params.put("endTime", timeAdapter.getSelectedTime().getEndTime());
            params.put("scheduleNo", timeAdapter.getSelectedTime().getScheduleId());
        }
        params.put("deptCode", deptCode);
        params.put("patientCode", patient.getPatientCode());
        if (confirmBean.getJudgeTypes() != null && confirmBean.getJudgeTypes().size() > 0) {
            params.put("reserveServiceNo", confirmBean.getJudgeTypes().get(0).getReserveServiceNo());
        }
        params.put("siteCode", confirmBean.getHospitalCode());
        params.put("vaccineCode", vaccineCode);

        // The loading indicator stays up through submitResult and is dismissed only in that
        // observer's failure branch or in confirmResult.
        showLoading();
        viewModel.submitAppointment(this, params);

    }

    /**
     * 请求定位权限
     */
    private void requestLocation() {
        // Asks for a fix right away when the permissions are held or the location group is already
        // configured in PermissionHelper. Otherwise it requests them first, and a denial does
        // nothing, so location stays null and map clicks only log an error.
        if (PermissionHelper.INSTANCE.hasAllLocationPermissions(this) || PermissionHelper.INSTANCE.isPermissionGroupConfigured(Manifest.permission_group.LOCATION)) {
            LocationHelper.getInstance().requestLocation(this);
        } else {
            PermissionHelper.INSTANCE.requestPermissionsWithNamesForActivity(this, PermissionHelper.INSTANCE.getPermissionsForGroup(Manifest.permission_group.LOCATION), new String[]{Manifest.permission_group.LOCATION}, new PermissionHelper.PermissionCall() {
                @Override
                public void onPermissionGranted(@NotNull Permission permission) {
                    LocationHelper.getInstance().requestLocation(NucleicConfirmActivity.this);
                }

                @Override
                public void onPermissionDenied(@NotNull FragmentManager fragmentManager, @NotNull Permission permission, boolean neverAskAgain) {

                }
            });
        }
    }

    /**
     * 解析传入的参数
     */
    private void parseParameters() {
        // Expects a JSON object whose values are all strings. If the extra is missing, empty or
        // malformed, the fields stay null and no confirm data is loaded. This must run before
        // initView, which reads limitIntroduce.
        try {
            // 从Intent中获取参数字符串
            String paramsStr = getIntent().getStringExtra("parameters");
            if (!TextUtils.isEmpty(paramsStr)) {
                // 使用Gson解析参数为Map
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                parameters.putAll(gson.fromJson(paramsStr, type));
                date = parameters.get("date");
                vaccineCode = parameters.get("vaccineCode");
                deptCode = parameters.get("deptCode");
                limitIntroduce = parameters.get("limitIntroduce");
                // loadConfirmInfo only runs if viewModel was already assigned by getMainViewModel;
                // without it the screen never gets confirmBean.
                if (viewModel != null) {
                    viewModel.loadConfirmInfo(this, parameters);
                }
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }

    }

    /**
     * Builds the patient picker filtered by the "APPT" auth code and passes in the current patient
     * code so the dialog can mark it. It then loads patients once, and the callback decides the
     * initial selection or hint.
     */
    private void setupPatientSelector() {
        PatientSelectDialogFragment.Builder builder = new PatientSelectDialogFragment.Builder(this);
        builder.setAuthCode("APPT");
        builder.setShowHeader(false);
        builder.setSearch(false);
        builder.setPatientCode(patient == null ? null : patient.getPatientCode());
        builder.setListener(new PatientSelectDialogFragment.SelectionListener() {
            @Override
            public void onPatientSelected(@NotNull PatientSelectDialogFragment dialog, @Nullable PatientInfo patientInfo, @Nullable Integer index, boolean isAuth, boolean isAllPatient) {
                // A null selection clears both the stored patient and the displayed name, which
                // makes the pay button show its select-family prompt again.
                patient = patientInfo;
                binding.tvPatient.setText(patientInfo == null ? "" : patientInfo.getFullName());
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }
        });

        patientDialog = builder.build();
        patientDialog.setSearchEnabled(false);
        patientDialog.loadPatients((patients) -> {
            updatePatientSelection(patients);
            return null;
        });
    }

    /**
     * Opens the self-help survey page for the current patient with sourceType 2; it reads patient
     * without a null check, so it must only be reached after a patient is chosen. The URL is the
     * configured H5 host plus the form path and the app's web language code.
     */
    private void openSurvey() {
        Bundle params = new Bundle();
        params.putString("patientCode", patient.getPatientCode());
        params.putInt("sourceType", 2);

        String baseUrl = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host();

        String url = baseUrl + "/selfHelpSurvey/form?lang=" + LanguageUtils.getWebCode();
        pendingAction = 2;
        WebAppNavigator.openUrl(url, params);
    }

    /**
     * Reloads the picker's patients whenever a family member is added or removed, so a user who
     * goes to add a family member from the empty state comes back to an updated selection.
     */
    private void observeFamilyChanges() {
        if (familyChangesObserved) {
            return;
        }
        familyChangesObserved = true;
        LiveEventBus.INSTANCE.getEvent("notify_add_patient").observe(this, o -> patientDialog.loadPatients(patients -> {
            updatePatientSelection(patients);
            return null;
        }));

        LiveEventBus.INSTANCE.getEvent("notify_remove_patient").observe(this, o -> patientDialog.loadPatients(patients -> {
            updatePatientSelection(patients);
            return null;
        }));
    }

    /**
     * Filters out patients disabled for "APPT". Exactly one remaining patient is selected
     * automatically; two or more only set a choose hint; none available sets a no-available hint.
     * An empty or null list sets the add-family hint and starts watching family changes. For
     * example, three patients with two disabled selects the remaining one.
     */
    private void updatePatientSelection(List<PatientInfo> patients) {
        if (patients != null && patients.size() != 0) {
            List<PatientInfo> patientList = patients.stream().filter(p -> !p.isDisable(false, "APPT")).collect(Collectors.toList());
            if (patientList != null && patientList.size() != 0) {
                if (patientList.size() == 1) {
                    patient = patientList.get(0);
                    binding.tvPatient.setText(patientList.get(0).getFullName());
                } else {
                    binding.tvPatient.setHint(R.string.i18n_choose_family_member);
                }
            } else {
                binding.tvPatient.setHint(R.string.i18n_family_member_no_available_02);
            }
        } else {
            binding.tvPatient.setHint(R.string.i18n_add_family);
            observeFamilyChanges();
        }

    }

    /**
     * A single-button notice whose OK opens the declaration survey; the form data comes back later
     * through onActivityResult.
     */
    private void showDeclarationDialog() {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setButtonMode(1);
        builder.setOkClickListener(v -> {
            openSurvey(); // 打开申报表单页面
        });
        builder.setOkButtonText(getString(R.string.i18n_ok));
        builder.setContent(getString(R.string.i18n_declare_tips_02));
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * The limit text view is only made visible when limitIntroduce is non-empty; otherwise it
     * keeps its layout default.
     */
    private void initView() {

        if (!TextUtils.isEmpty(limitIntroduce)) {
            binding.tvNucleicLimit.setVisibility(View.VISIBLE);
            binding.tvNucleicLimit.setText(limitIntroduce);
        }

        // 支付实际金额
        binding.tvPricePrompt.setText(getString(R.string.i18n_pay_actual_amount) + "：");

        // 设置优惠券金额
        binding.tvCouponPrice.setText("-¥0.00");

        setupPatientSelector();

        binding.patientLayout.setOnClickListener(view -> {
            // Uses the hint text as the mode switch: only the add-family hint set by
            // updatePatientSelection routes to the family manager page. Any other hint opens the
            // picker with the current patient preselected.
            if (TextUtils.equals(binding.tvPatient.getHint().toString(), getString(R.string.i18n_add_family))) {

                Map<String, Object> params = new HashMap<>();
                params.put("isHiddenNavBar", "1");
                params.put("type", "2");
                RNAppNewModule.startActivityForRouter(this, "familyManager", GsonUtils.INSTANCE.toJson(params));
            } else {

                if (patientDialog != null) {
                    if (patient != null) {
                        patientDialog.selectPatient(patient.getPatientCode());
                    }
                    patientDialog.showIfNotAdded();
                }
            }

        });

        binding.ifMap.setOnClickListener(view -> {
            // Both a device fix and non-empty site coordinates are required. Only the site's
            // coordinates and clinic name go to the map route, so the device fix serves purely as
            // a gate.
            if (location != null && confirmBean != null && !TextUtils.isEmpty(confirmBean.getLatitude()) && !TextUtils.isEmpty(confirmBean.getLongitude())) {

                Map<String, String> params = new HashMap<>();
                params.put("toLat", confirmBean.getLatitude());
                params.put("toLng", confirmBean.getLongitude());
                params.put("destination", confirmBean.getClinicName());
                RNAppNewModule.startActivityForRouter(this, "hospitalMap", new Gson().toJson(params));
            } else {
                AppLogger.logError("get location error!");
            }
        });

        // The adapter starts with no times; the confirmData observer fills it from the first judge
        // type, and submitAppointment reads its selected time.
        timeAdapter = new NucleicTimeAdapter(this, null, R.layout.nucleic_times_item_layout);
        // Times are laid out five per row with 12 units, converted to pixels, of transparent
        // spacing between items.
        binding.rvTimes.setLayoutManager(new GridLayoutManager(this, 5));
        VerticalDividerItemDecoration.Builder dividerBuilder = new VerticalDividerItemDecoration.Builder(this);
        dividerBuilder.setSizeProvider((position, parent) -> (int) DensityUtils.toPx(12.0F));
        dividerBuilder.colorResId(android.R.color.transparent);
        dividerDecoration = dividerBuilder.build();
        binding.rvTimes.addItemDecoration(dividerDecoration);

        binding.rvTimes.setAdapter(timeAdapter);

        // Sends the order price and site code to the coupon page, plus the previously returned
        // coupon list when there is one. pendingAction is set to 1 so the result is read as a
        // coupon choice; this reads confirmBean, so it needs loaded confirm data.
        binding.couponLayout.setOnClickListener(view -> {
            if (confirmBean == null) {
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("orderPrice", MoneyUtils.formatYuan(confirmBean.getVaccinePrice()));
            params.put("site", confirmBean.getHospitalCode());
            if (!TextUtils.isEmpty(couponsJson)) {
                Gson gson = new Gson();
                Type listType = new CouponListTypeToken(NucleicConfirmActivity.this).getType();
                params.put("couponCodes", gson.fromJson(couponsJson, listType));
            }
            RNAppNewModule.startActivityForRouter(this, "couponsRNPage", new Gson().toJson(params), true);
            pendingAction = 1;
        });

        binding.tvPayBtn.setOnClickListener(view -> {
            // Blocks payment until a patient with a non-empty code is chosen.
            if (patient == null || TextUtils.isEmpty(patient.getPatientCode())) {
                showPromptDialog(getString(R.string.i18n_select_family_tips_01));
                return;
            }

            // 检查是否已填写申报表单
            String declarationForm = declarationForms.get(patient.getPatientCode());
            // Gson yields null for a null string, so a patient with no stored form leaves
            // commonJsBean null and takes the server check path.
            commonJsBean = new Gson().fromJson(declarationForm, CommonJsBean.class);
            // Direct submission skips the count check only when pendingAction is 2 and a stored
            // form for this patient parsed. Every other case asks getSurveyData with type 2, and
            // surveyResult decides what follows.
            if (pendingAction == 2 && commonJsBean != null) {
                // 如果已填写申报表单，直接提交预约
                submitAppointment();
            } else {
                // 验证是否已填写申报表单
                viewModel.getSurveyData(this, patient.getPatientCode(), 2);
            }
        });

    }

    /**
     * Shows a message with a single confirm button that only closes the dialog.
     */
    private void showPromptDialog(String message) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setButtonMode(1);
        builder.setOkClickListener(v -> {
        });
        builder.setContent(message);
        builder.setOkButtonText(getString(R.string.i18n_confirm));
        builder.setDismissOnButtonClick(true); // 点击确认后自动关闭弹窗
        builder.build().show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the coupon branch, a result without a data bundle still reparses the previously kept
        // couponsJson, so the earlier choice is recomputed rather than cleared.
        if (pendingAction == 1 && data != null) {
            Bundle bundle = data.getBundleExtra("data");
            if (bundle != null) {
                // 获取从RN返回的优惠券数据
                couponsJson = bundle.getString("data");
            }
            // 解析优惠券数据
            List<NucleicCouponBean> callbackCoupons = null;
            if (!TextUtils.isEmpty(couponsJson)) {
                Type type = new TypeToken<List<NucleicCouponBean>>() {
                }.getType();
                callbackCoupons = new Gson().fromJson(couponsJson, type);
            }

            // 从回调中获取选中的优惠券
            if (callbackCoupons != null && callbackCoupons.size() > 0 && coupons != null) {
                NucleicCouponBean selectedCouponFromCallback = callbackCoupons.get(0);
                // 查找对应的优惠券（通过couponNo匹配），未找到时保留原选择
                for (NucleicCouponBean coupon : coupons) {
                    if (TextUtils.equals(coupon.getCouponNo(), selectedCouponFromCallback.getCouponNo())) {
                        selectedCoupon = coupon;
                        break;
                    }
                }
            } else {
                selectedCoupon = null;
            }

            // 更新UI显示
            if (selectedCoupon == null) {
                // 没有选中优惠券，重置为原始样式
                binding.couponPriceLayout.setVisibility(View.GONE);
                // With no coupon the UI falls back to the available count, highlighted only when
                // at least one coupon exists, and the full price.
                binding.tvCouponPrice.setText("-¥0.00");
                // 显示可用优惠券数量
                int couponCount = coupons == null ? 0 : coupons.size();
                String couponCountStr = String.valueOf(couponCount);
                binding.tvCoupon.setText(getString(R.string.i18n_available_coupon_count).replace("%{var}", couponCountStr));
                if (coupons != null && coupons.size() > 0) {
                    binding.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    binding.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.black_90));
                }
                // 重置金额
                binding.tvAmountPrice.setText("¥" + MoneyUtils.formatYuan(confirmBean.getVaccinePrice()));
            } else {
                // 有选中优惠券，显示选中状态
                binding.couponPriceLayout.setVisibility(View.VISIBLE);
                // 显示选中数量
                String selectedCountStr = "1";
                binding.tvCoupon.setText(getString(R.string.i18n_selected_coupon_count).replace("%{var}", selectedCountStr));
                binding.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                // 更新优惠金额
                binding.tvCouponPrice.setText("-¥" + MoneyUtils.formatMoney(selectedCoupon.getConditionFulldisVal().toPlainString(), false));
                // 计算应付金额
                binding.tvAmountPrice.setText("¥" + MoneyUtils.subtractYuan(confirmBean.getVaccinePrice(), selectedCoupon.getConditionFulldisVal().toPlainString()));
            }
            // 优惠券数据已经保存在selectedCoupon中，提交预约时会使用
        } else if (pendingAction == 2 && data != null) {
            // Stores the returned form under the current patient's code; empty results are not
            // stored, so an earlier form for that patient is kept.
            Bundle bundle = data.getBundleExtra("data");
            if (bundle != null) {
                String declarationFormResult = bundle.getString("data");

                if (!TextUtils.isEmpty(declarationFormResult)) {
                    // 保存申报表单信息，关联当前选中的患者
                    declarationForms.put(patient.getPatientCode(), declarationFormResult);
                }

            }
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the binding must exist before parseParameters can trigger observers that
        // write views, and parseParameters must fill limitIntroduce before initView reads it.
        super.onCreate(savedInstanceState);
        binding = NucleicConfirmActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        parseParameters();
        initView();
        requestLocation();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        AppLogger.logInfoTagged("onLocationChanged", reason);
        // Failed fixes are logged but ignored, so an earlier good fix is kept.
        if (error == TencentLocation.ERROR_OK) {
            this.location = location;
        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    protected ViewModel getMainViewModel() {
        // Creates the view model and registers every observer, which together form the data and
        // submission pipeline for this screen.
        viewModel = new ViewModelProvider(this).get(NucleicConfirmModel.class);
        // On valid confirm data it fills the header and the three price labels with the same
        // vaccine price, loads the times of the first judge type only, and then requests coupons
        // for that price and site, so couponsData always follows confirmData.
        viewModel.confirmData.observe(this, confirmBean -> {
            if (confirmBean != null) {
                this.confirmBean = confirmBean;
                AppLogger.logError(new Gson().toJson(confirmBean));
                binding.tvCheckName.setText(confirmBean.getDoctorName());
                binding.tvCheckPrice.setText("¥" + MoneyUtils.formatYuan(confirmBean.getVaccinePrice()));
                binding.tvCheckTestPrice.setText("¥" + MoneyUtils.formatYuan(confirmBean.getVaccinePrice()));
                binding.tvAmountPrice.setText("¥" + MoneyUtils.formatYuan(confirmBean.getVaccinePrice()));
                binding.tvHospitalName.setText(confirmBean.getClinicName());
                binding.tvDate.setText(date);
                GlideUtil.loadImage(this, this.confirmBean.getDoctorImageUrl(), binding.ivNucleic);
                binding.tvHospitalAddress.setText(confirmBean.getClinicAddress());
                // 从judgeTypes中获取时间数据
                if (confirmBean.getJudgeTypes() != null && confirmBean.getJudgeTypes().size() > 0) {
                    // 取第一个JudgeType的时间数据
                    timeAdapter.setData(confirmBean.getJudgeTypes().get(0).getScheduleTimes());
                }
                viewModel.getCoupons(this, MoneyUtils.formatYuan(this.confirmBean.getVaccinePrice()), this.confirmBean.getHospitalCode());
            } else {
                AppLogger.logError("nucleic confirm data is error");
            }

        });

        // Replaces the coupon list and shows its size in the available-count text, coloured as
        // primary only when the list is non-empty. It does not clear selectedCoupon.
        viewModel.couponsData.observe(this, nucleicCouponBeans -> {
            this.coupons = nucleicCouponBeans;
            String couponCountStr = String.valueOf(nucleicCouponBeans == null ? 0 : nucleicCouponBeans.size());
            binding.tvCoupon.setText(getString(R.string.i18n_available_coupon_count).replace("%{var}", couponCountStr));
            if (nucleicCouponBeans != null && nucleicCouponBeans.size() > 0) {
                binding.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                binding.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.black_90));
            }
        });

        // The count result encodes the declaration state: 0 or null shows the declaration prompt,
        // 1 submits at once, and any other value shows the cancel-reservation dialog. In that
        // dialog choice 1 opens the survey, choice 3 leaves the screen, and other choices do
        // nothing.
        viewModel.surveyResult.observe(this, result -> {
            // 判断申报表单是否已填写
            if (result.getData() != null) {
                if (result.getData() == 0) {
                    // 未填写（data为0），提示完成申报表单
                    showDeclarationDialog();
                } else if (result.getData() == 1) {
                    // 已填写申报表单（data为1），直接提交订单
                    submitAppointment();
                } else {
                    // 其他状态，弹窗由用户选择后续操作
                    CancelReservationDialog.showCancelReservationDialog(this, choice -> {
                        switch (choice) {
                            case 1:
                                openSurvey();
                                break;
                            case 3:
                                onBackPressed();
                                break;
                        }
                        return null;
                    });
                }
            } else {
                // data为null，异常情况，提示添加申报表单
                showDeclarationDialog();
            }
        });

        // A zero code means the appointment was accepted. The same parameters as submitAppointment
        // are then rebuilt from the current selection and sent to queryConfirmInfo. Any other code
        // shows the server message, or a generic tip when it is empty.
        viewModel.submitResult.observe(this, result -> {
            if (result != null && result.getCode() == 0) {

                // 构建提交预约的参数
                Map<String, String> params = new HashMap<>();
                // 获取最终的优惠券
                if (selectedCoupon != null) {
                    params.put("couponCode", selectedCoupon.getCouponNo());
                }
                // 获取最终选择的时间段
                if (timeAdapter.getSelectedTime() != null) {
                    params.put("startTime", timeAdapter.getSelectedTime().getStartTime());
                    params.put("endTime", timeAdapter.getSelectedTime().getEndTime());
                    params.put("scheduleNo", timeAdapter.getSelectedTime().getScheduleId());
                }
                params.put("deptCode", deptCode);
                params.put("patientCode", patient.getPatientCode());
                if (confirmBean.getJudgeTypes() != null && confirmBean.getJudgeTypes().size() > 0) {
                    params.put("reserveServiceNo", confirmBean.getJudgeTypes().get(0).getReserveServiceNo());
                }
                params.put("siteCode", confirmBean.getHospitalCode());
                params.put("vaccineCode", vaccineCode);
                viewModel.queryConfirmInfo(NucleicConfirmActivity.this, params);
            } else {
                dismissLoading();
                showPromptDialog(TextUtils.isEmpty(result.getMsg()) ? getString(R.string.i18n_appt_tips_06) : result.getMsg());
            }
        });

        // With order data it opens the order detail web app by order id without its title bar,
        // then confirms the order. The declaration form list from commonJsBean is sent when one
        // was parsed, along with the order code. Without data the server message or the generic
        // tip is shown.
        viewModel.confirmResult.observe(this, result -> {
            dismissLoading();
            NucleicConfirmBean orderBean = result.getData();
            if (orderBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("vaccineOrderId", String.valueOf(orderBean.getVaccineOrderInfo().getId()));
                bundle.putString("showTitleBar", "NO");
                WebAppNavigator.startWebApp(WebAppId.PCR_TEST, "/appointmentDetail", bundle);
                // 获取申报表单返回的对应字段内容
                Map<String, String> map = new HashMap<>();
                if (commonJsBean != null && commonJsBean.getParameters() != null) {
                    map.put("declarationFormListStr", (String) commonJsBean.getParameters().get("declarationFormListStr"));
                }
                map.put("orderCode", orderBean.getVaccineOrderInfo().getOrderCode());
                viewModel.submitConfirm(this, map);

            } else {
                showPromptDialog(TextUtils.isEmpty(result.getMsg()) ? getString(R.string.i18n_appt_tips_06) : result.getMsg());
            }

        });

        return viewModel;
    }

}
