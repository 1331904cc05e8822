package com.dalriro.health.app.ui.report.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Horizontal patient selector on top of the report, bill, sign-in and similar pages: loads the
 * family members authorised for {@link #setAuthCode(String) authCode}, appends the add item, and
 * tells the host through {@link PatientSelectListener}:
 * onSelectionModeChanged(true) when there is no patient to show (the host shows its empty family
 * view), onCheckedChanged(samePatient) and then onPatientClick(patient, position) on each
 * selection, whether made by a load or by a tap. The add item opens the family manager with the
 * page key given to {@link #initPageDef(String)} as fromPage.
 */
public class PatientSelectRecyclerView extends RecyclerView {

    private final PatientSelectAdapter patientAdapter = new PatientSelectAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Nullable
    private PatientSelectListener listener;
    @Nullable
    private String pageDef;
    @Nullable
    private String authCode;
    /** The patient to select: set by the host before a load, then the one selected. */
    @Nullable
    private String mrn;
    /** The patient selected last, to tell the host whether a selection changed the patient. */
    @Nullable
    private String selectedCode;

    public PatientSelectRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PatientSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatientSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(patientAdapter);
        patientAdapter.setOnItemClickListener((adapter, view, position) -> {
            PatientInfo patient = patientAdapter.getItem(position);
            if (patient.getAddType()) {
                openFamilyManager();
            } else {
                select(patient, position);
            }
        });
    }

    @Nullable
    public PatientSelectListener getListener() {
        return listener;
    }

    public void setListener(@Nullable PatientSelectListener listener) {
        this.listener = listener;
    }

    /** The page key this selector sits on, sent as fromPage when the family manager opens. */
    public void initPageDef(@Nullable String pageDef) {
        this.pageDef = pageDef;
    }

    @Nullable
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(@Nullable String authCode) {
        this.authCode = authCode;
    }

    @Nullable
    public String getMrn() {
        return mrn;
    }

    public void setMrn(@Nullable String mrn) {
        this.mrn = mrn;
    }

    public void updatePatient() {
        updatePatient(0);
    }

    /**
     * Reloads the patients. unreadType is the kind of unread count the host page stands for
     * (2 reports, 3 prescriptions); the counts come with each patient (unRedCount) and show as
     * the red dot.
     */
    public void updatePatient(int unreadType) {
        disposables.add(HttpManager.getInstance().getApiService().getPatientList(authCode)
                .compose(HttpManager.checkResult())
                .map(BaseResponseBody::getData)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(this::showPatients, throwable -> showPatients(new ArrayList<>())));
    }

    private void showPatients(List<PatientInfo> patients) {
        if (patients.isEmpty()) {
            patientAdapter.resetList();
            if (listener != null) {
                listener.onSelectionModeChanged(true);
            }
            return;
        }
        if (listener != null) {
            listener.onSelectionModeChanged(false);
        }
        int target = indexOf(patients, mrn);
        if (target < 0) {
            target = indexOf(patients, selectedCode);
        }
        if (target < 0) {
            for (int i = 0; i < patients.size(); i++) {
                if (!patients.get(i).isDisable(true, authCode)) {
                    target = i;
                    break;
                }
            }
        }
        if (target < 0) {
            target = 0;
        }
        PatientInfo patient = patients.get(target);
        patientAdapter.setListWithAddItem(new ArrayList<>(patients), patient);
        scrollToPosition(target);
        select(patient, target);
    }

    private static int indexOf(List<PatientInfo> patients, @Nullable String patientCode) {
        if (TextUtils.isEmpty(patientCode)) {
            return -1;
        }
        for (int i = 0; i < patients.size(); i++) {
            if (patientCode.equals(patients.get(i).getPatientCode())) {
                return i;
            }
        }
        return -1;
    }

    private void select(PatientInfo patient, int position) {
        boolean samePatient = !TextUtils.isEmpty(selectedCode)
                && selectedCode.equals(patient.getPatientCode());
        selectedCode = patient.getPatientCode();
        mrn = selectedCode;
        patientAdapter.selectPatient(patient);
        if (listener != null) {
            listener.onCheckedChanged(samePatient);
            listener.onPatientClick(patient, position);
        }
    }

    private void openFamilyManager() {
        Map<String, String> params = new HashMap<>();
        params.put("fromPage", pageDef == null ? "" : pageDef);
        params.put("isHiddenNavLine", "1");
        params.put("type", "2");
        RNAppNewModule.startActivityForRouter(getContext(), "familyManager", GsonUtils.INSTANCE.toJson(params));
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }
}
