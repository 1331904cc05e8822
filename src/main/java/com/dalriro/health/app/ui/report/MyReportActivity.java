/*
 * Shows a paged list of reports for one chosen patient and opens a report's detail page when a row
 * is tapped. At launch, the "parameters" JSON fills parameterMap, and its patientCode seeds both
 * the patient selector and the first query. Every page request goes through requestReportPage with
 * the current patientCode. PagingViewModel runs refresh and loadMore, and the LiveData observers
 * set up in getMainViewModel push the results into ReportAdapter and its load-more footer. Picking
 * another patient replaces patientCode and refreshes the list; a tap passes a storage permission
 * check before the report URL is built and routed through RNAppNewModule.
 */
package com.dalriro.health.app.ui.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.ConfigBean;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.bean.request.ReportBean;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.ui.report.adapter.ReportAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.Constants;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.viewmodel.PagingViewModel;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.PatientSelectView;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tbruyelle.rxpermissions3.Permission;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MyReportActivity extends BaseActivity {

    CommonHeader commonHeader;
    RecyclerView recyclerView;
    ReportAdapter reportAdapter;
    BaseLoadMoreModule loadMoreModule;
    PatientSelectView patientSelectView;
    /**
     * Starts empty; initView overwrites it from parameterMap, where it becomes null if the key is
     * absent, and requestReportPage sends "" in that case.
     */
    String patientCode = "";
    PagingViewModel<ReportBean> pagingViewModel;
    /**
     * Filled once in initView from the "parameters" intent extra; only its "patientCode" entry is
     * read afterwards.
     */
    Map<String, String> parameterMap = new HashMap<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_report_activity);
        initView();
    }

    @Override
    protected ViewModel getMainViewModel() {
        // initView calls pagingViewModel.refresh and this is the only place pagingViewModel is
        // assigned, so this method must have run before initView.
        pagingViewModel = new ViewModelProvider(this).get(PagingViewModel.class);
        // LOADING shows the progress indicator, SUCCESS swaps the data in and installs an
        // empty-state view for an empty result, and ERROR installs an error-state view in the same
        // empty-view slot.
        pagingViewModel.getRefreshData().observe(this, listResource -> {
            switch (listResource.getStatus()) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    dismissLoading();
                    // setList replaces rather than appends, so a refresh after switching patients
                    // leaves no rows from the previous patient.
                    reportAdapter.setList(listResource.getData());
                    if (listResource.getData().isEmpty()) {
                        EmptyAndErrorView emptyAndErrorView = new EmptyAndErrorView(this);
                        emptyAndErrorView.showEmpty();
                        reportAdapter.setEmptyView(emptyAndErrorView);
                    }
                    break;
                case ERROR:
                    dismissLoading();
                    EmptyAndErrorView emptyAndErrorView = new EmptyAndErrorView(this);
                    emptyAndErrorView.showError();
                    reportAdapter.setEmptyView(emptyAndErrorView);
                    break;
                default:
                    break;
            }
        });

        // Later pages are appended with addData; a failed page calls loadMoreFail so the footer
        // shows the failed state.
        pagingViewModel.getLoadMoreData().observe(this, listResource -> {
            switch (listResource.getStatus()) {
                case SUCCESS:
                    reportAdapter.addData(listResource.getData());
                    break;
                case ERROR:
                    loadMoreModule.loadMoreFail();
                    break;
                default:
                    break;
            }
        });

        // Whenever the view model emits, this overrides the true that initView sets on the footer.
        pagingViewModel.getEnableLoadMoreN().observe(this, enableLoadMore -> loadMoreModule.setEnableLoadMore(enableLoadMore));
        // An end signal closes the footer with loadMoreEnd(false), passing false as its gone flag;
        // otherwise loadMoreComplete readies it for the next page.
        pagingViewModel.getLoadMoreEndN().observe(this, end -> {
            if (end) {
                loadMoreModule.loadMoreEnd(false);
            } else {
                loadMoreModule.loadMoreComplete();
            }
        });
        return pagingViewModel;
    }

    /**
     * Position indexes reportAdapter's data as it is when openReportPage runs, which after a
     * permission prompt is later than the tap.
     */
    private void onReportItemClick(int position) {
        // Ask for storage access before opening the report, unless already handled
        if (!PermissionHelper.INSTANCE.isPermissionGranted(MyReportActivity.this, "android.permission-group.STORAGE")
                && !PermissionHelper.INSTANCE.isPermissionGroupConfigured("android.permission-group.STORAGE")) {
            // The request only starts when the storage group is neither granted nor already
            // configured; in every other case the else branch opens the report straight away.
            PermissionHelper.INSTANCE.requestPermissionsWithNamesForActivity(MyReportActivity.this, PermissionHelper.INSTANCE.getPermissionsForGroup("android.permission-group.STORAGE"), new String[]{"android.permission-group.STORAGE"}, new PermissionHelper.PermissionCall() {
                @Override
                public void onPermissionGranted(@NotNull Permission permission) {
                    openReportPage(reportAdapter.getData().get(position));
                }

                @Override
                public void onPermissionDenied(@NotNull FragmentManager fragmentManager, @NotNull Permission permission, boolean neverAskAgainSelected) {
                    // A plain denial does nothing and the report is not opened; only when
                    // never-ask-again was chosen is a dialog shown whose confirm button opens this
                    // app's system settings page.
                    if (neverAskAgainSelected) {
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        builder.setTitle(App.getInstance().getString(R.string.i18n_storage_tips_01));
                        builder.setContent(App.getInstance().getString(R.string.i18n_storage_tips_02));
                        builder.setConfirmClickListener(v -> {
                            try {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package" URI with this app's package name points the
                                // settings screen at this app's details.
                                Uri uri = Uri.fromParts("package", App.getInstance().getPackageName(), null);
                                intent.setData(uri);
                                MyReportActivity.this.startActivity(intent);
                            } catch (Exception e) {
                            }
                        });
                        ConfirmDialogFragment fragment = builder.build();
                        fragment.show(getSupportFragmentManager());
                    }
                }
            });
        } else {
            openReportPage(reportAdapter.getData().get(position));
        }
    }

    /**
     * The URL is the configured host followed by the ReportFile path template filled with the
     * patient ID, then the report GUID, so the template's two placeholders must keep that order.
     */
    private void openReportPage(ReportBean reportBean) {
        ConfigBean config = EnvConfig.INSTANCE.getConfig();
        String url = config.getHost() + String.format(Constants.Path.ReportFile.getPath(), reportBean.getPatientID(), reportBean.getReportGuid());
        // Collects report and patient fields, the same URL under "params" and a fixed mailType of
        // "3"; it is serialized to a JSON string and nested as a string value inside the param
        // JSON, so the receiver has to parse it twice.
        Map<String, String> emailInfo = new HashMap<>();
        emailInfo.put("patientCode", reportBean.getPatientID());
        emailInfo.put("mailType", String.valueOf(3));
        emailInfo.put("userName", reportBean.getPatientName());
        emailInfo.put("reportGuid", reportBean.getReportGuid());
        emailInfo.put("reportPubDt", reportBean.getReportPubDt());
        emailInfo.put("reportType", reportBean.getReportType());
        emailInfo.put("params", url);
        emailInfo.put("email", reportBean.getPatientEmail());
        Map<String, String> param = new HashMap<>();
        param.put("url", url);
        param.put("title", getString(R.string.i18n_my_report));
        param.put("email_info", new Gson().toJson(emailInfo));
        // The route "reportDetailPage" receives one JSON string with the keys url, title and
        // email_info.
        RNAppNewModule.startActivityForRouter(this, "reportDetailPage", new Gson().toJson(param));
    }

    /**
     * pageNum is sent as "current" and pageSize as "size", so pageSize 10 and pageNum 2 give
     * current=2 and size=10; an empty or null patientCode becomes "", so the patientCode key is
     * always present.
     */
    private Observable<BaseResponseBody<BasePagingBean<ReportBean>>> requestReportPage(int pageSize, int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("current", String.valueOf(pageNum));
        map.put("size", String.valueOf(pageSize));
        map.put("patientCode", TextUtils.isEmpty(patientCode) ? "" : patientCode);
        return HttpManager.getInstance().getService(ServiceApi.class).getHisReportAuthPage(map);
    }

    private void initView() {
        try {
            // A missing or empty extra leaves parameterMap empty; malformed JSON is logged and
            // also leaves it empty, because fromJson throws before putAll runs.
            String parameters = getIntent().getStringExtra("parameters");
            if (!TextUtils.isEmpty(parameters)) {
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> map = new Gson().fromJson(parameters, type);
                parameterMap.putAll(map);
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }

        // Becomes null when the key is absent; later checks use TextUtils.isEmpty, which treats
        // null and "" alike.
        patientCode = parameterMap.get("patientCode");

        commonHeader = findViewById(R.id.common_header);
        recyclerView = findViewById(R.id.rv_evaluation);
        commonHeader.setCenterText(getResources().getString(R.string.i18n_my_report));
        commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {
            }
        });

        patientSelectView = findViewById(R.id.patientSelectView);
        patientSelectView.setAuthCode("REPORT");
        // The launch patient is preselected only when one was passed, so the selector and the
        // first query show the same patient.
        if (!TextUtils.isEmpty(patientCode)) {
            patientSelectView.setPatientCode(patientCode);
        }
        patientSelectView.setOnSelectListener(new PatientSelectDialogFragment.SelectionListener() {
            @Override
            public void onPatientSelected(@NotNull PatientSelectDialogFragment dialog, @Nullable PatientInfo selected, @Nullable Integer position, boolean isAuth, boolean isAllPatient) {
                // A null selection queries with an empty patientCode instead of keeping the
                // previous patient.
                patientCode = selected == null ? "" : selected.getPatientCode();
                // Results arrive through the refresh observer, which replaces the list rather than
                // appending to it.
                pagingViewModel.refresh((pageIndex, pageSize) -> requestReportPage(pageSize, pageIndex));
            }

            @Override
            public void onDismiss() {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the first refresh below, since the refresh observer writes
        // into it.
        reportAdapter = new ReportAdapter(R.layout.report_item_layout);
        recyclerView.setAdapter(reportAdapter);

        // The paging callback supplies (page index, page size)
        pagingViewModel.refresh((pageIndex, pageSize) -> requestReportPage(pageSize, pageIndex));
        reportAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                onReportItemClick(position);
            }
        });

        // getLoadMoreModule works here because ReportAdapter implements LoadMoreModule.
        loadMoreModule = reportAdapter.getLoadMoreModule();
        loadMoreModule.setEnableLoadMore(true);
        // With this set to false, load more is not triggered when the first page does not fill the
        // screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // This uses the same request builder as refresh, so later pages use whatever
                // patientCode is current when the user scrolls.
                pagingViewModel.loadMore(((pageIndex, pageSize) -> requestReportPage(pageSize, pageIndex)));
            }
        });
    }
}
