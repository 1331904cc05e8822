/*
 * Shows one paged invoice list, filtered by the "type" argument and the current patient code, with
 * pull-to-refresh and load-more. A PagingViewModel drives the paging: initView, a pull refresh, a
 * patient change and a result code of 1 each call refresh with a request lambda, and load-more
 * calls loadMore. The view model's LiveData outputs then update the adapter, the refresh indicator
 * and the load-more footer. A row's action button either opens the invoicing page or shows the
 * invoice PDF after a network lookup keyed by the bill code, and tapping the bill area opens the
 * bill detail page.
 */
package com.dalriro.health.app.ui.invoice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.Gson;
import com.dalriro.health.app.BaseFragment;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.bean.request.InvoiceInfo;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.ui.invoice.InvoiceAdapter;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.TabPositionUtil;
import com.dalriro.health.app.viewmodel.PagingViewModel;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;
import com.dalriro.health.app.widget.refreshlayout.RefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InvoicedFragment extends BaseFragment {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HorizontalDividerItemDecoration dividerDecoration;
    private InvoiceAdapter adapter;
    private int invoiceType; //0:未开票 1:已开票 3:全部
    BaseLoadMoreModule loadMoreModule;
    PagingViewModel<InvoiceInfo> viewModel;
    /**
     * Stays empty until a patient arrives on the "all_invoice" event, so requests made before that
     * send patientCode as an empty string.
     */
    private String patientCode = "";
    /**
     * Set by a pull refresh so that the next LOADING state skips the full-screen loading dialog,
     * because the pull indicator is already on screen. The LOADING handler clears it.
     */
    boolean refreshing = false;

    @Override
    protected ViewModel createViewModel() {
        // getViewLifecycleOwner throws unless the fragment's view exists, so this must run after
        // the view is created. It must also run before initView, which calls viewModel.refresh.
        viewModel = new ViewModelProvider(this).get(PagingViewModel.class);
        viewModel.getRefreshData().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.getStatus()) {
                case LOADING:
                    // Each refresh emits one LOADING: after a pull refresh it only consumes the
                    // flag, and every other refresh shows the dialog.
                    if (refreshing) {
                        refreshing = false;
                    } else {
                        showDefaultLoading();
                    }
                    break;
                case SUCCESS:
                    dismissLoading();
                    refreshLayout.setRefreshing(false);
                    // setList replaces the whole list, so a refresh after a patient change drops
                    // the previous patient's rows.
                    adapter.setList(resource.getData());
                    // The empty view is attached only when the new page has no rows;
                    // BaseQuickAdapter shows it only while its data is empty.
                    if (resource.getData().isEmpty()) {
                        EmptyAndErrorView emptyView = new EmptyAndErrorView(getContext());
                        emptyView.showEmpty();
                        adapter.setEmptyView(emptyView);
                    }
                    break;
                case ERROR:
                    dismissLoading();
                    refreshLayout.setRefreshing(false);
                    // Rows already shown are kept on error, so the error view becomes visible only
                    // when the list is already empty.
                    EmptyAndErrorView emptyErrorView = new EmptyAndErrorView(getContext());
                    emptyErrorView.showError();
                    adapter.setEmptyView(emptyErrorView);
                    break;
            }
        });
        viewModel.getLoadMoreData().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    // addData appends the next page below the rows already shown.
                    adapter.addData(resource.getData());
                    break;
                case ERROR:
                    // loadMoreFail puts the footer into its failed state, from which the load can
                    // be retried, instead of ending loading.
                    loadMoreModule.loadMoreFail();
            }
        });
        // The view model decides when load-more is allowed, and the adapter's module only follows
        // that decision.
        viewModel.getEnableLoadMoreN().observe(getViewLifecycleOwner(), enableLoadMore -> loadMoreModule.setEnableLoadMore(enableLoadMore));
        viewModel.getLoadMoreEndN().observe(getViewLifecycleOwner(), end -> {
            if (end) {
                // loadMoreEnd(false) keeps the "no more" footer visible. loadMoreComplete lets the
                // next scroll to the bottom request another page.
                loadMoreModule.loadMoreEnd(false);
            } else {
                loadMoreModule.loadMoreComplete();
            }
        });
        return viewModel;
    }

    @Override
    public void initView(View rootView) {
        // A null arguments bundle would throw here; the pager in InvoiceListActivity always sets
        // one, and a missing "type" key reads as 0.
        invoiceType = getArguments().getInt("type");
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_all_invoice);
        adapter = new InvoiceAdapter(R.layout.invoice_item_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A transparent 16 dp divider serves as spacing between the cards.
        dividerDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeProvider((FlexibleDividerDecoration.DividerSizeProvider) (position, parent) -> (int) DensityUtils.dp2px(16.0F))
                .color(android.R.color.transparent)
                .build();
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setHasFixedSize(true);
        // Only these two child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.tv_handle_invoice, R.id.bill_layout);
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.bill_layout) {
                // The bill detail route receives only a flag that hides the navigation bar, and no
                // data about the tapped row.
                RNAppNewModule.startActivityForRouter(getContext(), "billDetailRNPage", "{\"isHiddenNavBar\":\"1\"}");
            } else if (id == R.id.tv_handle_invoice) {
                // Status 0 opens invoicing and status 1 shows the PDF; every other status,
                // including 2, does nothing here.
                InvoiceInfo item = (InvoiceInfo) clickedAdapter.getData().get(position);
                int invoiceStatus = item.getInvoiceStatus();
                switch (invoiceStatus) {
                    case 0:
                        openInvoicePage(item);
                        break;
                    case 1:
                        showInvoicePdf(item);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The view model passes pageNumber then pageSize to the lambda, but requestInvoices takes
        // them in the opposite order. The arguments are therefore swapped here and at every other
        // call site.
        viewModel.refresh((pageNumber, pageSize) -> requestInvoices(pageSize, pageNumber));
        initRefreshLayout();
        loadMoreModule = adapter.getLoadMoreModule();
        // With false, load-more is not triggered when the first page does not fill the screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        loadMoreModule.setOnLoadMoreListener(() -> viewModel.loadMore((pageNumber, pageSize) -> requestInvoices(pageSize, pageNumber)));

        // A patient posted under this page's key ("all_invoice", "un_invoiced" or "invoiced", as
        // the list screen posts them by tab) replaces patientCode and reloads from the first page.
        // A null patient leaves patientCode and the list unchanged.
        String eventKey = invoiceType == 0 ? "un_invoiced" : invoiceType == 1 ? "invoiced" : "all_invoice";
        LiveEventBus.getInstance().<PatientInfo>getEvent(eventKey).observe(this, new Observer<PatientInfo>() {
            @Override
            public void onChanged(PatientInfo patientInfo) {
                if (patientInfo != null) {
                    showDefaultLoading();
                    patientCode = patientInfo.getPatientCode();
                    viewModel.refresh((pageNumber, pageSize) -> requestInvoices(pageSize, pageNumber));
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.initHeader(R.color.black_01);
        refreshLayout.setOnPullRefreshListener(new RefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int offset) {
                if (offset > TabPositionUtil.marginEndOffset) {
                    return;
                }
                System.out.println("debug:distance = " + offset);
            }

            @Override
            public void onRefresh() {
                refreshing = true;
                viewModel.refresh((pageNumber, pageSize) -> requestInvoices(pageSize, pageNumber));
            }

            public void onPullStateChanged(boolean enable) {
            }
        });
    }

    /**
     * Builds the query for one page, where current is the page number and size the page size; e.g.
     * pageNumber 2 and pageSize 10 give current=2 and size=10. invoiceStatue is added only for
     * types 0 and 1, so type 3 requests invoices of every status.
     */
    protected io.reactivex.rxjava3.core.Observable<BaseResponseBody<BasePagingBean<InvoiceInfo>>> requestInvoices(int pageSize, int pageNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("current", String.valueOf(pageNumber));
        params.put("size", String.valueOf(pageSize));
        params.put("patientCode", patientCode);
        switch (invoiceType) {
            case 0:
                params.put("invoiceStatue", "0");
                break;
            case 1:
                params.put("invoiceStatue", "1");
                break;
            default:
                break;
        }
        return HttpManager.getInstance().getService(ServiceApi.class).getInvoicePage(params);
    }

    //获取pdf地址
    private void showInvoicePdf(InvoiceInfo item) {
        showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("billCode", item.getBillCode());
        // The request is scoped with AutoDispose to this fragment's ON_DESTROY, so a response that
        // arrives after that is not delivered.
        HttpManager.getInstance().getService(ServiceApi.class).getInvoicePath(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<String>>() {
                    @Override
                    public void handleError(Throwable e) {
                        dismissLoading();
                        AppLogger.logErrorTagged("getInvoiceDetail", e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<String> responseBody) {
                        dismissLoading();
                        // A null body or empty data counts as failure: the server message is shown
                        // when there is one, otherwise the generic unknown-error text, and no page
                        // opens.
                        if (null == responseBody || TextUtils.isEmpty(responseBody.getData())) {
                            Toast.makeText(getContext(), (null == responseBody || TextUtils.isEmpty(responseBody.getMsg())) ? getString(R.string.i18n_unknown_error) : responseBody.getMsg(), Toast.LENGTH_SHORT).show();
                            AppLogger.logErrorTagged("getInvoiceDetail", (null == responseBody || TextUtils.isEmpty(responseBody.getMsg())) ? "get report error" : responseBody.getMsg());
                            return;
                        }
                        // email_info is serialized on its own and stored as a string, so the PDF
                        // page receives nested JSON, e.g.
                        // {"url":"…","title":"…","email_info":"{\"mailType\":\"1\",…}"}.
                        Map<String, Object> emailInfo = new HashMap<>();
                        emailInfo.put("patientCode", patientCode);
                        emailInfo.put("mailType", String.valueOf(1));
                        emailInfo.put("userName", item.getFullName());
                        emailInfo.put("params", item.getBillCode());
                        Map<String, Object> data = new HashMap<>();
                        data.put("url", responseBody.getData());
                        data.put("title", getString(R.string.i18n_check_invoice));
                        data.put("email_info", new Gson().toJson(emailInfo));
                        RNAppNewModule.startActivityForRouter(getContext(), "pdfPage", new Gson().toJson(data));
                    }
                });
    }

    //去开票页面
    private void openInvoicePage(InvoiceInfo item) {
        showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("billCode", item.getBillCode());
        params.put("siteCode", item.getSiteCode());
        // Scoped like the PDF lookup, so it ends at this fragment's ON_DESTROY.
        HttpManager.getInstance().getService(ServiceApi.class).openInvoice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<String>>() {
                    @Override
                    public void handleError(Throwable e) {
                        dismissLoading();
                        AppLogger.logErrorTagged("getInvoiceDetail", e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<String> responseBody) {
                        dismissLoading();
                        // The same failure rule as the PDF lookup: a null body or empty data shows
                        // the server message, or the unknown-error text, and opens nothing.
                        if (null == responseBody || TextUtils.isEmpty(responseBody.getData())) {
                            Toast.makeText(getContext(), (null == responseBody || TextUtils.isEmpty(responseBody.getMsg())) ? getString(R.string.i18n_unknown_error) : responseBody.getMsg(), Toast.LENGTH_SHORT).show();
                            AppLogger.logErrorTagged("openInvoice", (null == responseBody || TextUtils.isEmpty(responseBody.getMsg())) ? "get open invoice info error" : responseBody.getMsg());
                            return;
                        }
                        Map<String, Object> data = new HashMap<>();
                        data.put("billCode", item.getBillCode());
                        // The response data is passed as the page target to
                        // RNAppNewModule.startActivity, together with the bill code as JSON, e.g.
                        // {"billCode":"B1"}.
                        RNAppNewModule.startActivity(getContext(), responseBody.getData(), new Gson().toJson(data), true);
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.all_invoiced_fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1) and RESULT_CANCELED (0) do not reload the list.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            viewModel.refresh((pageNumber, pageSize) -> requestInvoices(pageSize, pageNumber));
        }

    }
}
