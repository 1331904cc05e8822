/*
 * Shows one business's messages in a pull-to-refresh list with paging, and opens a message when
 * its row is tapped. A PagingViewModel drives the paging: the first load, pull-down and
 * scroll-to-end each hand it a lambda that builds the page request. LiveData observers set up in
 * createViewModel push the results into the adapter and into the refresh and load-more widgets.
 * createViewModel must run before initView, which calls the view model, while its observers use
 * the adapter, refresh layout and load-more module that initView creates. Tapping an unread row
 * sends a read request whose reply marks the row read, and a readAllMessage event marks every
 * loaded row read.
 */
package com.dalriro.health.app.ui.message.fragment;

import android.text.TextUtils;
import android.view.View;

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
import com.google.gson.JsonSyntaxException;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseFragment;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.MessageBean;
import com.dalriro.health.app.bean.MessageInfo;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.ui.message.adapter.MessageAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.Constants;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.LiveDataBus;
import com.dalriro.health.app.utils.MessageUtils;
import com.dalriro.health.app.viewmodel.PagingViewModel;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageFragment extends BaseFragment {

    MessageAdapter adapter;
    HorizontalDividerItemDecoration divider;
    RecyclerView recyclerView;
    BaseLoadMoreModule loadMoreModule;
    PagingViewModel<MessageBean> viewModel;

    /**
     * Taken from the fragment arguments and sent with every page request.
     */
    int businessId;
    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment;
    }

    @Override
    public void initView(View view) {
        // Bundle.getInt returns 0 when the "businessId" key is absent.
        businessId = getArguments().getInt("businessId");
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rv_service_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a transparent 16 dp gap, the same height at every position.
        divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) (position, parent) -> (int) DensityUtils.dpToPx(16.0F))
                .color(android.R.color.transparent)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setHasFixedSize(true);
        adapter = new MessageAdapter(R.layout.message_item_layout);
        recyclerView.setAdapter(adapter);
        setupRefresh();
        // The view model calls back with page number first and size second, while requestMessages
        // takes size first, hence the swapped arguments; the load-more and pull-down listeners
        // swap them in the same way.
        viewModel.refresh((pageNum, pageSize) -> requestMessages(pageSize, pageNum));
        adapter.setOnItemClickListener((clickedAdapter, clickedView, position) -> {
            MessageBean messageBean = (MessageBean) clickedAdapter.getData().get(position);
            MessageInfo messageInfo = messageBean.getMessageInfo();
            // A row without head info does nothing on tap: it is neither marked read nor opened.
            if (messageInfo == null || messageInfo.getHeadInfo() == null) {
                return;
            }

            if (messageBean.getReadStatus() == 1) {
                String id = messageBean.getId() + "";
                // The row is found again by id when the reply arrives, since the list may have
                // been refreshed meanwhile.
                readMessage(id, messageBean.getMessageInfo().getHeadInfo().getBusinessId(), position);
            }

            long msgTempId = messageInfo.getHeadInfo().getMsgTempId();
            // The template id is looked up as a string in a map that places report template codes
            // in REPORT_GROUP.
            Map<String, String> reportGroups = MessageUtils.buildGroupMap(MessageUtils.getReportCodes(), "REPORT_GROUP");
            String groupType = reportGroups.get(String.valueOf(msgTempId));
            // A miss gives null, which is replaced by an empty string because a switch on a null
            // String throws.
            if (TextUtils.isEmpty(groupType)) {
                groupType = "";
            }
            // A report message opens the PDF viewer only when its option carries a name; every
            // other template goes to the generic target handler.
            switch (groupType) {
                // 体检报告
                case "REPORT_GROUP": {
                    if (messageInfo.getOptInfo() != null && !TextUtils.isEmpty(messageInfo.getOptInfo().getOptName())) {
                        String optUrl = messageInfo.getOptInfo().getOptUri();
                        Map<String, String> paramsMap;
                        // An empty option URI still opens the viewer, with an empty map, so
                        // patientCode and reportGuid are null.
                        if (TextUtils.isEmpty(optUrl)) {
                            paramsMap = new HashMap<>();
                        } else {
                            // The option URI is read as a JSON object of string pairs, giving
                            // patientCode and reportGuid; one that is not JSON is skipped.
                            try {
                                paramsMap = new Gson().fromJson(optUrl, new StringMapTypeToken(this).getType());
                            } catch (JsonSyntaxException e) {
                                paramsMap = null;
                            }
                        }
                        // paramsMap is null only after a parse failure, and then nothing opens.
                        if (paramsMap != null) {
                            openReportPdf(paramsMap);
                        }
                    }
                    break;
                }
                default: {
                    MessageUtils.openMessageTarget(MessageFragment.this.getActivity(), messageBean.getMessageInfo());
                }
            }
        });
        // 加载更多
        loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setEnableLoadMore(true);
        // With false, a first page too short to fill the screen does not start loading another
        // page.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        loadMoreModule.setOnLoadMoreListener(() -> viewModel.loadMore((pageNum, pageSize) -> requestMessages(pageSize, pageNum)));

        // 所有消息已读
        LiveDataBus.<Integer>get("readAllMessage")
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        MessageFragment.this.markAllRead();
                    }
                });
    }

    /**
     * 打开报告pdf
     */
    @SuppressWarnings("unchecked")
    private void openReportPdf(Map<String, String> paramsMap) {
        Map<String, Object> pdfParams = new HashMap<>();
        String patientCode = paramsMap.get("patientCode");
        String reportGuid = paramsMap.get("reportGuid");
        // These two entries are written into the caller's map, which is then sent as JSON under
        // email_info. The report URL is the configured host followed by the report path filled
        // with patientCode and then reportGuid, and it is also sent on its own under url.
        paramsMap.put("mailType", String.valueOf(3));
        paramsMap.put("params", EnvConfig.EnvConfigHolder.get().getHost() + String.format(Constants.Path.ReportFile.getPath(), patientCode, reportGuid));

        pdfParams.put("url", EnvConfig.EnvConfigHolder.get().getHost() + String.format(Constants.Path.ReportFile.getPath(), patientCode, reportGuid));
        pdfParams.put("title", App.getInstance().getString(R.string.i18n_my_report));
        pdfParams.put("email_info", new Gson().toJson(paramsMap));
        // The whole parameter map travels as a single JSON string to the pdfPage route.
        RNAppNewModule.startActivityForRouter(App.getInstance(), "pdfPage", new Gson().toJson(pdfParams));
    }

    private void setupRefresh() {
        // Pull-down restarts paging through the view model with the same request as the first
        // load.
        refreshLayout.setOnRefreshListener(layout -> viewModel.refresh((pageNum, pageSize) -> requestMessages(pageSize, pageNum)));
        refreshLayout.setEnableOverScrollBounce(false);
    }


    /**
     * Left empty because initView already requests the first page.
     */
    @Override
    public void loadData() {
    }

    @Override
    protected ViewModel createViewModel() {
        viewModel = new ViewModelProvider(MessageFragment.this).get(PagingViewModel.class);
        // Loading and the refresh spinner are dismissed on every emission, whatever its status, so
        // a failed refresh does not leave the spinner running.
        viewModel.getRefreshData().observe(getViewLifecycleOwner(), resource -> {
            dismissLoading();
            refreshLayout.finishRefresh();
            switch (resource.getStatus()) {
                case SUCCESS:
                    // A successful refresh replaces the whole list, and an empty or null page also
                    // installs an empty-state view; an error installs an error-state view in the
                    // same empty-view slot.
                    adapter.setList(resource.getData());
                    if (resource.getData() == null || resource.getData().isEmpty()) {
                        EmptyAndErrorView emptyAndErrorView = new EmptyAndErrorView(getContext());
                        emptyAndErrorView.showEmpty();
                        adapter.setEmptyView(emptyAndErrorView);
                    }
                    break;
                case ERROR:
                    EmptyAndErrorView errorView = new EmptyAndErrorView(getContext());
                    errorView.showError();
                    adapter.setEmptyView(errorView);
                    break;
                default:
                    break;
            }
        });
        viewModel.getLoadMoreData().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    // A successful load-more appends its page to the list; a failed one marks the
                    // load-more footer as failed.
                    adapter.addData(resource.getData());
                    break;
                case ERROR:
                    loadMoreModule.loadMoreFail();
                    break;
                default:
                    break;
            }
        });
        viewModel.getEnableLoadMoreN().observe(getViewLifecycleOwner(), loadMore -> loadMoreModule.setEnableLoadMore(loadMore));
        viewModel.getLoadMoreEndN().observe(getViewLifecycleOwner(), loadMoreEnd -> {
            // true means there are no further pages and load-more is ended; false completes this
            // load and lets the next one start.
            if (loadMoreEnd) {
                loadMoreModule.loadMoreEnd(false);
            } else {
                loadMoreModule.loadMoreComplete();
            }
        });
        return viewModel;
    }

    protected Observable<BaseResponseBody<BasePagingBean<MessageBean>>> requestMessages(int pageSize, int pageNum) {
        Map<String, String> map = new HashMap<>();
        // For page 2 of size 10 with business 5, the map holds current=2, size=10, businessId=5
        // and channelTypeCode=SL.
        map.put("current", String.valueOf(pageNum));
        map.put("size", String.valueOf(pageSize));
        map.put("businessId", String.valueOf(businessId));
        map.put("channelTypeCode", "SL");
        return HttpManager.getInstance().getService(ServiceApi.class)
                .getMessagePage(map);
    }

    /**
     * 阅读消息
     */
    public void readMessage(String id, long businessId, int position) {
        // The request runs on the IO scheduler and its reply is handled on the main thread. The
        // subscription is disposed at ON_DESTROY, so no callback reaches a destroyed fragment.
        HttpManager.getInstance().getService(ServiceApi.class)
                .readMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody>() {
                    @Override
                    public void handleError(Throwable e) {
                        AppLogger.logErrorTagged("readIndexMessage", e.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody baseResponseBody) {
                        // A non-zero code counts as failure and is only logged, so the row stays
                        // unread.
                        if (baseResponseBody.getCode() != 0) {
                            AppLogger.logErrorTagged("readIndexMessage", baseResponseBody.getMsg());
                        } else {
                            // This businessId is the parameter, the message's own business id from
                            // its head info, which shadows the fragment field of the same name.
                            LiveDataBus.get("readSingleMessage").setValue(businessId);
                            int current = findPositionById(id);
                            // When the row has dropped out of the list, nothing is marked.
                            if (current >= 0) {
                                adapter.markAsRead(current);
                            }
                        }
                    }
                });
    }

    /**
     * Linear search that compares ids as strings and returns the first match or -1; id "42" stored
     * at index 3 gives 3.
     */
    private int findPositionById(String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            MessageBean item = adapter.getData().get(i);
            if (id.equals(item.getId() + "")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 清除当前页面未读
     */
    public void markAllRead() {
        // Only local data changes; no request is sent.
        adapter.markAllAsRead();
    }
}
