/*
 * Shows the user's family members as a list: members fetched from the server come first, then a
 * fixed set of empty "add" slots for each relation not yet filled. The list starts with
 * placeholders only. Each resume refetches it and replaces it through mergeWithPlaceholders, so
 * returning from an add or detail page shows fresh data. A stored ADD_PATIENT value acts as a
 * one-shot signal that routes to the info-completion page on the next resume. The header fades
 * from transparent to white as the content scrolls.
 */
package com.dalriro.health.app.ui.family;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.ui.family.adapter.AddFamilyAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.widget.dialog.PatientCodeDialogFragment;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AddFamilyActivity extends BaseActivity {
    /**
     * Relation codes for the placeholder slots, in display order. Code 4 is last so the "other
     * relative" slot always ends the list, which the adapter relies on when it gives the final row
     * its own layout.
     */
    private static final int[] AUTH_RELATIONS = {1, 5, 3, 2, 4};

    CommonHeader header;
    NestedScrollView scrollView;
    RecyclerView familyRecycler;

    HorizontalDividerItemDecoration dividerDecoration;
    AddFamilyAdapter adapter;
    List<PatientInfo> patientList;
    /**
     * Set after the first successful response, so later refreshes on resume run without the
     * loading dialog.
     */
    boolean loaded = false;

    /**
     * Each call builds fresh placeholder objects, so removing entries from one list never affects
     * another.
     */
    private List<PatientInfo> buildPlaceholderList() {
        List<PatientInfo> list = new ArrayList<>();
        for (int relation : AUTH_RELATIONS) {
            PatientInfo pInfo = new PatientInfo();
            pInfo.setAuthRelation(relation);
            pInfo.setEmpty(true);
            list.add(pInfo);
        }
        return list;
    }

    private void loadFamilyList() {
        if (!loaded) {
            showLoading();
        }
        // The request is disposed with the activity lifecycle, so its callbacks do not run after
        // the screen is gone.
        HttpManager.getInstance().getService(ApiService.class).getMergedRelationList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<PatientInfo>>>() {
                    @Override
                    public void handleError(Throwable e) {
                        dismissLoading();
                        AppLogger.logErrorTagged("getFamilyList", e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<PatientInfo>> data) {
                        dismissLoading();
                        loaded = true;
                        // On a non-zero code or null data, the list already shown is left as it
                        // was.
                        if (data.getCode() == 0 && data.getData() != null) {
                            adapter.setData(mergeWithPlaceholders(data.getData()));
                        }
                        AppLogger.logErrorTagged("getFamilyList", new Gson().toJson(data));
                    }
                });
    }

    /**
     * Appends every fetched patient in server order, and for each one removes the last remaining
     * placeholder with the same relation. Relation 4 is the exception: its slot is never removed,
     * since several other relatives may exist. Example: fetched relations [1, 4, 4] give [p1, p4,
     * p4, slot5, slot3, slot2, slot4]. A fetched patient with a null relation would throw on
     * intValue.
     */
    private List<PatientInfo> mergeWithPlaceholders(List<PatientInfo> data) {
        // The field is rebuilt here, so whatever it held before is discarded before matching.
        patientList = buildPlaceholderList();
        List<PatientInfo> result = new ArrayList() {{
            for (PatientInfo pInfo : data) {
                add(pInfo);
                for (int i = patientList.size() - 1; i >= 0; i--) {
                    if (pInfo.getAuthRelation().intValue() == patientList.get(i).getAuthRelation().intValue()
                            && pInfo.getAuthRelation().intValue() != 4) { // 其他亲属 4 可多个
                        patientList.remove(i);
                        break;
                    }
                }
            }
        }};
        // Leftover placeholders keep the AUTH_RELATIONS order and follow all fetched patients.
        result.addAll(patientList);
        return result;
    }

    /**
     * 初始化ui
     */
    private void initView() {
        header = findViewById(R.id.common_header);
        scrollView = findViewById(R.id.ns_family);
        header.setBackground(getResources().getColor(android.R.color.transparent));
        header.setCenterText(R.string.i18n_family);
        header.setCommonHeaderListener(new CommonHeaderListener() {

            @Override
            public void onLeftClick() {
                AddFamilyActivity.this.finish();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {
            }
        });
        familyRecycler = findViewById(R.id.rv_family);
        familyRecycler.setLayoutManager(new LinearLayoutManager(this));
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Progress runs from 0 at the top to 1 after scrolling 188dp minus the header height.
            // For instance, with 564px for 188dp and a 164px header, scrollY 200 gives 0.5, a
            // color halfway between the two whites.
            float scrollAlpha = ((float) scrollY) / ((float) (DensityUtils.dp2px(188) - header.getHeight()));
            // Only the upper end is clamped, so the evaluator never passes fully opaque white.
            int btnBgColor = (int) argbEvaluator.evaluate(scrollAlpha > 1 ? 1 : scrollAlpha, ContextCompat.getColor(this, R.color.white_transparent), ContextCompat.getColor(this, R.color.white));
            header.setBackgroundColor(btnBgColor);
            // The header's bottom line stays hidden until the fade is complete.
            header.hideBtnLine(scrollAlpha < 1);
        });
        //create horizontal divider
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(this);
        HorizontalDividerItemDecoration dividerItemDecoration = (HorizontalDividerItemDecoration)
                builder.sizeProvider((FlexibleDividerDecoration.DividerSizeProvider) (position, parent) -> (int) DensityUtils.dp2px(16))
                        .colorResId(android.R.color.transparent)
                        .build();
        dividerDecoration = dividerItemDecoration;
        adapter = new AddFamilyAdapter(this, null, new int[]{R.layout.add_family_item, R.layout.family_person_item, R.layout.add_family_other_item});

        familyRecycler.addItemDecoration(dividerDecoration);
        familyRecycler.setAdapter(adapter);
        // Placeholders are shown at once, so the screen is not empty while the first request runs.
        patientList = buildPlaceholderList();
        adapter.setData(patientList);

        // The adapter fires this only from a fetched patient's code area, so the item always
        // carries a patient code.
        adapter.setItemClickListener((view, position, item) -> {
            PatientCodeDialogFragment.Builder patientCodeDialog = new PatientCodeDialogFragment.Builder();
            patientCodeDialog.setPatientCode(item.getPatientCode());
            patientCodeDialog.setButtonText(AddFamilyActivity.this.getString(R.string.i18n_JKuwaLHX_1630404432064_info));
            patientCodeDialog.build().showCentered(getSupportFragmentManager());
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is cleared only on a fresh start. A leftover value from an earlier visit
        // therefore does not open the completion page, while a recreated activity keeps a pending
        // one.
        if (savedInstanceState == null) {
            SpUtils.remove("ADD_PATIENT");
        }
        setContentView(R.layout.add_family_activity);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume is how changes made on pages opened from this screen show up
        // here.
        loadFamilyList();
        String patientStr = SpUtils.getString("ADD_PATIENT");
        if (!TextUtils.isEmpty(patientStr)) {
            // The value is removed before routing, so the completion page opens once per stored
            // value.
            SpUtils.remove("ADD_PATIENT");
            RNAppNewModule.startActivityForRouter(this, "improveInfoRNPage", patientStr);
        }
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }
}
