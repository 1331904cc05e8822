/*
 * Runs the appointment confirmation screen. It reads a JSON map of string parameters from the
 * intent, requests the confirmation data (merging in extra "plus" periods when the isPlus flag is
 * set), and shows doctor, hospital and visit details. The user then picks a patient, settlement
 * method, appointment type, judge type and time slot, writes a complaint and, when appointMode is
 * 1, supplies front and back card photos. The current choices live in shared fields (params,
 * patient, payment, apptType, judgeType, confirmBean, cardUrls), and refreshSubmitState checks
 * them after every change to enable or disable the submit button. Submitting runs a check request,
 * then a create request, then opens the appointment detail page and closes this screen.
 */
package com.dalriro.health.app.ui.appointment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.BusinessCardBean;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.bean.PaymentBean;
import com.dalriro.health.app.bean.request.AppointConfirmBean;
import com.dalriro.health.app.data.bean.PlusSchedulePeriod;
import com.dalriro.health.app.logger.EventTracker;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.ui.appointment.adapter.AppointmentTimesAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.KeyboardAdjuster;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.LocationHelper;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.utils.RoundedCropTransformation;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.viewmodel.OssViewModel;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.YhFlowLayout;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment;
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment;
import com.dalriro.health.app.widget.dividerDecoration.VerticalDividerItemDecoration;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * Activity that also acts as a location listener. Its confirmation data arrives asynchronously, so
 * any field read before bindConfirmData runs (judgeTypes, apptTypeList, confirmBean) may still be
 * null.
 */
@Deprecated
public class AppointmentInfoActivity extends BaseActivity implements TencentLocationListener {

    private CommonHeader headerView;
    private IconFont mapIcon;

    private RecyclerView timesRecyclerView;
    /**
     * Holds the schedule slots of the current judge type. Its selected time is read by
     * refreshSubmitState, logSubmitResult and submitAppointment.
     */
    AppointmentTimesAdapter timesAdapter;
    private ConfirmDialogFragment confirmDialog;

    private ImageView doctorHeaderView;
    private ImageView nationalityView;

    private TextView doctorNameView, doctorTitleView, languageView, skilfulView, departmentView, dateView, hospitalNameView;

    private TextView patientView;
    private LinearLayout patientLayout;
    /**
     * Built by initPatientSelector, and built again whenever a login event arrives. It is also the
     * source of the patient list that updatePatientList receives.
     */
    PatientSelectDialogFragment patientDialog;

    TextView paymentValueView;
    View paymentLayout;
    /**
     * Created the first time the settlement row is tapped and reused afterwards. onDestroy
     * releases it.
     */
    PickerBottomSheetDialogFragment paymentDialog;

    private AppCompatEditText complaintEdit;
    private TextView textCountView, maxLengthView, submitView, complaintTitleView, settlementTitleView;

    /**
     * The appointment type and judge type flows. A tapped position indexes straight into
     * apptTypeList and judgeTypes.
     */
    private YhFlowLayout apptTypeFlow, judgeTypeFlow;

    /**
     * Both lists are filled by bindConfirmData from confirmBean. The flow click listeners index
     * them by the position that was tapped.
     */
    List<AppointConfirmBean.JudgeType> judgeTypes;
    List<AppointConfirmBean.AppType> apptTypeList;

    private LinearLayout visitLayout;

    /**
     * Containers for the front and back card photos, with the images inside them and the icons
     * that delete each photo.
     */
    private RelativeLayout frontPhotoLayout, backPhotoLayout;
    private ImageView frontPhotoView, backPhotoView;
    private IconFont deleteFrontPhotoIcon, deleteBackPhotoIcon;

    NestedScrollView scrollView;

    LinearLayout uploadLayout;
    TextView uploadSuggestView;
    View endDivider;
    OssViewModel ossViewModel;

    /**
     * String parameters parsed from the intent extra "parameters" in getMainViewModel.
     * loadAppointmentData reads the hospital, doctor, department, visitDate and isPlus keys from
     * it.
     */
    Map<String, String> params = new HashMap<>();

    /**
     * The user's current selections. submitAppointment and logSubmitResult dereference all four
     * without null checks.
     */
    PatientInfo patient;
    PaymentBean payment;
    AppointConfirmBean.AppType apptType;
    AppointConfirmBean.JudgeType judgeType;

    /**
     * The latest confirmation response. It is set by either load path before bindConfirmData runs,
     * and the map icon and submit button read it later.
     */
    AppointConfirmBean confirmBean;

    /**
     * appointMode
     * 0 自费
     * 1 商保
     * -1 默认
     */
    int appointMode = -1;

    /**
     * key 0 前面照片路径
     * key 1 后面照片路径
     */
    Map<String, String> cardUrls = new HashMap<>();

    /**
     * Adds the 12 dp transparent gap between time slot items.
     */
    private VerticalDividerItemDecoration dividerDecoration;

    /**
     * Shown when the first judge type's schedule contains at least one plus slot.
     */
    private TextView plusTipView;

    private boolean patientChangesObserved;

    // Orders schedule times by their start time
    private static int compareStartTime(AppointConfirmBean.ScheduleTime time, AppointConfirmBean.ScheduleTime other) {
        // Only parses when both start times are non-null. If either one is null, the pair compares
        // as equal (0) and keeps its place relative to the other.
        if (time.getStartTime() != null && other.getStartTime() != null) {
            // A new formatter is made on every call, so no formatter state is shared between
            // comparisons made during a sort. Strings must match the pattern year-month-day
            // hour:minute:second.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return format.parse(time.getStartTime()).compareTo(format.parse(other.getStartTime()));
            } catch (ParseException e) {
                AppLogger.logError(e.getMessage());
                // A start time that fails to parse is logged, and the pair is then ordered by its
                // start time strings.
                return time.getStartTime().compareTo(other.getStartTime());
            }
        }
        return 0;
    }

    /**
     * Sends an analytics event with the same fields that submitAppointment sends, tagged "success"
     * or "failure". It reads apptType, patient, judgeType, payment and the adapter's selected time
     * directly, so all of them must already be set.
     */
    private void logSubmitResult(boolean isSuccess, AppointConfirmBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("apptType", String.valueOf(apptType.getApptType()));

        //病人id
        bundle.putString("patientCode", patient.getPatientCode());

        //医院id
        bundle.putString("hisHospitalId", bean.getHisHospitalId());
        bundle.putString("cmsDepartmentId", String.valueOf(bean.getCmsDepartmentId()));
        bundle.putString("hcDeptCategorySn", bean.getHcDeptCategorySn());
        bundle.putString("hisDoctorId", bean.getHisDoctorId());


        bundle.putString("judgeType", String.valueOf(judgeType.getJudgeType()));
        bundle.putString("reserveServiceNo", judgeType.getReserveServiceNo());

        bundle.putString("startTime", timesAdapter.getSelectedTime().getStartTime());
        bundle.putString("endTime", timesAdapter.getSelectedTime().getEndTime());
        bundle.putString("scheduleId", timesAdapter.getSelectedTime().getScheduleId());

        // Plus slots are marked with type "1", the same marking submitAppointment uses.
        if (timesAdapter.getSelectedTime().isPlus()) {
            bundle.putString("type", "1");
        }


        bundle.putString("apptRemark", complaintEdit.getText().toString());
        bundle.putString("paymentMethod", String.valueOf(payment.getStatus()));
        // The card photo URLs are only attached for settlement status 2. Keys "0" and "1" in
        // cardUrls hold the front and back photos.
        if (payment != null && payment.getStatus() == 2) {
            bundle.putString("cardPositiveUrl", cardUrls.get(String.valueOf(0)));
            bundle.putString("cardReverseUrl", cardUrls.get(String.valueOf(1)));
        }
        //提交成功/失败

        EventTracker.trackModuleEvent("outpatientAppointment", "submit_appointment_info",
                isSuccess ? "success" : "failure",
                bundle);
    }

    /**
     * Both the add-patient and remove-patient events reload the list through patientDialog and
     * pass the result back into updatePatientList. Observers are registered with this activity as
     * lifecycle owner.
     */
    private void observePatientChanges() {
        if (patientChangesObserved) {
            return;
        }
        patientChangesObserved = true;
        LiveEventBus.INSTANCE.getEvent("notify_add_patient").observe(this, p -> {
            patientDialog.loadPatients(patients -> {
                updatePatientList(patients);
                return null;
            });
        });
        LiveEventBus.INSTANCE.getEvent("notify_remove_patient").observe(this, p -> {
            patientDialog.loadPatients(patients -> {
                updatePatientList(patients);
                return null;
            });
        });
    }

    /**
     * Chooses the patient row's state from the list size. When the list is empty, the add-family
     * hint is set, which the patient row's click handler checks to open family management, and
     * patient change events start being observed. Otherwise disabled patients for the "APPT" page
     * are filtered out. Example: 3 patients with 2 disabled leaves 1, which is then selected
     * automatically.
     */
    private void updatePatientList(List<PatientInfo> patientList) {
        if (patientList == null || patientList.size() == 0) {
            patientView.setHint(R.string.i18n_add_family);
            observePatientChanges();
            return;
        }
        final List<PatientInfo> availiablePatients = patientList.stream().filter(info -> !info.isDisable(false, "APPT")).collect(Collectors.toList());
        if (availiablePatients == null || availiablePatients.size() == 0) {
            patientView.setHint(R.string.i18n_family_member_no_available_02);
        } else if (availiablePatients.size() == 1) {
            patient = availiablePatients.get(0);
            patientView.setText(availiablePatients.get(0).getFullName());
        } else {
            patientView.setHint(R.string.i18n_choose_family_member);
        }
    }

    /**
     * Parses the "parameters" extra into params, where malformed JSON is only logged and params
     * keeps whatever it already held. It also subscribes to login events and to card upload
     * results, and returns the OssViewModel as the main view model.
     */
    @Override
    protected ViewModel getMainViewModel() {
        try {
            String parameters = getIntent().getStringExtra("parameters");
            if (!TextUtils.isEmpty(parameters)) {
                params.putAll(new Gson().fromJson(parameters, new TypeToken<Map<String, String>>() {
                }.getType()));
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }

        // After a login, both the confirmation data and the patient selector are rebuilt, so a
        // default patient chosen earlier is passed to the new dialog.
        LiveEventBus.INSTANCE.getEvent("userIsLogin").observe(this, login -> {
            if (login) {
                loadAppointmentData();
                initPatientSelector();
            }
        });


        ossViewModel = new ViewModelProvider(this).get(OssViewModel.class);
        ossViewModel.getResultLiveData().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> stringStringMap) {
                // Upload results use key "0" for the front photo and key "1" for the back photo.
                // forceCheck is true, so a side missing from the result keeps the photo it already
                // shows.
                BusinessCardBean bean = new BusinessCardBean(stringStringMap.get(String.valueOf(0)), stringStringMap.get(String.valueOf(1)));
                updateCardImages(bean, true);

            }
        });

        return ossViewModel;
    }

    @Override
    public void onStatusUpdate(String provider, int status, String msg) {

    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only the reason text is logged. The location itself is not stored here.
        AppLogger.logInfoTagged("onLocationChanged", reason);
    }

    /**
     * Tells whether the complaint text can scroll inside its own field. vy is the text layout
     * height minus the visible content height. Example: layout 600, view 300, paddings 20+20 gives
     * 600-260=340, so at scrollY 0 it returns true. If the text is shorter, for example vy -100,
     * then 0 < -101 is false, so it returns false.
     */
    private boolean canScrollText(AppCompatEditText appCompatEditText) {
        int vScrollY = appCompatEditText.getScrollY();
        int vy = appCompatEditText.getLayout().getHeight() - (appCompatEditText.getHeight() - appCompatEditText.getCompoundPaddingTop() - appCompatEditText.getCompoundPaddingBottom());
        if (vy == 0) {
            return false;
        } else
            return vScrollY > 0 || vScrollY < vy - 1;

    }

    /**
     * Configures a single-select patient dialog for the "APPT" page with no add button,
     * preselecting the current patient if there is one. It then loads patients into the row.
     */
    private void initPatientSelector() {
        PatientSelectDialogFragment.Builder builder = new PatientSelectDialogFragment.Builder(this);
        builder.setPageCode("APPT");
        builder.setMultiSelect(false);
        builder.setShowAddButton(false);
        builder.setDefaultPatientCode(patient == null ? null : patient.getPatientCode());
        builder.setSelectionListener(new PatientSelectDialogFragment.SelectionListener() {
            @Override
            public void onPatientSelected(@NotNull PatientSelectDialogFragment dialog, @Nullable PatientInfo selectedPatient, @Nullable Integer selectedScenesCode, boolean isContinueToBuy, boolean needOverrideCheck) {
                // A selection shows the settlement row, stores the patient (null clears the name)
                // and recomputes the submit state before dismissing. Dismissing allows state loss,
                // so it does not throw after the activity state has been saved.
                paymentLayout.setVisibility(View.VISIBLE);
                patient = selectedPatient;
                patientView.setText(patient == null ? "" : patient.getFullName());
                refreshSubmitState();
                dialog.dismissAllowingStateLoss();
                // Card photos are fetched for the chosen patient only when appointMode is not 0.
                // The appointMode comment describes 0 as self-pay.
                if (appointMode != 0) {
                    if (selectedPatient != null) {
                        String patientId = selectedPatient.getPatientCode();
                        loadBusinessCard(patientId);
                    }

                }
            }

            @Override
            public void onDismiss() {

            }
        });
        patientDialog = builder.build();
        patientDialog.setSearchEnabled(false);
        patientDialog.loadPatients(v -> {
            updatePatientList(v);
            return null;
        });
    }

    /**
     * Binds every view and listener, sets the default settlement (the first entry, with
     * appointMode 0), and builds the patient selector, flows, complaint field and time list.
     * loadAppointmentData runs last, so binding its results finds every view and adapter already
     * created.
     */
    private void initView() {

        headerView = findViewById(R.id.title_layout);
        headerView.setCenterText(R.string.i18n_appt_confirmation);

        scrollView = findViewById(R.id.nv_appoint_confirm);

        complaintEdit = findViewById(R.id.et_chief_complaint);
        timesRecyclerView = findViewById(R.id.rv_times);

        doctorHeaderView = findViewById(R.id.iv_doctor_header);
        nationalityView = findViewById(R.id.iv_nationality);

        doctorNameView = findViewById(R.id.tv_name);
        patientView = findViewById(R.id.tv_patient);
        patientLayout = findViewById(R.id.patient_layout);

        paymentLayout = findViewById(R.id.payment_layout);
        complaintTitleView = findViewById(R.id.title);
        settlementTitleView = findViewById(R.id.title);
        paymentValueView = findViewById(R.id.value);

        dateView = findViewById(R.id.tv_date);
        departmentView = findViewById(R.id.tv_department);
        visitLayout = findViewById(R.id.visit_layout);
        hospitalNameView = findViewById(R.id.tv_hospital_name);
        doctorTitleView = findViewById(R.id.tv_level);
        languageView = findViewById(R.id.tv_language);
        skilfulView = findViewById(R.id.tv_skilful);

        textCountView = findViewById(R.id.tv_text_count);
        maxLengthView = findViewById(R.id.tv_max_length);
        submitView = findViewById(R.id.tv_submit);

        frontPhotoLayout = findViewById(R.id.front_photo_layout);
        backPhotoLayout = findViewById(R.id.back_photo_layout);

        frontPhotoView = findViewById(R.id.iv_front_photo);
        backPhotoView = findViewById(R.id.iv_back_photo);

        deleteFrontPhotoIcon = findViewById(R.id.if_delete_front_photo);
        deleteBackPhotoIcon = findViewById(R.id.if_delete_back_photo);

        uploadLayout = findViewById(R.id.upload_layout);
        uploadSuggestView = findViewById(R.id.tv_upload_suggest);

        mapIcon = findViewById(R.id.if_map);

        endDivider = findViewById(R.id.end_divider);

        // The max-length label takes its suffix from StringUtils. The hard limit of 500 characters
        // is enforced in the text watcher below.
        maxLengthView.setText(StringUtils.getPageLimitSuffix());
        settlementTitleView.setText(getString(R.string.i18n_settlement_method));

        plusTipView = findViewById(R.id.tv_plus_tip);


        complaintTitleView.setTextColor(getResources().getColor(R.color.black_70));
        // Payment objects and their display texts are read from a new PaymentBean. Index 0 of both
        // lists is used as the default.
        PaymentBean paymentBean = new PaymentBean();
        List<PaymentBean> paymentList = paymentBean.getPaymentList();
        List<String> paymentTextList = paymentBean.getPaymentTextList();
        headerView.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {

            }
        });

        // Opens the hospital map route only when both coordinates in confirmBean are non-empty. It
        // passes the destination latitude, longitude and hospital name as JSON; otherwise it shows
        // a generic error toast.
        mapIcon.setOnClickListener(v -> {
            if (confirmBean != null && !TextUtils.isEmpty(confirmBean.getTxLatitude()) && !TextUtils.isEmpty(confirmBean.getTxLongitude())) {
                // 跳转到地图详情页
                Map<String, String> params = new HashMap<>();
                params.put("toLat", confirmBean.getTxLatitude());
                params.put("toLng", confirmBean.getTxLongitude());
                params.put("destination", confirmBean.getCmsHospitalName());
                RNAppNewModule.startActivityForRouter(this, "hospitalMap", new Gson().toJson(params));
            } else {
                Toast.makeText(this, R.string.i18n_unknown_error, Toast.LENGTH_SHORT).show();
            }
        });


        // Mode 0 means the photo requirement in refreshSubmitState does not apply until
        // appointMode changes.
        appointMode = 0;
        payment = paymentList.get(0);

        paymentValueView.setText(paymentTextList.get(0));

        // The picker is built on the first tap and reused afterwards. Picks go to
        // PaymentSelectListener together with the same text list used for the labels.
        paymentLayout.setOnClickListener(v -> {
            if (paymentDialog == null) {
                PickerBottomSheetDialogFragment.Builder mPaymentBuilder = new PickerBottomSheetDialogFragment.Builder(this);
                mPaymentBuilder.setItems(paymentTextList);
                mPaymentBuilder.setTitle(getString(R.string.i18n_settlement_method), true);
                mPaymentBuilder.setTitleStyle(R.color.black_90, 18);
                mPaymentBuilder.setOnItemPickListener(new PaymentSelectListener(this, paymentTextList));
                paymentDialog = mPaymentBuilder.build();
            }
            paymentDialog.showPicker();
        });


        initPatientSelector();

        patientLayout.setOnClickListener(v -> {
            // The hint is compared against the add-family string, which updatePatientList sets
            // only when no patients exist. In that case the family manager route opens with the
            // nav bar hidden and type 2.
            if (TextUtils.equals(patientView.getHint().toString(), getString(R.string.i18n_add_family))) {
                Map<String, String> params = new HashMap<>();
                params.put("isHiddenNavBar", "1");
                params.put("type", String.valueOf(2));
                RNAppNewModule.startActivityForRouter(this, "familyManager", GsonUtils.INSTANCE.toJson(params));
            } else {
                // Otherwise the current patient is marked as selected in the dialog before its
                // items are refreshed, so the dialog reflects what the row shows.
                if (patientDialog != null) {
                    if (patient != null) {
                        patientDialog.setSelectedPatientCode(patient.getPatientCode());
                    }
                    patientDialog.updateAllPatientItem();
                }
            }

        });


        /*
        商保入口
         */
        frontPhotoLayout.setOnClickListener(v -> {
            // The front and back photos use separate pick listeners, FirstPickListener and
            // SecondPickListener, so each result reaches the right side.
            PickerBottomSheetDialogFragment.showAvatarChooser(this, new FirstPickListener(this));
        });

        // Removes key "0" and hides the delete icon. refreshSubmitState treats a hidden delete
        // icon as a missing photo, so in mode 1 the submit button turns off.
        deleteFrontPhotoIcon.setOnClickListener(v -> {
            cardUrls.remove(String.valueOf(0));
            v.setVisibility(View.GONE);
            frontPhotoView.setVisibility(View.GONE);
            frontPhotoView.setImageResource(0);
            refreshSubmitState();
        });

        // Does the same for the back photo, using key "1" and the back delete icon.
        deleteBackPhotoIcon.setOnClickListener(v -> {

            cardUrls.remove(String.valueOf(1));
            v.setVisibility(View.GONE);
            backPhotoView.setVisibility(View.GONE);
            backPhotoView.setImageResource(0);

            refreshSubmitState();
        });

        backPhotoLayout.setOnClickListener(v -> {

            PickerBottomSheetDialogFragment.showAvatarChooser(this, new SecondPickListener(this));
        });

        apptTypeFlow = findViewById(R.id.type_flowlayout);
        apptTypeFlow.setSpace((int) DensityUtils.dpToPx(12.0F), (int) DensityUtils.dpToPx(12.0F));
        // notifySelected runs before the tapped view is marked, so only one appointment type looks
        // selected at a time.
        apptTypeFlow.setItemClickListener((view, position, text) -> {
            apptType = apptTypeList.get(position);
            apptTypeFlow.notifySelected();
            view.setSelected(true);
        });

        judgeTypeFlow = findViewById(R.id.visit_flowlayout);
        judgeTypeFlow.setSpace((int) DensityUtils.dpToPx(12.0F), (int) DensityUtils.dpToPx(12.0F));
        // Besides selecting the judge type, this swaps the time list to that type's schedule times
        // and recomputes the submit state.
        judgeTypeFlow.setItemClickListener((view, position, text) -> {
            judgeType = judgeTypes.get(position);
            judgeTypeFlow.notifySelected();
            view.setSelected(true);
            //reload times
            if (judgeTypes != null && judgeTypes.size() > 0) {
                timesAdapter.setData(judgeTypes.get(position).getScheduleTimes());
                refreshSubmitState();
            }
        });


        // Keeps the complaint field visible above the keyboard inside the scroll view, with a 36
        // dp offset.
        KeyboardAdjuster keyboardAdjuster = KeyboardAdjuster.create(AppointmentInfoActivity.this);
        keyboardAdjuster.attachTo(scrollView, complaintEdit);
        keyboardAdjuster.setOffset((int) DensityUtils.dpToPx(36.0F));

        // While the field can scroll its own text, the parent is asked not to intercept touches,
        // so a drag scrolls the text instead of the page. The request is released on ACTION_UP.
        // Returning false lets the field handle the event as usual.
        complaintEdit.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_chief_complaint) {
                if (canScrollText(complaintEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });

        complaintEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
                if (s.toString().length() > 500) {
                    s.delete(500, s.toString().length());
                }
                if (s.toString().length() > 0) {
                    // The counter turns gray when the field is empty and darker once any text is
                    // present.
                    textCountView.setTextColor(getResources().getColor(R.color.black_65));
                } else {
                    textCountView.setTextColor(getResources().getColor(R.color.btn_gray));
                }
                textCountView.setText(String.valueOf(s.toString().length()));
            }
        });

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        timesRecyclerView.setLayoutManager(flexboxLayoutManager);

        // Each time slot is separated by a 12 dp transparent vertical divider.
        dividerDecoration = new VerticalDividerItemDecoration.Builder(this).sizeProvider((position, parent) -> (int) DensityUtils.dpToPx(12.0F)).colorResId(android.R.color.transparent).build();
        timesRecyclerView.addItemDecoration(dividerDecoration);

        // The adapter starts with no data. bindConfirmData and judge type clicks fill it, and the
        // adapter tracks which slot is selected, so an item click only needs to recompute the
        // submit state.
        timesAdapter = new AppointmentTimesAdapter(this, null, R.layout.times_item_layout);
        timesAdapter.setOnItemClickListener((view, position, item) -> {
            refreshSubmitState();

        });

        timesRecyclerView.setAdapter(timesAdapter);

        // With nothing chosen yet, this first check leaves the submit button disabled.
        refreshSubmitState();

        // Submitting always starts with the check request (preCheck true). Only a successful check
        // leads to creation.
        submitView.setOnClickListener(v -> submitAppointment(true, confirmBean));

        loadAppointmentData();


    }

    /**
     * The submit button is enabled only when all of these hold: a settlement label and a patient
     * name are shown, a time slot is selected, a judge type is chosen, and the complaint is
     * non-empty. In mode 1, both photo delete icons must also be visible, and their visibility
     * stands in for the presence of both card photos.
     */
    final void refreshSubmitState() {
        if (TextUtils.isEmpty(paymentValueView.getText().toString()) || TextUtils.isEmpty(patientView.getText().toString()) || timesAdapter.getSelectedTime() == null || judgeType == null ||
                ((appointMode == 1 && (deleteBackPhotoIcon.getVisibility() == View.GONE || deleteFrontPhotoIcon.getVisibility() == View.GONE)))
                || TextUtils.isEmpty(complaintEdit.getText().toString())) {
            submitView.setEnabled(false);
        } else {
            submitView.setEnabled(true);
        }
    }


    /**
     * Handles each side separately. A non-empty URL is stored under "0" or "1" and loaded with 8
     * px rounded corners. A missing URL clears that side only when forceCheck is false, as with
     * server data. Example: an upload result holding only "0" updates the front photo and leaves
     * the back photo unchanged.
     */
    private void updateCardImages(BusinessCardBean bean, boolean forceCheck) {
        if (bean != null && !TextUtils.isEmpty(bean.getCardPositiveUrl())) {
            //前面照片
            cardUrls.put(String.valueOf(0), bean.getCardPositiveUrl());
            deleteFrontPhotoIcon.setVisibility(View.VISIBLE);
            frontPhotoView.setVisibility(View.VISIBLE);
            Glide.with(frontPhotoView)
                    .load(cardUrls.get(String.valueOf(0)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCropTransformation(8))
                    .into(frontPhotoView);
        } else if (!forceCheck && (bean == null || TextUtils.isEmpty(bean.getCardPositiveUrl()))) {
            frontPhotoView.setImageDrawable(null);
            frontPhotoView.setVisibility(View.GONE);
            deleteFrontPhotoIcon.setVisibility(View.GONE);

        }

        if (bean != null && !TextUtils.isEmpty(bean.getCardReverseUrl())) {
            //后面面照片

            cardUrls.put(String.valueOf(1), bean.getCardReverseUrl());
            deleteBackPhotoIcon.setVisibility(View.VISIBLE);

            backPhotoView.setVisibility(View.VISIBLE);
            Glide.with(backPhotoView)
                    .load(cardUrls.get(String.valueOf(1)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCropTransformation(8))
                    .into(backPhotoView);
        } else if (!forceCheck && (bean == null || TextUtils.isEmpty(bean.getCardReverseUrl()))) {
            deleteBackPhotoIcon.setVisibility(View.GONE);
            backPhotoView.setImageDrawable(null);
            backPhotoView.setVisibility(View.GONE);
        }
        refreshSubmitState();
    }

    /**
     * Fetches the saved card photos for a patient code. Response code 0 replaces both sides
     * (clearing any side that is missing), and other codes are only logged. The subscription is
     * disposed on ON_DESTROY.
     */
    final void loadBusinessCard(String patientId) {
        showLoading();
        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .getCommercialInsurance(patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AppointmentInfoActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<BusinessCardBean>>() {

                    @Override
                    public void handleError(Throwable e) {
                        dismissLoading();
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<BusinessCardBean> response) {
                        dismissLoading();
                        if (response.getCode() == 0) {
                            updateCardImages(response.getData(), false);

                        } else {
                            AppLogger.logError(response.getMsg());
                        }
                    }
                });
    }


    /**
     * Requests the confirmation info and the plus periods for the same day, and the lambda handles
     * both responses together. It merges plus periods into the judge type with the matching code
     * before the confirm bean is published. Errors dismiss loading and print the stack trace.
     */
    private void loadConfirmWithPlus(Map<String, String> confirmParams, Map<String, String> plusParams) {
        Observable.zip(

                HttpManager.getInstance()
                        .getService(ServiceApi.class)
                        .getAppointConfirmInfo("", confirmParams)
                        .subscribeOn(Schedulers.io())

                ,
                HttpManager.getInstance()
                        .getService(ServiceApi.class)
                        .getPlusSchedulePeriods(plusParams)
                        .subscribeOn(Schedulers.io())


                ,
                (appointConfirmBeanBaseResponseBody, baseResponseBody) -> {
                    AppLogger.logDebug("recieve result");
                    List<PlusSchedulePeriod> data = baseResponseBody.getData();
                    List<PlusSchedulePeriod> type1List = new ArrayList<>();
                    List<PlusSchedulePeriod> type2List = new ArrayList<>();
                    // Splits periods by judge type code. Example: periods with codes 1, 2, 1, 3
                    // give type1List two items and type2List one, while code 3 is dropped.
                    for (PlusSchedulePeriod each : data) {
                        if (each.getJudgeType() == 1) {
                            type1List.add(each);
                        } else if (each.getJudgeType() == 2) {
                            type2List.add(each);
                        }
                    }
                    AppointConfirmBean confirmBean = appointConfirmBeanBaseResponseBody.getData();
                    // Merging changes the confirm bean's judge types in place. The bean the
                    // subscriber receives therefore already carries the plus slots.
                    for (AppointConfirmBean.JudgeType judgeType : confirmBean.getJudgeTypes()) {
                        if (judgeType.getJudgeType() == 1) {
                            judgeType.setScheduleTimes(mergeScheduleTimes(judgeType.getScheduleTimes(), type1List));
                        } else if (judgeType.getJudgeType() == 2) {
                            judgeType.setScheduleTimes(mergeScheduleTimes(judgeType.getScheduleTimes(), type2List));
                        }
                    }


                    // Both results are returned under fixed keys. The subscriber only reads
                    // "AppointConfirmBean".
                    Map<String, Object> result = new ArrayMap<String, Object>();
                    result.put("AppointConfirmBean", appointConfirmBeanBaseResponseBody.getData());
                    result.put("PlusSchedulePeriod", baseResponseBody.getData());
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    dismissLoading();
                    throwable.printStackTrace();
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AppointmentInfoActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(stringObjectMap -> {
                    AppLogger.logDebug("subscribe result");
                    AppointConfirmBean appointConfirmBean = (AppointConfirmBean) stringObjectMap.get("AppointConfirmBean");
                    AppointmentInfoActivity.this.confirmBean = appointConfirmBean;
                    bindConfirmData();
                    dismissLoading();
                }, throwable -> AppLogger.logError(throwable.getMessage()));
    }


    /**
     * Requests the confirmation data without plus periods. Non-null data is stored and bound; null
     * data shows the server message as a toast. Loading is dismissed on both outcomes.
     */
    private void loadConfirmInfo(Map<String, String> params) {


        HttpManager.getInstance()
                .getService(ServiceApi.class)
                .getAppointConfirmInfo("", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AppointmentInfoActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<AppointConfirmBean>>() {

                    @Override
                    public void handleError(Throwable e) {
                        dismissLoading();
                        AppLogger.logError(e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<AppointConfirmBean> baseResponseBody) {
                        dismissLoading();
                        if (baseResponseBody.getData() != null) {
                            confirmBean = baseResponseBody.getData();
                            bindConfirmData();

                        } else {
                            Toast.makeText(AppointmentInfoActivity.this, baseResponseBody.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Builds two maps from the same intent parameters. The confirmation request uses the his and
     * cms ids plus visitDate. The plus request uses siteId, doctorId and deptId names, with
     * startDate and endDate both set to visitDate, so it covers a single day. Missing keys are
     * sent as null values.
     */
    private void loadAppointmentData() {
        showLoading();

        Map<String, String> params = new HashMap<>();
        if (this.params == null) {
            return;
        }
        params.put("hisHospitalId", this.params.get("hisHospitalId"));
        params.put("hisDoctorId", this.params.get("hisDoctorId"));
        params.put("hcDeptCategorySn", this.params.get("hcDeptCategorySn"));
        params.put("cmsDepartmentId", this.params.get("cmsDepartmentId"));
        params.put("cmsDoctorId", this.params.get("cmsDoctorId"));
        params.put("cmsHospitalId", this.params.get("cmsHospitalId"));
        params.put("visitDate", this.params.get("visitDate"));


        Map<String, String> plusParams = new HashMap<>();
        plusParams.put("siteId", this.params.get("hisHospitalId"));
        plusParams.put("doctorId", this.params.get("hisDoctorId"));
        plusParams.put("deptId", this.params.get("hcDeptCategorySn"));
        plusParams.put("cmsDeptId", this.params.get("cmsDepartmentId"));
        plusParams.put("cmsDoctorId", this.params.get("cmsDoctorId"));
        plusParams.put("cmsSiteId", this.params.get("cmsHospitalId"));
        plusParams.put("startDate", this.params.get("visitDate"));
        plusParams.put("endDate", this.params.get("visitDate"));

        // Only the exact string "true" selects the merged plus path.
        if ("true".equals(this.params.get("isPlus"))) {
            loadConfirmWithPlus(params, plusParams);
        } else {
            loadConfirmInfo(params);
        }


    }

    /**
     * Copies the regular slots, dropping any equal to one already added. Each plus period becomes
     * a slot flagged as plus and is added only if no equal slot exists; the result is then sorted
     * by start time. Example: regular 09:00 and 10:00 with plus 09:30 gives 09:00, 09:30, 10:00.
     * Both lists must be non-null.
     */
    private List<AppointConfirmBean.ScheduleTime> mergeScheduleTimes(List<AppointConfirmBean.ScheduleTime> list, List<PlusSchedulePeriod> plusSchedulePeriodList) {
        List<AppointConfirmBean.ScheduleTime> result = new ArrayList<>();
        for (AppointConfirmBean.ScheduleTime time : list) {
            if (!result.contains(time)) {
                result.add(time);
            }
        }
        for (PlusSchedulePeriod plusSchedulePeriod : plusSchedulePeriodList) {
            AppointConfirmBean.ScheduleTime scheduleTime = new AppointConfirmBean.ScheduleTime();
            scheduleTime.setEndTime(plusSchedulePeriod.getEndDate());
            scheduleTime.setStartTime(plusSchedulePeriod.getStartDate());
            scheduleTime.setViewTime(plusSchedulePeriod.getViewTime());
            scheduleTime.setScheduleId(plusSchedulePeriod.getScheduleId());
            scheduleTime.setPlus(true);
            if (!result.contains(scheduleTime)) {
                result.add(scheduleTime);
            }
        }
        Collections.sort(result, AppointmentInfoActivity::compareStartTime);
        return result;
    }

    private void bindConfirmData() {


        // Both lists must be non-empty. The first entry of each becomes the default selection, so
        // the submit state can pass without any flow taps.
        judgeTypes = confirmBean.getJudgeTypes();
        apptTypeList = confirmBean.getApptTypeList();
        apptType = apptTypeList.get(0);
        judgeType = judgeTypes.get(0);

        GlideUtil.loadImage(AppointmentInfoActivity.this, confirmBean.getDoctorImageUrl(), doctorHeaderView);
        GlideUtil.loadImage(AppointmentInfoActivity.this, confirmBean.getNationality(), nationalityView);

        doctorNameView.setText(confirmBean.getCmsDoctorName());
        doctorTitleView.setText(confirmBean.getTitle());
        languageView.setText(confirmBean.getLangName());

        if (!TextUtils.isEmpty(confirmBean.getExpertDescribe())) {
            // The expertise label and text are combined into one HTML string with two font colors,
            // and the text is hidden when there is no description.
            Spanned spanned = Html.fromHtml(
                    "<font color=\"#4c4c4c\">" + getString(R.string.i18n_expertise) + "：</font>" +
                            "<font color=\"#7f7f7f\">" + confirmBean.getExpertDescribe() + "：" + "</font>");
            skilfulView.setText(spanned);
            skilfulView.setVisibility(View.VISIBLE);
        } else {
            skilfulView.setVisibility(View.GONE);
        }

        departmentView.setText(confirmBean.getCmsDepartmentName());
        hospitalNameView.setText(confirmBean.getCmsHospitalName());
        dateView.setText(confirmBean.getVisitDate() + " " + confirmBean.getVisitDateWeek());

        // Falls back to the app's own hint when the server sends no episode reason tip.
        complaintEdit.setHint(TextUtils.isEmpty(confirmBean.getEpisodeReasonTips()) ? getString(R.string.i18n_appt_tips_01) : confirmBean.getEpisodeReasonTips());

        List<AppointConfirmBean.AppType> apptTypeList = confirmBean.getApptTypeList();

        List<String> apptTypeNameList = new ArrayList<>();
        for (AppointConfirmBean.AppType type : apptTypeList) {
            apptTypeNameList.add(type.getApptTypeName());
        }
        apptTypeFlow.selectedDefault(true);
        apptTypeFlow.notifyUi(apptTypeNameList, 2);


        //initial/following
        /*
         * 1初诊
         * 2复诊
         */

        List<String> nameList = new ArrayList<>();

        // The judge type row is shown only when showJudgeType is 1. With one type, its label
        // depends on its code (1 is initial, anything else is follow-up). With two types, the
        // labels are fixed as initial then follow-up, while clicks pick judgeTypes by the same
        // position.
        if (confirmBean.getShowJudgeType() == 1) {
            //展示挂号类型
            visitLayout.setVisibility(View.VISIBLE);

            List<AppointConfirmBean.JudgeType> judgeTypes = confirmBean.getJudgeTypes();
            if (judgeTypes != null && judgeTypes.size() == 1) {
                if (judgeTypes.get(0).getJudgeType() == 1) {
                    nameList.add(getString(R.string.i18n_initial_diagnosis));
                } else {
                    nameList.add(getString(R.string.i18n_follow_up_visit));
                }
                judgeTypeFlow.selectedDefault(true);
                judgeTypeFlow.notifyUi(nameList, 2);
            } else if (judgeTypes != null && judgeTypes.size() == 2) {
                nameList.add(getString(R.string.i18n_initial_diagnosis));
                nameList.add(getString(R.string.i18n_follow_up_visit));
                judgeTypeFlow.selectedDefault(true);
                judgeTypeFlow.notifyUi(nameList, 2);
            }
        } else {
            //不展示
            visitLayout.setVisibility(View.GONE);
        }


        // The first time list shown is that of the first judge type, matching the default
        // judgeType. If that list is null or empty, the plus tip keeps its previous visibility.
        List<AppointConfirmBean.ScheduleTime> scheduleTimes = confirmBean.getJudgeTypes().get(0).getScheduleTimes();
        if (scheduleTimes != null && scheduleTimes.size() > 0) {
            List<AppointConfirmBean.ScheduleTime> plusList = scheduleTimes.stream().filter(it -> it != null && it.isPlus()).collect(Collectors.toList());
            if (plusList.size() > 0) {
                plusTipView.setVisibility(View.VISIBLE);
            } else {
                plusTipView.setVisibility(View.GONE);
            }
        }

        timesAdapter.setData(scheduleTimes);
        if (timesAdapter.getData() != null) {
            timesAdapter.getData().size();
        }


    }


    /**
     * The layout must be set before setupKeyBoardUI and initView look up views. The location
     * request comes after the UI is built.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_info_activity);
        setupKeyBoardUI(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initView();
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // Permissions are requested only when some location permission is missing and
        // isPermissionGroupConfigured returns false for the location group. A grant starts a
        // location request with this activity as listener, and a denial does nothing.
        if (!PermissionHelper.INSTANCE.hasAllLocationPermissions(this) && !PermissionHelper.INSTANCE.isPermissionGroupConfigured("android.permission-group.LOCATION")) {
            PermissionHelper.INSTANCE.requestPermissionsWithNamesForActivity(
                    this,
                    PermissionHelper.INSTANCE.getPermissionsForGroup("android.permission-group.LOCATION"),
                    new String[]{"android.permission-group.LOCATION"},
                    new PermissionHelper.PermissionCall() {
                        @Override
                        public void onPermissionGranted(@NotNull final Permission permission) {
                            LocationHelper.getInstance().requestLocation(AppointmentInfoActivity.this);
                        }

                        @Override
                        public void onPermissionDenied(@NotNull final FragmentManager manager, @NotNull final Permission permission, final boolean shouldShowRationale) {
                        }
                    }
            );
        } else {
            // In every other case, including when permissions are already held, location is
            // requested directly.
            LocationHelper.getInstance().requestLocation(AppointmentInfoActivity.this);
        }
    }

    /**
     * Shows a single-button dialog that cannot be cancelled. Confirming dismisses it and, if
     * needFinish is set, closes the activity. Each call replaces the stored dialog reference.
     */
    private void showErrorDialog(String e, boolean needFinish) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setButtonCount(1);
        builder.setConfirmListener(v -> {
            if (this.confirmDialog != null) {
                confirmDialog.dismiss();
                if (needFinish) {
                    finish();
                }
            }
        });
        builder.setConfirmText(getString(R.string.i18n_confirm));
        builder.setContent(e);
        confirmDialog = builder.build();
        confirmDialog.setCancelable(false);
        confirmDialog.showDialog(getSupportFragmentManager());
    }


    /**
     * Builds the request from the current selections, then either checks or creates the
     * appointment depending on preCheck. A passed check calls this method again with preCheck
     * false, and loading stays visible between the two requests.
     */
    private void submitAppointment(boolean preCheck, AppointConfirmBean bean) {

        Map<String, String> params = new HashMap<>();
        params.put("apptType", String.valueOf(apptType.getApptType()));
        params.put("patientCode", patient.getPatientCode());
        params.put("hisHospitalId", bean.getHisHospitalId());
        params.put("cmsDepartmentId", String.valueOf(bean.getCmsDepartmentId()));
        params.put("hisDoctorId", bean.getHisDoctorId());
        params.put("judgeType", String.valueOf(judgeType.getJudgeType()));
        params.put("reserveServiceNo", judgeType.getReserveServiceNo());
        params.put("startTime", timesAdapter.getSelectedTime().getStartTime());
        params.put("endTime", timesAdapter.getSelectedTime().getEndTime());
        params.put("scheduleId", timesAdapter.getSelectedTime().getScheduleId());
        // hcDeptCategorySn comes from the bean's slot whose start and end both equal the selected
        // slot, looking only inside the matching judge type. If no slot matches, it stays as the
        // empty string.
        String deptCategorySn = "";
        List<AppointConfirmBean.JudgeType> judgeTypes = bean.getJudgeTypes();
        for (AppointConfirmBean.JudgeType each : judgeTypes) {
            if (each.getJudgeType() == judgeType.getJudgeType()) {
                for (AppointConfirmBean.ScheduleTime t : each.getScheduleTimes()) {
                    if (t.getStartTime().equals(timesAdapter.getSelectedTime().getStartTime()) && t.getEndTime().equals(timesAdapter.getSelectedTime().getEndTime())) {
                        deptCategorySn = t.getHcDeptCategorySn();
                        break;
                    }
                }
                break;
            }
        }
        params.put("hcDeptCategorySn", deptCategorySn);
        if (timesAdapter.getSelectedTime().isPlus()) {
            //是特需加号
            params.put("type", "1");
        }

        params.put("apptRemark", complaintEdit.getText().toString());
        params.put("paymentMethod", String.valueOf(payment.getStatus()));

        // Card photo URLs are sent only for settlement status 2, the same rule logSubmitResult
        // follows.
        if (payment != null && payment.getStatus() == 2) {
            params.put("cardPositiveUrl", cardUrls.get(String.valueOf(0)));
            params.put("cardReverseUrl", cardUrls.get(String.valueOf(1)));
        }
        showLoading();
        if (preCheck) {
            HttpManager
                    .getInstance()
                    .getService(ServiceApi.class)
                    .checkAppointment("", params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new SimpleObserver<BaseResponseBody>() {
                        @Override
                        public void handleError(Throwable e) {
                            logSubmitResult(false, bean);
                            dismissLoading();
                            showErrorDialog(getString(R.string.i18n_appt_tips_06), false);
                        }

                        @Override
                        public void handleValue(BaseResponseBody response) {
                            // A null or non-zero check result shows the server message, or a
                            // generic message when null, and the appointment is not created.
                            if (response == null || response.getCode() != 0) {
                                dismissLoading();
                                showErrorDialog(response == null ? getString(R.string.i18n_appt_tips_06) : response.getMsg(), false);
                            } else {
                                // Loading is not dismissed here because the create request that
                                // follows dismisses it.
                                submitAppointment(false, bean);
                            }
                            logSubmitResult(response.getCode() == 0, bean);
                        }
                    });
        } else {
            HttpManager
                    .getInstance()
                    .getService(ServiceApi.class)
                    .createAppointment("", params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new SimpleObserver<BaseResponseBody<String>>() {

                        @Override
                        public void handleError(Throwable e) {
                            dismissLoading();
                            showErrorDialog(getString(R.string.i18n_appt_tips_06), false);
                        }

                        @Override
                        public void handleValue(BaseResponseBody<String> response) {
                            dismissLoading();
                            // A missing or empty appointment code counts as failure, even when the
                            // request itself completed.
                            if (response == null || TextUtils.isEmpty(response.getData())) {
                                showErrorDialog(response == null ? getString(R.string.i18n_appt_tips_06) : response.getMsg(), false);
                                return;
                            }
                            // The returned code opens the detail page with the source page name
                            // "appointmentConfirm".
                            Map<String, String> param = new HashMap<>();
                            param.put("apptCode", response.getData());
                            param.put("fromPageName", "appointmentConfirm");
                            RNAppNewModule.startActivityForRouter(AppointmentInfoActivity.this, "outpatientAppointDetailPage", new Gson().toJson(param));

                            // The toast text comes from the application instance rather than this
                            // activity, because it is shown after finish().
                            finish();
                            Toast.makeText(AppointmentInfoActivity.this, App.getInstance().getString(R.string.i18n_appt_tips_11), Toast.LENGTH_SHORT).show();

                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        // The cached picker is destroyed and its reference cleared before the activity itself is
        // torn down.
        if (paymentDialog != null) {
            paymentDialog.onDestroy();
            paymentDialog = null;
        }
        super.onDestroy();
    }
}
