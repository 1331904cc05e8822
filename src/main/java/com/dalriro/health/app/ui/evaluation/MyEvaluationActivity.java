/*
 * A paged list of the user's evaluations, filtered by the patient chosen in a patient selector.
 * Every load, whether first load, refresh after a selection or returned result, or load-more, goes
 * through the paging view model with loadEvaluations as the page request builder. getMainViewModel
 * creates that view model and routes its refresh, load-more and paging-state LiveData into the
 * adapter and its load-more module. Tapping a row's evaluation button opens a page built from that
 * row's ids.
 */
package com.dalriro.health.app.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.bean.request.EvaluationBean;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.ui.evaluation.adapter.EvaluationAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.viewmodel.PagingViewModel;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.PatientSelectView;
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeader;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MyEvaluationActivity extends BaseActivity {

    /**
     * Patient filter for every page request; seeded from the parameters extra and replaced on each
     * selection, with null or empty sent as "".
     */
    String patientCode = "";

    /**
     * Pairs decoded from the parameters JSON extra; only patientCode is read from it.
     */
    Map<String, String> parameters = new HashMap<>();

    EvaluationAdapter adapter;
    BaseLoadMoreModule loadMoreModule;

    PagingViewModel<EvaluationBean> viewModel;
    CommonHeader header;
    RecyclerView recyclerView;

    PatientSelectView patientSelectView;

    /**
     * Builds one page request: page 2 with size 10 sends current=2, size=10 and the patient code.
     * Callers receive (page, size) and swap them into this (size, page) order.
     */
    private Observable<BaseResponseBody<BasePagingBean<EvaluationBean>>> loadEvaluations(int size, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("patientCode", TextUtils.isEmpty(patientCode)? "" : patientCode);
        return HttpManager.getInstance().getService(ServiceApi.class).getSatisfactionPage(params);
    }

    private void initView() {

        // Malformed JSON is only logged; the map stays empty and patientCode becomes null, which
        // loadEvaluations sends as "".
        try {
            String pars = getIntent().getStringExtra("parameters");
            if (!TextUtils.isEmpty(pars)) {
                parameters.putAll(new Gson().fromJson(pars, new TypeToken<Map<String, String>>() {
                }.getType()));
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }
        patientCode = parameters.get("patientCode");

        header = findViewById(R.id.header);
        recyclerView = findViewById(R.id.rv_evaluation);
        header.setCenterText(getResources().getString(R.string.i18n_evaluate));

        patientSelectView = findViewById(R.id.patientSelectView);
        patientSelectView.setAuthCode("EPISODE");
        if (!TextUtils.isEmpty(patientCode)) {
            patientSelectView.setPatientCode(patientCode);
        }
        patientSelectView.setOnSelectListener(new PatientSelectDialogFragment.SelectionListener() {
            @Override
            public void onDismiss() {


            }

            @Override
            public void onPatientSelected(@NotNull PatientSelectDialogFragment dialogFragment, @Nullable PatientInfo patientInfo, @Nullable Integer position, boolean isNew, boolean hasAuth) {
                // A null patient sends an empty code; either way the list is reloaded through
                // refresh.
                MyEvaluationActivity.this.patientCode = patientInfo == null ? "" : patientInfo.getPatientCode();
                viewModel.refresh((page, size) -> loadEvaluations(size, page));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluationAdapter(R.layout.evaluation_item_layout);
        recyclerView.setAdapter(adapter);
        // viewModel must already exist here, and it is assigned only in getMainViewModel.
        viewModel.refresh((page, size) -> loadEvaluations(size, page));
        adapter.addChildClickViewIds(R.id.tv_to_evaluation);
        // Only the tv_to_evaluation child registered above triggers this. The URL is the evaluate
        // host plus /v2/ with the row's episode code as id and its own id as satisfactionSource.
        adapter.setOnItemChildClickListener((basex, view, position) -> {
            EvaluationBean bean = adapter.getData().get(position);
            RNAppNewModule.startActivity(this, EnvConfig.INSTANCE.getConfig().getWeb().getEvaluateHost() + "/v2/?id=" + bean.getEpisodeCode() + "&satisfactionSource=" + bean.getId(), "{}", true);
        });
        loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setEnableLoadMore(true);
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        // Load-more uses the same request builder; its outcome arrives through the load-more
        // observers in getMainViewModel.
        loadMoreModule.setOnLoadMoreListener(() -> viewModel.loadMore((page, size) -> loadEvaluations(size, page)));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; other results keep the current list.
        if (resultCode == RESULT_OK) {
            viewModel.refresh((page, size) -> loadEvaluations(size, page));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_evaluation_activity);
        initView();

    }

    @Override
    protected ViewModel getMainViewModel() {

        // LiveData delivers only once the activity is started, after onCreate has run initView, so
        // adapter and loadMoreModule are set when these observers run.
        viewModel = ViewModelProviders.of(this).get(PagingViewModel.class);
        viewModel.getRefreshData().observe(this, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    dismissLoading();
                    // setList replaces the whole list; a null or empty result also installs an
                    // empty-state view.
                    adapter.setList(resource.getData());
                    if (resource.getData() == null || resource.getData().isEmpty()) {
                        EmptyAndErrorView emptyView = new EmptyAndErrorView(this);
                        emptyView.showEmpty();
                        adapter.setEmptyView(emptyView);
                    }
                    break;
                case ERROR:
                    dismissLoading();
                    // A failed refresh installs an error view as the adapter's empty view.
                    EmptyAndErrorView errorView = new EmptyAndErrorView(this);
                    errorView.showError();
                    adapter.setEmptyView(errorView);
                    break;
                case LOADING:
                    // Only refresh shows the loading indicator; load-more has no LOADING branch.
                    showLoading();
                    break;
            }
        });
        viewModel.getLoadMoreData().observe(this, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    // Load-more pages are appended to the current list.
                    adapter.addData(resource.getData());
                    break;
                case ERROR:
                    loadMoreModule.loadMoreFail();
                    break;
            }
        });

        viewModel.getEnableLoadMoreN().observe(this, enable -> {
            loadMoreModule.setEnableLoadMore(enable);
        });

        viewModel.getLoadMoreEndN().observe(this, loadMoreEnd -> {
            // true means no further pages and ends loading; false completes this load so the next
            // can be requested.
            if (loadMoreEnd) {
                loadMoreModule.loadMoreEnd(false);
            } else {
                loadMoreModule.loadMoreComplete();
            }
        });
        return viewModel;
    }
}
