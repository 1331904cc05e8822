/*
 * Runs the knowledge-article home screen: a fixed list of recommended articles at the top, and
 * below it one KnowledgeFragment page per category in a ViewPager2 driven by a tab strip.
 * categories and categoryNames are filled in step from the same server reply. Index 0 is always a
 * local "all" entry with id -1, so a tab index, a page index and a list index all name the same
 * category. A pull to refresh reloads both requests. When there are many categories, an icon opens
 * CategoryActivity, and the string id it returns is matched against categories to switch pages.
 */
package com.dalriro.health.app.ui.knowledge;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.CategoryBean;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.databinding.EssayHomeActivityBinding;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.ui.knowledge.adapter.EssayTopAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.AppBarStateChangeListener;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeActivity extends BaseActivity {

    /**
     * The view binding is set to null once the activity is destroyed, so it can only be used
     * between onCreate and onDestroy.
     */
    EssayHomeActivityBinding binding;
    List<String> categoryNames;
    List<CategoryBean> categories;

    EssayTopAdapter essayTopAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EssayHomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the tab listeners before the binding reference is dropped, so that none of them
        // keeps running against views that have been torn down.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding = null;
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }

    private void initView() {
        categoryNames = new ArrayList<>();
        categories = new ArrayList<>();
        //默认不显示搜索icon
        binding.header.hideImgRight(true);
        // Refresh re-issues both requests. Only the category callbacks call finishRefresh, so the
        // spinner stops when the category list answers, whatever happens to the recommendations.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadRecommendedArticles("");
            loadCategoryTabs();
        });
        binding.refreshLayout.setEnableOverScrollBounce(false);
        binding.searchLlSearch.setOnClickListener(v -> {
            RNAppNewModule.startActivityForRouter(this, "searchPage");
        });
        binding.ifCategory.setOnClickListener(v -> {
            CategoryBean categoryBean = null;
            // Opens the picker with the current page's category only when the pager index lies
            // inside categories. Before any categories load, the size is 0, so 0 <= -1 fails and
            // no categoryId extra is sent.
            if(binding.viewpager.getCurrentItem()>=0&&binding.viewpager.getCurrentItem()<= categories.size()-1) {
                categoryBean = categories.get(binding.viewpager.getCurrentItem());
            }
            Intent intent = new Intent(KnowledgeActivity.this, CategoryActivity.class);
            if (null != categoryBean) {
                intent.putExtra("categoryId",categoryBean.getId());
            }
            // The type is fixed at 2, the same value loadCategoryTabs sends, so the picker asks
            // for the same category set as the tabs.
            intent.putExtra("type", 2);
            // The result comes back through onActivityResult as a string "categoryId" extra.
            startActivityForResult(intent,333);
        });
        binding.header.getImgRight().setOnClickListener(v ->{
            RNAppNewModule.startActivityForRouter(this,"searchPage");
        });
        // The distance the app bar must scroll before the header's search icon appears, converted
        // from dp once and captured by the listener below.
        int trigger = (int)DensityUtils.dp2px(47);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                // verticalOffset is zero or negative as the bar collapses. If trigger came to
                // 141px, an offset of -100 keeps the right image hidden and -150 shows it.
                binding.header.hideImgRight(Math.abs(verticalOffset) < trigger);
            }

        });
        // Holds the recommended articles. Its contents are replaced whenever
        // loadRecommendedArticles succeeds.
        essayTopAdapter = new EssayTopAdapter(R.layout.essay_top_item);
        //分割线
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(KnowledgeActivity.this)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) (position, parent) -> (int) DensityUtils.dp2px(0.5f))
                .drawable(R.drawable.rv_hor_line)
                .marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                    @Override
                    public int dividerLeftMargin(int position, RecyclerView parent) {
                        return (int) DensityUtils.dp2px(16f);
                    }

                    @Override
                    public int dividerRightMargin(int position, RecyclerView parent) {
                        return (int) DensityUtils.dp2px(42f);
                    }

                })
                .build();
        binding.rvEssayTop.addItemDecoration(itemDecoration);
        // Turns off the list's own vertical scrolling, so drags over it are left to the
        // surrounding layouts.
        binding.rvEssayTop.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvEssayTop.setAdapter(essayTopAdapter);
        // Both requests start together and are independent, so they can return in either order.
        loadRecommendedArticles("");
        loadCategoryTabs();
    }


    /**
     * 获取标签（类别）
     */
    private void loadCategoryTabs() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Keys and values go out as strings, so the fixed type 2 is sent as "2".
        map.put("type", String.valueOf(2));
        HttpManager.getInstance().getService(ApiService.class)
                .getCategoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<CategoryBean>>>() {
                    @Override
                    public void handleError(Throwable t) {
                        // finishRefresh and dismissLoading run on both paths, so a failed load
                        // still clears the refresh spinner and the loading view.
                        binding.refreshLayout.finishRefresh();
                        dismissLoading();
                        AppLogger.logErrorTagged("getCategoryList", t.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<CategoryBean>> value) {
                        binding.refreshLayout.finishRefresh();
                        dismissLoading();
                        if (value.getCode() == 0) {
                            // Both lists are emptied before refilling, so a refresh never appends
                            // duplicates, and they are rebuilt in step: "all" first, then the
                            // server entries in order.
                            categoryNames.clear();
                            categories.clear();
                            categoryNames.add(getString(R.string.i18n_all));
                            CategoryBean allCategory =new CategoryBean();
                            allCategory.setCategoryName(getString(R.string.i18n_all));
                            allCategory.setId(-1);
                            categories.add(allCategory);
                            for (CategoryBean item : value.getData()) {
                                categoryNames.add(item.getCategoryName());
                                categories.add(item);
                            }
                            // The count includes "all", so the picker icon and the gradient appear
                            // only when the server returns at least nine categories. With eight,
                            // the size is 9 and both stay hidden.
                            binding.ifCategory.setVisibility(categories.size()>=10?View.VISIBLE:View.GONE);
                            binding.vGradient.setVisibility(categories.size()>=10?View.VISIBLE:View.GONE);
                            // A fresh adapter is installed after every successful load, so the
                            // pages are rebuilt from the refilled lists and the pager goes back to
                            // the first page.
                            setupViewPager();
                        }

                        AppLogger.logErrorTagged("getCategoryList", new Gson().toJson(value));

                    }
                });
    }

    /**
     * 设置动态页面Viewpager详情
     */

    private void setupViewPager() {
        binding.viewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its own fragment. Page 0 receives an empty bundle, meaning no
                // category filter, and every other page receives its CategoryBean under
                // "category".
                Fragment fragment = new KnowledgeFragment();
                Bundle bundle = new Bundle();
                // 第一页是全部数据
                if (position != 0) {
                    bundle.putSerializable("category", categories.get(position));
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // The count follows categoryNames, which always holds as many entries as
                // categories, so createFragment's categories.get(position) stays in range.
                return categoryNames.size();
            }
        });
        binding.viewpager.setCurrentItem(0);//默认显示位置
        if (null != categories) {
            // Setting the limit to the category count keeps every page alive once it has been
            // created, so changing tabs does not rebuild the fragments.
            binding.viewpager.setOffscreenPageLimit(categories.size());//预加载数量等于数据的长度
        }

        // The tab strip takes its labels from categoryNames and follows the same pager, so the tab
        // indices match the page indices.
        binding.tabLayout.setUpCustomStyle(categoryNames, binding.viewpager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any RESULT_OK result that carries data, whichever request code started it.
        if (null != data && resultCode == RESULT_OK) {

            // CategoryActivity sends the id as a string, so the match below compares string forms.
            String categoryId = data.getStringExtra("categoryId");
            if(TextUtils.isEmpty(categoryId)){
                /**
                 * categoryId为空时，选中“全部”页
                 */
                binding.viewpager.setCurrentItem(0);
                return;

            }
            // A returned "-1" matches the "all" entry at index 0. An id that matches nothing
            // leaves the current page unchanged.
            for (int i = 0; i < categories.size(); i++) {
                if (TextUtils.equals(String.valueOf(categories.get(i).getId()),categoryId)) {
                    binding.viewpager.setCurrentItem(i);
                    break;
                }
            }
        }

    }

    /**
     * 请求推荐文章接口
     * */


    private void loadRecommendedArticles(String cateId) {
        // Every call shown passes an empty cateId. This request shows no loading view and never
        // touches the refresh layout.
        HttpManager.getInstance().getService(ApiService.class)
                .getRecommendedContent(cateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<Content>>>() {
                    @Override
                    public void handleError(Throwable t) {
                        AppLogger.logErrorTagged("recommendationArticle", t.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<Content>> value) {
                        //根据Code处理数据
                        if (value.getCode() == 0) {
                            // Replaces the whole list with the new data. On an error or a non-zero
                            // code the previous articles stay on screen.
                            essayTopAdapter.setList(value.getData());
                        } else {
                            AppLogger.logErrorTagged("recommendationArticle",new Gson().toJson(value));
                        }
                    }
                });
    }
}
