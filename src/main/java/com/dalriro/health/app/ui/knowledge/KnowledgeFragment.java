/*
 * Shows a paged list of essays for one category, taken from the fragment arguments, using a
 * PagingViewModel and an EssayAdapter with a load-more footer. initView builds the list and
 * adapter. createViewModel connects the view model's LiveData streams to the adapter and the
 * load-more module. loadData clears the list, starts the first refresh and installs the load-more
 * listener. The observers use adapter and loadMoreModule directly, so both must be assigned before
 * any result arrives. Every request sends the category name, content type "2", a page number and a
 * page size of 6.
 */
package com.dalriro.health.app.ui.knowledge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.dalriro.health.app.BaseFragment;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.CategoryBean;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.databinding.FragmentEssayListBinding;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.ui.knowledge.adapter.EssayAdapter;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.viewmodel.PagingViewModel;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KnowledgeFragment extends BaseFragment {

    FragmentEssayListBinding binding;
    EssayAdapter adapter;
    PagingViewModel<Content> viewModel;
    BaseLoadMoreModule loadMoreModule;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_essay_list;
    }

    /**
     * Builds the string form map the content-page call expects: searchKey is always empty, and the
     * page number and size go through String.valueOf.
     */
    private Observable<BaseResponseBody<BasePagingBean<Content>>> requestEssays(String categoryName,int current,int pageSize) {
        Map<String, String> textMap = new HashMap<>();
        textMap.put("categoryName", categoryName);
        textMap.put("contentType", "2");
        textMap.put("current", String.valueOf(current));
        textMap.put("searchKey", "");
        textMap.put("size", String.valueOf(pageSize));
        ApiService service = HttpManager.getInstance().getService(ApiService.class);
        return service.getContentPage(textMap);
    }

    @Override
    public void loadData() {
        // getArguments() is used without a check, so the fragment needs an arguments bundle. Only
        // the "category" entry may be absent; in that case no name reaches the adapter and
        // requests send an empty categoryName.
        CategoryBean category = (CategoryBean) getArguments().getSerializable("category");
        if (category != null) {
            adapter.setCategoryName(category.getCategoryName());
        }
        // Empties the list before the refresh so items from an earlier load don't stay on screen
        // while page 1 is fetched.
        adapter.setList(new ArrayList<>());
        // The refresh ignores the page values passed in by the view model and always asks for page
        // 1 with 6 items.
        viewModel.refresh((current, size) -> {
            String categoryName = "";
            if (category != null && !TextUtils.isEmpty(category.getCategoryName())) {
                categoryName = category.getCategoryName();
            }
            return requestEssays(categoryName, 1, 6);
        });
        //设置是否加载更多
        loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setEnableLoadMore(true);
        // With this set to false, load-more does not fire when the first page is too short to fill
        // the screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        // The view model's current page number is forwarded, but the pageSize argument is ignored
        // and 6 is always sent, matching the refresh.
        loadMoreModule.setOnLoadMoreListener(() -> viewModel.loadMore((current, pageSize) -> {
            String categoryName = "";
            if (category != null && !TextUtils.isEmpty(category.getCategoryName())) {
                categoryName = category.getCategoryName();
            }
            return requestEssays(categoryName, current, 6);
        }));
    }

    @Override
    public void initView(View view) {
        binding.articleRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EssayAdapter();
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
        // The last row gets a divider of size 0, so no line appears under the final item; every
        // other row gets 0.5dp. With 6 items, position 5 gets 0 and positions 0 to 4 get the line.
        // Both sides are inset by 16dp.
        HorizontalDividerItemDecoration itemDecoration =  builder.sizeProvider((FlexibleDividerDecoration.SizeProvider) (position, parent) ->
            position == adapter.getData().size() - 1 ? 0 : (int) DensityUtils.dpToPx(0.5f)).
            drawable(R.drawable.rv_hor_line).margin((int) DensityUtils.dpToPx(16),(int) DensityUtils.dpToPx(16))
            .build();
        binding.articleRv.addItemDecoration(itemDecoration);
        binding.articleRv.setAdapter(adapter);
    }

    @Override
    protected ViewModel createViewModel() {
        // The view model is scoped to this fragment and kept in a field so loadData can start
        // requests on it.
        viewModel = new ViewModelProvider(this).get(PagingViewModel.class);
        // A refresh result replaces the whole list. If it succeeds with null or empty data, an
        // empty view with the tip string is attached. An error attaches an error view instead.
        // Other statuses are ignored.
        viewModel.getRefreshData().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    adapter.setList(resource.getData());
                    if (resource.getData() == null || resource.getData().isEmpty()) {
                        EmptyAndErrorView errorView = new EmptyAndErrorView(getContext());
                        errorView.showEmpty(R.string.i18n_more_content_tips_01);
                        adapter.setEmptyView(errorView);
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
        //底部刷新监听
        viewModel.getLoadMoreData().observe(getViewLifecycleOwner(), listResource -> {
            switch (listResource.getStatus()) {
                case SUCCESS:
                    // Appends the new page. The footer's finished or end state is set by the
                    // getLoadMoreEndN observer below, not here.
                    adapter.addData(listResource.getData());
                    break;
                case ERROR:
                    // Puts the footer into its failed state so the user can trigger the load
                    // again.
                    loadMoreModule.loadMoreFail();
                    break;
                default:
                    break;
            }

        });
        viewModel.getEnableLoadMoreN().observe(getViewLifecycleOwner(), aBoolean -> loadMoreModule.setEnableLoadMore(aBoolean));
        // true switches the footer to its end state; false only marks this load as complete so
        // further pages can be requested.
        viewModel.getLoadMoreEndN().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                loadMoreModule.loadMoreEnd(false);
            } else {
                loadMoreModule.loadMoreComplete();
            }
        });
        // When a refresh already returned every item, load-more is turned back on only so that the
        // end footer can appear under that single page.
        viewModel.getRefreshAndNoMoreN().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                loadMoreModule.setEnableLoadMore(true);
                loadMoreModule.loadMoreEnd(false);
            }
        });
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because initView reaches the RecyclerView through it.
        binding = FragmentEssayListBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }
}
