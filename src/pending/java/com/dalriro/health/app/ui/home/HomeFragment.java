/*
 * Runs the home screen's sections: search bar, nav menu, banner, to-do tasks, recent doctors,
 * videos, articles and goods. Each section has a HomeViewModel request whose LiveData observer
 * fills an adapter and shows or hides the section. Observers are registered in initViewModel.
 * initView and initRefreshView wire the views and issue the first requests. onResume and
 * pull-to-refresh repeat the requests. The nav and red-dot responses share navRedDot: a dot
 * response caches the counts, and the next nav response copies them into its items.
 */
package com.dalriro.health.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.BaseFragment;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.MainActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.NavRedDot;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.data.bean.VideoDetailResponse;
import com.dalriro.health.app.databinding.FragmentHomeBinding;
import com.dalriro.health.app.delegate.ContentChangeDelegate;
import com.dalriro.health.app.helper.LangUpdateHelper;
import com.dalriro.health.app.ui.home.adapter.DoctorsAdapter;
import com.dalriro.health.app.ui.home.adapter.GoodAdapter;
import com.dalriro.health.app.ui.home.adapter.TasksAdapter;
import com.dalriro.health.app.ui.home.adapter.VideoAdapter;
import com.dalriro.health.app.ui.home.listener.HomeScrollListener;
import com.dalriro.health.app.ui.knowledge.adapter.EssayAdapter;
import com.dalriro.health.app.ui.search.SearchActivity;
import com.dalriro.health.app.utils.BuringPointUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.LogUtils;
import com.dalriro.health.app.utils.NoticeUtils;
import com.dalriro.health.app.utils.ScreenUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SkeletonScreenUtil;
import com.dalriro.health.app.utils.WxUtil;
import com.dalriro.health.app.widget.banner.adapter.ImageNetAdapter;
import com.dalriro.health.app.widget.banner.adapter.MenuItemAdapter;
import com.dalriro.health.app.widget.banner.config.IndicatorConfig;
import com.dalriro.health.app.widget.banner.indicator.CircleIndicator;
import com.dalriro.health.app.widget.banner.listener.OnBannerListener;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.NoticeDialogFragment;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;
import com.dalriro.health.app.widget.dividerDecoration.VerticalDividerItemDecoration;
import com.dalriro.health.app.widget.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 **/
public class HomeFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroy. Observers and click listeners reach every view
     * through it.
     */
    private FragmentHomeBinding binding;

    /**
     * Section roots found by id in initView, then passed to setLayoutVisible to show or hide a
     * whole section.
     */
    private ConstraintLayout videoHomeLayout;
    private ConstraintLayout knowledgeHomeLayout;
    private ConstraintLayout saleHomeLayout;

    /**
     * The same params object is changed on each scroll callback and set back, so the search bar's
     * margins track the scroll.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;

    /**
     * Assigned in initViewModel. initView and initRefreshView call it, so initViewModel must have
     * run before either.
     */
    private HomeViewModel homeViewModel;
    //是否已调整底部空白高度
    private boolean isFirst = false;

    //是否从创建后触发的resume 方法 避免调用两次 resume接口
    private boolean isCreate = false;

    /**
     * Registered with the video adapter for the view's lifecycle in initVideo.
     */
    private final ContentChangeDelegate changeDelegate = new ContentChangeDelegate();

    private VideoAdapter videoAdapter;

    private EssayAdapter essayAdapter;

    private GoodAdapter goodAdapter;

    // 父布局
    private View rootView;

    private MenuItemAdapter menuItemAdapter;

    private ImageNetAdapter imageNetAdapter;

    /**
     * Replaced by a new instance on every non-empty doctor response. The click listener must be
     * set again on each new instance.
     */
    private DoctorsAdapter doctorsAdapter;

    /**
     * Null until the first successful task response creates it.
     */
    private TasksAdapter tasksAdapter;

    //报到
    public static final int RED_DOT_DECLARATION = 1;
    //签到
    public static final int RED_DOT_SIGN_IN = 2;
    //缴费
    public static final int RED_DOT_BILL = 3;
    //金刚区红点数据
    private NavRedDot navRedDot;

    /**
     * Each observer hides its placeholder through these fields. The current value is passed into
     * SkeletonScreenUtil.bindView, and the result is stored back.
     */
    private SkeletonScreen skeletonScreenNav;
    private SkeletonScreen skeletonScreenBanner;

    /**
     * Kept in fields so the dialogs' own click lambdas, which run after build, can dismiss them.
     */
    private NoticeDialogFragment noticeDialogFragment;

    private ConfirmDialogFragment confirmDialog;

    @SuppressLint("WrongConstant")
    @Override
    public void initView(View root) {
        videoHomeLayout = root.findViewById(R.id.video_home_layout);
        knowledgeHomeLayout = root.findViewById(R.id.knowledge_home_layout);
        saleHomeLayout = root.findViewById(R.id.sale_home_layout);

        //设置 searchView 初始位置
        searchLayoutParams = (ViewGroup.MarginLayoutParams) binding.searchLlSearch.getLayoutParams();
        //滚动时搜索栏展开收起
        HomeScrollListener homeScrollListener = new HomeScrollListener();
        binding.searchSvView.setOnAnimationScrollListener(homeScrollListener);
        // The listener reports an alpha and two margins. Both titles fade by the alpha, and the
        // search bar moves by the margins.
        homeScrollListener.setExpandListener((alpha, topMargin, leftMargin) -> {
            //设置文字颜色
            binding.searchTvTitle.setTextColor(binding.searchTvTitle.getTextColors().withAlpha(alpha));
            binding.searchTvDescTitle.setTextColor(binding.searchTvDescTitle.getTextColors().withAlpha(alpha));
            //设置边距
            searchLayoutParams.topMargin = topMargin;
            searchLayoutParams.leftMargin = leftMargin;
            binding.searchLlSearch.setLayoutParams(searchLayoutParams);
        });

        // vEmpty's params are cast to LinearLayout params in the scroll listener, so vEmpty must
        // sit in a LinearLayout.
        View vEmpty = root.findViewById(R.id.v_empty);
        View contentView = root.findViewById(R.id.content_layout);
        binding.searchSvView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Runs only on the first scroll after creation or after each pull-to-refresh, which
            // resets isFirst. Later scrolls keep the filler height measured then.
            if (!isFirst) {
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) vEmpty.getLayoutParams();
                //计算差距
                int py = (int) (contentView.getMeasuredHeight() - ScreenUtils.getScreenRealHeight() + ScreenUtils.dp2px(185f));
                if (py > 0) {
                    int h = ScreenUtils.dp2px(124f) > py ? (int) (ScreenUtils.dp2px(124f) - py) : 0;
                    contentParams.height = h;
                } else {
                    contentParams.height = 0;
                }
                vEmpty.setLayoutParams(contentParams);
                isFirst = true;
            }
        });

        //医院网络点击事件
        binding.ivDalriroAddress.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("title", getString(R.string.i18n_dalriro_health_network));
            RNAppNewModule.startActivityForRouter(getContext(), "hospitalRNPage", new Gson().toJson(map));

        });

        binding.inTaskLayout.tvTaskMore.setOnClickListener(v -> {
            RNAppNewModule.startActivityForRouter(getContext(), "toDoTasksRNPage", "{}");
        });
        // Nested scrolling is off on the inner lists, so vertical drags go to the outer scroll
        // view.
        binding.inTaskLayout.rvTasks.setNestedScrollingEnabled(false);
        binding.inTaskLayout.rvTasks.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The task title starts hidden. Only the task observer shows it, and only for a non-empty
        // list.
        binding.inTaskLayout.todoTaskTitle.setVisibility(View.GONE);
        if (Session.INSTANCE.checkLogin()) {
            homeViewModel.getTaskList(this);
        } else {
            binding.inTaskLayout.taskLayout.setVisibility(View.GONE);
        }

        //轮播图
        binding.inBanner.banner.addBannerLifecycleObserver(this);//添加生命周期观察者 自动轮播
        //设置适配器
        imageNetAdapter = new ImageNetAdapter(null);
        // Starts with no banner data. The banner observer fills it with setDatas and decides its
        // visibility.
        binding.inBanner.banner.setAdapter(imageNetAdapter);
        //指示器配置
        binding.inBanner.banner.setBannerRound(ScreenUtils.dp2px(5f));
        binding.inBanner.banner.setIndicator(new CircleIndicator(getContext()));
        binding.inBanner.banner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.inBanner.banner.setIndicatorGravity(IndicatorConfig.CENTER);
        // Location type 1 opens the banner URL with startActivity, 2 opens it through the router,
        // and 3 calls WxUtil.jumpWxProgram with the app location and id. Any other type does
        // nothing.
        binding.inBanner.banner.setOnBannerListener((OnBannerListener<BannerBean>) (data, position) -> {
            //点击事件需要根据不同类型跳转
            switch (data.getLocationType()) {
                case 2:
                    RNAppNewModule.startActivityForRouter(getContext(), data.getBannerUrl());
                    break;
                case 3:
                    WxUtil.getInstance().jumpWxProgram(data.getAppLocation(), data.getAppId());
                    break;
                case 1:
                    RNAppNewModule.startActivity(requireActivity(), data.getBannerUrl());
                    break;
                default:
            }
        });
        // The banner placeholder stays until the banner observer hides it on the first response,
        // whatever that response's code.
        skeletonScreenBanner = SkeletonScreenUtil.bindView(skeletonScreenBanner, binding.inBanner.banner, R.layout.home_banner_loading);
        homeViewModel.getBannerList(this);

        //最近就诊列表
        binding.inDoctorLayout.rvDoctor.setNestedScrollingEnabled(false);
        binding.inDoctorLayout.rvDoctor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Placeholder with no data so the listener and recycler are wired before the first
        // response. The observer later replaces it.
        doctorsAdapter = new DoctorsAdapter(getContext(), null, R.layout.doctor_item_layout);
        binding.inDoctorLayout.rvDoctor.setAdapter(doctorsAdapter);
        // Hidden until the doctor observer receives a non-empty list.
        binding.inDoctorLayout.doctorTitleLayout.setVisibility(View.GONE);
        if (Session.INSTANCE.checkLogin()) {
            homeViewModel.getRecentDoctor(this);
        } else {
            binding.inDoctorLayout.doctorLayout.setVisibility(View.GONE);
        }

        // Bound here to the placeholder adapter. The doctor observer binds it again to each new
        // adapter.
        setRecentDoctorListener();
        binding.inDoctorLayout.tvRecentlyAppointedDoctors.setOnClickListener(v -> {
            RNAppNewModule.startActivityForRouter(getContext(), "recentDoctorPage");
        });

        //搜索
        binding.searchLlSearch.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), SearchActivity.class);
            this.startActivity(intent);
        });

        //视频推荐
        initVideo();
        //医学知识文章
        initKnowledge();
        //优惠专场
        initGoods();

        // Marks that the next onResume follows creation, so it skips a second round of requests.
        isCreate = true;
    }

    private void initVideo() {
        binding.videoHomeLayout.rvVideo.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Transparent 12dp dividers in both directions space out the two-column grid.
        RecyclerView.ItemDecoration dividerHor = new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeProvider((position, parent) -> (int) ScreenUtils.dp2px(12f))
                .color(android.R.color.transparent).build();
        RecyclerView.ItemDecoration dividerVer = new VerticalDividerItemDecoration.Builder(getContext())
                .sizeProvider((position, parent) -> (int) ScreenUtils.dp2px(12f))
                .color(android.R.color.transparent).build();
        binding.videoHomeLayout.rvVideo.addItemDecoration(dividerVer);
        binding.videoHomeLayout.rvVideo.addItemDecoration(dividerHor);
        videoAdapter = new VideoAdapter();
        changeDelegate.registerAdapter(getViewLifecycleOwner(), videoAdapter);
        binding.videoHomeLayout.rvVideo.setAdapter(videoAdapter);
        binding.videoHomeLayout.rvVideo.setNestedScrollingEnabled(false);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type -1 is the padding tile added in the video observer. Only type 1 is cast to
            // Content with video fields.
            int type = ((MultiItemEntity) videoAdapter.getData().get(position)).getItemType();
            //-1：更多  1：普通视频
            if (type == -1) {
                RNAppNewModule.startActivityForRouter(getContext(), "videoHome");
            } else if (type == 1) {
                Content content = (Content) videoAdapter.getData().get(position);
                Map<String, String> map = new HashMap<>();
                map.put("url", content.getVideoLink());
                map.put("title", content.getTitle());
                map.put("contentId", String.valueOf(content.getId()));
                RNAppNewModule.startActivityForRouter(getContext(), "videoDetailPage", new Gson().toJson(map));
            }
        });
        binding.videoHomeLayout.tvVideoMore.setOnClickListener(v -> {
            RNAppNewModule.startActivityForRouter(getContext(), "videoHome");
        });
        // The request goes out at once, and the video observer later decides whether the section
        // shows.
        homeViewModel.getVideoList(this);
    }

    private void initKnowledge() {
        binding.knowledgeHomeLayout.rvKnowledge.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 0.5dp line drawable with 16dp margins on each side separates the articles.
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeProvider((position, parent) -> (int) ScreenUtils.dp2px(0.5f))
                .drawable(R.drawable.rv_hor_line)
                .margin((int) ScreenUtils.dp2px(16), (int) ScreenUtils.dp2px(16)).build();
        binding.knowledgeHomeLayout.rvKnowledge.addItemDecoration(divider);
        essayAdapter = new EssayAdapter();
        binding.knowledgeHomeLayout.rvKnowledge.setAdapter(essayAdapter);
        binding.knowledgeHomeLayout.rvKnowledge.setNestedScrollingEnabled(false);
        binding.knowledgeHomeLayout.tvKnowledgeMore.setOnClickListener(v -> {
            RNAppNewModule.startActivityForRouter(getContext(), "knowledgeHome");
        });
        homeViewModel.getArticleList(this);
    }

    private void initGoods() {
        binding.saleHomeLayout.rvFlashSale.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeProvider((position, parent) -> (int) ScreenUtils.dp2px(12f))
                .color(android.R.color.transparent).build();
        binding.saleHomeLayout.rvFlashSale.addItemDecoration(divider);
        goodAdapter = new GoodAdapter(R.layout.flash_sale_item_item);
        binding.saleHomeLayout.rvFlashSale.setAdapter(goodAdapter);
        binding.saleHomeLayout.rvFlashSale.setNestedScrollingEnabled(false);
        goodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, String> map = new HashMap<>();
            // Items are cast to GoodsRecommend, and the detail URL is sent to the router as JSON
            // under the key "url".
            map.put("url", ((VideoDetailResponse.GoodsRecommend) adapter.getData().get(position)).getGoodsDetailUrl());
            RNAppNewModule.startActivityForRouter(getContext(), "youzanPage", new Gson().toJson(map));
        });
        binding.saleHomeLayout.tvSaleMore.setOnClickListener(v -> {
            // The "more" link only switches the bottom tab when hosted by MainActivity. Otherwise
            // it does nothing.
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).getNavView().setSelectedItemId(2);
            }
        });
        getGoodsList();
    }

    private void getGoodsList() {
        // English hides the goods section without making any request.
        if (LanguageUtils.isEn()) {
            setLayoutVisible(null, saleHomeLayout);
        } else {
            homeViewModel.getGoodsList(this);
        }
    }

    @Override
    protected ViewModel initViewModel() {
        // Every observer below reaches views through binding and the adapters created in initView
        // and initRefreshView.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        //导航数据
        homeViewModel.navLiveData.observe(this, res -> {
            //隐藏骨架屏
            SkeletonScreenUtil.hide(skeletonScreenNav);

            if (res.getCode() == 0) {
                List<NavBean> data = sortData(res.getData());
                //初始化红点数据 防止先调用红点接口
                if (navRedDot != null) {
                    // Counts cached from an earlier dot response are applied before display. If
                    // none has arrived yet, the counts come later through the dot observer's
                    // notifyRedDot.
                    setRedNum(data);
                }
                // Taken before the new data is set, so it is the size of the list now on screen,
                // including any "all" entry.
                int lastDataSize = menuItemAdapter.getItemCount();
                // For logged-in users, a null entry at the end stands for the "all" item. The menu
                // click listener handles null separately.
                if (Session.INSTANCE.checkLogin()) {
                    //设置 全部 item
                    data.add(null);
                }
                //长度发生改变 重新设置 menuLayout 宽高
                if (data.size() != lastDataSize) {
                    // The layout is rebuilt only when the item count changes, so a refresh with
                    // the same count keeps the current layout manager.
                    setMenuLayoutParam(data);
                }
                // A fresh dot request follows every successful nav response, so the counts match
                // the latest items.
                menuItemAdapter.setData(data);
                //请求红点数据
                homeViewModel.getNavRedDot(this);
            } else if (res.getCode() == -2) {
                // Code -2 only hides the indicator and leaves the menu items as they were.
                binding.inMenuLayout.indicatorRoot.setVisibility(View.INVISIBLE);
            } else {
                LogUtils.e("getNavList", res.getMsg());
            }
        });
        //轮播图数据
        homeViewModel.bannerLiveData.observe(this, res -> {
            // Pull-to-refresh ends when the banner response arrives, whatever its code. Other
            // sections may still be loading.
            binding.refreshLayout.finishRefresh();

            //隐藏骨架屏
            SkeletonScreenUtil.hide(skeletonScreenBanner);
            if (res.getCode() == 0) {
                // Success with null data hides the banner. A failed response keeps whatever the
                // banner showed before.
                if (res.getData() != null) {
                    imageNetAdapter.setDatas(res.getData());
                    binding.inBanner.banner.setVisibility(View.VISIBLE);
                } else {
                    binding.inBanner.banner.setVisibility(View.GONE);
                }
            } else {
                LogUtils.e("getBannerList", res.getMsg());
            }
        });
        //代办任务列表
        homeViewModel.taskLiveData.observe(this, taskListResponseBaseResponseBody -> {
            if (taskListResponseBaseResponseBody.getCode() == 0 && taskListResponseBaseResponseBody.getData() != null) {
                // A new adapter is built each time so a single task can use the single-item
                // layout. The click listener belongs to the old instance, so it must be set again
                // before attaching.
                tasksAdapter = new TasksAdapter(getContext(), taskListResponseBaseResponseBody.getData(),
                        taskListResponseBaseResponseBody.getData().size() == 1 ? R.layout.todo_task_single_item_layout : R.layout.todo_task_item_layout);
                setTodoTaskListener();
                // The listener is set before the adapter is attached, so clicks work from the
                // first bound item.
                binding.inTaskLayout.rvTasks.setAdapter(tasksAdapter);
                // 待办任务数量
                if (tasksAdapter.getData().size() > 0) {
                    binding.inTaskLayout.taskLayout.setVisibility(View.VISIBLE);
                    binding.inTaskLayout.todoTaskTitle.setVisibility(View.VISIBLE);
                    binding.inTaskLayout.tvTaskMore.setVisibility(View.VISIBLE);
                    // For example, three tasks show the "more" text followed by "(3)".
                    binding.inTaskLayout.tvTaskMore.setText(
                            getString(R.string.i18n_more) + "(" + taskListResponseBaseResponseBody.getData().size()
                                    + ")");
                    binding.inTaskLayout.tvTasksNumMore.setVisibility(View.VISIBLE);
                } else {
                    binding.inTaskLayout.todoTaskTitle.setVisibility(View.GONE);
                    binding.inTaskLayout.taskLayout.setVisibility(View.GONE);
                }
            } else {
                binding.inTaskLayout.todoTaskTitle.setVisibility(View.GONE);
                binding.inTaskLayout.taskLayout.setVisibility(View.GONE);
            }
        });
        //最近就诊列表
        homeViewModel.doctorLiveData.observe(this, res -> {
            // Null, empty or failed responses all hide both the title and the list.
            if (res.getCode() == 0 && res.getData() != null && res.getData().size() > 0) {
                doctorsAdapter = new DoctorsAdapter(getContext(), res.getData(),
                        res.getData().size() == 1 ? R.layout.doctor_single_item_layout : R.layout.doctor_item_layout);
                // Same reason as the task adapter: the listener is bound to the adapter instance
                // just created.
                setRecentDoctorListener();
                binding.inDoctorLayout.rvDoctor.setAdapter(doctorsAdapter);
                binding.inDoctorLayout.doctorTitleLayout.setVisibility(View.VISIBLE);
                binding.inDoctorLayout.doctorLayout.setVisibility(View.VISIBLE);
            } else {
                binding.inDoctorLayout.doctorTitleLayout.setVisibility(View.GONE);
                binding.inDoctorLayout.doctorLayout.setVisibility(View.GONE);
            }
        });
        //home-notice
        homeViewModel.noticeLiveData.observe(this, response -> {
            if (response.getCode() == 0 && response.getData() != null) {
                // Success alone does not show the notice. showNotice still checks the time window
                // and the image.
                showNotice(response.getData());
            } else {
                LogUtils.e("getNotice", response.getMsg());
            }
        });
        //文章知识列表
        homeViewModel.articleLiveData.observe(this, response -> {
            if (response.getCode() == 0) {
                essayAdapter.setList(response.getData());
                // Null data counts as zero and hides the section, and a failed response hides it
                // too.
                setLayoutVisible(response.getData() == null ? 0 : response.getData().size(), knowledgeHomeLayout);
            } else {
                setLayoutVisible(null, knowledgeHomeLayout);
                LogUtils.i("getArticleList", response.getMsg());
            }
        });
        //视频列表
        homeViewModel.videoLiveData.observe(this, response -> {
            if (response.getCode() == 0) {
                // Visibility uses the filtered size, after items that are null or not of
                // content type 1 are removed.
                List<Content> list = new ArrayList<>();
                if (response.getData() != null) {
                    for (Content content : response.getData()) {
                        if (content != null && content.getContentType() == 1) {
                            list.add(content);
                        }
                    }
                }
                setLayoutVisible(list.size(), videoHomeLayout);
                //奇数个时补一个"更多"项
                if (list.size() > 0 && list.size() % 2 == 1) {
                    Content content = new Content();
                    content.setContentType(-1);
                    list.add(content);
                }
                videoAdapter.setList(list);
            } else {
                // A failed video response hides the whole section.
                setLayoutVisible(null, videoHomeLayout);
                LogUtils.i("getVideoList", response != null ? response.getMsg() : "getVideoList data is null");
            }
        });
        //商品列表
        homeViewModel.goodsLiveData.observe(this, response -> {
            if (response.getCode() == 0) {
                goodAdapter.setList(response.getData());
                setLayoutVisible(response.getData() == null ? 0 : response.getData().size(), saleHomeLayout);
            } else {
                setLayoutVisible(null, saleHomeLayout);
                LogUtils.e("getFlashGoodsList", response.getMsg());
            }
        });

        //红点数据
        homeViewModel.dotLiveData.observe(this, response -> {
            if (response.getCode() == 0) {
                // Cached for the next nav response, which copies it into the NavBean items through
                // setRedNum.
                navRedDot = response.getData();
                // The adapter is updated right away as well, so the dots appear without waiting
                // for the next nav response.
                menuItemAdapter.notifyRedDot(navRedDot);
            } else {
                LogUtils.e("getNavRedDot", "getNavRedDot result is error");
            }
        });
        return homeViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保证在屏幕旋转是fragment不被重建
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @SuppressLint("WrongConstant")
    private void initRefreshView() {
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            //更新导航数据
            homeViewModel.getNavList(this);
            //更新个人代办任务
            if (Session.INSTANCE.checkLogin()) {
                //更新最近就诊列表
                homeViewModel.getRecentDoctor(this);
                //更新代办任务
                homeViewModel.getTaskList(this);
            } else {
                //隐藏代办任务和最近就诊
                binding.inDoctorLayout.doctorLayout.setVisibility(View.GONE);
                binding.inTaskLayout.taskLayout.setVisibility(View.GONE);
            }

            //更新banner
            homeViewModel.getBannerList(this);

            //更新文章推荐
            homeViewModel.getArticleList(this);
            //视频推荐
            homeViewModel.getVideoList(this);
            //商品
            getGoodsList();
            //更新标识
            isFirst = false;
            System.out.println("debug:onRefresh");
            // The language version is checked only on pull-to-refresh, never in onResume.
            LangUpdateHelper.INSTANCE.getLangVersion(this);

        });
        //隐藏overScroll 效果
        binding.refreshLayout.setEnableOverScrollBounce(false);
        //子功能
        binding.inMenuLayout.rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        binding.inMenuLayout.rvMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-attaches on every scroll so the indicator tracks the current offset of the
                // menu.
                binding.inMenuLayout.indicatorView.attchView(recyclerView);
            }
        });
        // Starts with no data. The nav observer later sets the items and, when their count
        // changes, the grid layout.
        menuItemAdapter = new MenuItemAdapter(getContext(), null, R.layout.menu_item_layout);
        // Checks run in this order: the null "all" entry, then items that need login for guests,
        // then department links (link type 2), then jumpPage by location type.
        menuItemAdapter.setItemClickListener((view, position, data) -> {
            //全部子功能点击跳转 单独逻辑
            if (data == null) {
                RNAppNewModule.startActivityForRouter(getContext(), "myServiceMenuRNPage", "{\"isHiddenNavBar\":\"1\"}");
            } else if (data.getNeedLogin() == 1 && !Session.INSTANCE.checkLogin()) {
                RNAppNewModule.startActivityForRouter(getContext(), "loginPage", "{}");
            } else if (data.getLinkType() == 2) {
                //科室
                String rootDeptId = data.getNavLocation();
                Map<String, String> map = new HashMap<>();
                map.put("rootDeptId", rootDeptId);
                RNAppNewModule.startActivityForRouter(getContext(), "departmentRNPage", new Gson().toJson(map));
            } else {
                jumpPage(data);
            }
        });
        // The nav skeleton covers the menu until the first nav response hides it, whatever that
        // response's code.
        skeletonScreenNav = SkeletonScreenUtil.bindView(skeletonScreenNav, binding.inMenuLayout.menuLayout, R.layout.menu_item_default_bg);
        binding.inMenuLayout.rvMenu.setFocusable(false);
        binding.inMenuLayout.rvMenu.setFocusableInTouchMode(false);
        binding.inMenuLayout.rvMenu.setAdapter(menuItemAdapter);
        // Change animations are turned off so red-dot updates do not flash the menu items.
        RecyclerView.ItemAnimator itemAnimator = binding.inMenuLayout.rvMenu.getItemAnimator();
        if (itemAnimator != null) {
            //禁用刷新时的闪烁
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The first nav request. The resume right after creation does not repeat it.
        homeViewModel.getNavList(this);
    }

    /**
     * 跳转页面
     */
    @SuppressLint("WrongConstant")
    private void jumpPage(NavBean data) {
        switch (data.getLocationType()) {
            //1.外链 2.RN页面 3.跳转到小程序
            case 2:
                // A null route means this build has no page registered for the location. An update
                // prompt is shown instead of navigating.
                if (RNAppNewModule.getRoute(getContext(), data.getNavLocation()) == null) {
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    // Both buttons only dismiss the dialog.
                    builder.setType(0)
                            .setLeftOnClick(v -> {
                                if (confirmDialog != null) {
                                    confirmDialog.dismiss();
                                }
                            }).setRightOnClick(v -> {
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                        }
                    }).setLeftText(getString(R.string.i18n_cancel))
                            .setRightText(getString(R.string.i18n_confirm))
                            .setContent(getString(R.string.i18n_update_app_tips_01));
                    // The field is assigned before show, so the button lambdas can reach the
                    // dialog when they run.
                    confirmDialog = builder.build();
                    // The dialog can be cancelled by back or an outside tap only when the
                    // environment is "fat".
                    confirmDialog.setCancelable("fat".equals(EnvConfig.INSTANCE.get().getEnv()));
                    confirmDialog.show(requireActivity().getSupportFragmentManager());
                } else {
                    RNAppNewModule.startActivityForRouter(getContext(), data.getNavLocation());
                }
                break;
            case 3:
                WxUtil.getInstance().jumpWxProgram(data.getAppLocation(), data.getAppId());
                break;
            case 1:
                // Any location that does not start with "http", such as a relative path, is
                // rejected with a toast and does not navigate.
                if (!data.getNavLocation().startsWith("http") && !data.getNavLocation().startsWith("https")) {
                    Toast.makeText(getContext(), getString(R.string.i18n_invalid_page_tips_01),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                RNAppNewModule.startActivity(requireActivity(), data.getNavLocation());
                break;
            default:
                // Unknown location types only show a toast.
                Toast.makeText(getContext(), getString(R.string.i18n_unrecognized_url), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        initRefreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView sets isCreate, so the resume right after creation skips these requests, which
        // initView and initData have already issued. Every later resume reloads the sections.
        if (!isCreate) {
            //更新导航数据
            homeViewModel.getNavList(this);
            //更新个人代办任务
            if (Session.INSTANCE.checkLogin()) {
                //更新最近就诊列表
                homeViewModel.getRecentDoctor(this);
                //更新代办任务
                homeViewModel.getTaskList(this);
            } else {
                //隐藏代办任务和最近就诊
                binding.inDoctorLayout.doctorLayout.setVisibility(View.GONE);
                binding.inTaskLayout.taskLayout.setVisibility(View.GONE);
            }
            //更新banner
            homeViewModel.getBannerList(this);
            //更新文章推荐
            homeViewModel.getArticleList(this);
            //视频推荐
            homeViewModel.getVideoList(this);
            //商品
            getGoodsList();
        }
        // Cleared after the check so only the first resume after creation is skipped.
        isCreate = false;
        // The notice is requested on every resume, including the first one.
        homeViewModel.getNoticeRequest(this);
    }

    private void setMenuLayoutParam(List<NavBean> data) {
        // Up to four items is one fixed 90dp row of four. Five to eight items wraps to two rows of
        // four. Nine or more becomes a two-row horizontal scroller with the indicator shown. For
        // example, eight nav items plus the logged-in "all" entry make nine, which switches to the
        // horizontal layout.
        if (data.size() <= 4) {
            setRvMenuLayoutParam((int) ScreenUtils.dp2px(90f), 4, GridLayoutManager.VERTICAL, View.GONE);
        } else if (data.size() <= 8) {
            setRvMenuLayoutParam(LinearLayout.LayoutParams.WRAP_CONTENT, 4, GridLayoutManager.VERTICAL, View.GONE);
        } else {
            setRvMenuLayoutParam(LinearLayout.LayoutParams.WRAP_CONTENT, 2, GridLayoutManager.HORIZONTAL, View.VISIBLE);
        }
    }

    private void setRvMenuLayoutParam(int height, int spanCount, int orientation, int visible) {
        // The cast requires rvMenu's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.inMenuLayout.rvMenu.getLayoutParams();
        params.height = height;
        binding.inMenuLayout.rvMenu.setLayoutParams(params);

        // A new manager is needed because span count and orientation are fixed at construction
        // here.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, orientation, false);
        layoutManager.setAutoMeasureEnabled(false);
        binding.inMenuLayout.rvMenu.setLayoutManager(layoutManager);
        // The indicator follows rvMenu scrolling, so it is only shown for the horizontal layout.
        binding.inMenuLayout.indicatorRoot.setVisibility(visible);
    }

    private void setRecentDoctorListener() {
        // Binds to whichever adapter doctorsAdapter holds at this moment, so it must be called
        // after each new adapter is created. The click is logged through BuringPointUtils with the
        // doctor name and 4 before login is checked, so guest clicks are logged too.
        doctorsAdapter.setDoctorItemClickListener((view, position, data) -> {
            //打点-跳转预约-最近就诊
            BuringPointUtils.getInstance().buring(data.getDoctorName(), 4);
            //跳转医生列表
            if (Session.INSTANCE.checkLogin()) {
                Map<String, String> map = new HashMap<>();
                map.put("cmsDepartmentId", String.valueOf(data.getCmsDepartmentId()));
                map.put("name", data.getDepartmentName());
                map.put("doctorId", String.valueOf(data.getDoctorId()));
                // Numeric ids are sent as strings in the JSON map, alongside the department name.
                RNAppNewModule.startActivityForRouter(getContext(), "outpatientDoctorListPage", new Gson().toJson(map));
            } else {
                RNAppNewModule.startActivityForRouter(getContext(), "loginPage");
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setTodoTaskListener() {
        tasksAdapter.setTaskItemClickListener((view, position, item) -> {
            // A new map for each click. Only the cases that send JSON fill it.
            Map<String, String> map = new HashMap<>();
            // Every task type needs login. Guests are sent to the login page.
            if (Session.INSTANCE.checkLogin()) {
                //点击代办任务需要跳转页面细分(1.完善信息；2.医学影像检查单预约报到；4.自助签到)
                switch (item.getBusinessType()) {
                    case 1: //完善信息
                        map.put("title", getString(R.string.i18n_update_info));
                        map.put("patientCode", item.getPatientCode());
                        RNAppNewModule.startActivityForRouter(getContext(), "improveInfoRNPage",
                                new Gson().toJson(map));
                        break;
                    case 2: //医学影像检查单预约报到
                        // The appointment code is appended to the H5 host path as a query
                        // parameter.
                        String declaration = "/declaration/declarationForm?apptCode="
                                + item.getDeclareInfo().getApptInfo().getApptCode();
                        // For example, appointment code ABC gives
                        // "/declaration/declarationForm?apptCode=ABC" after the H5 host. The empty
                        // map is sent as "{}".
                        RNAppNewModule.startActivity(getContext(),
                                EnvConfig.INSTANCE.get().getWeb().getH5Host() + declaration,
                                new Gson().toJson(map));
                        break;
                    case 3: //完成问卷
                        // The business content must be a JSON object of string values, and the URL
                        // is read from the questionnaireUrl key.
                        Map<String, String> dataNeed = new Gson().fromJson(item.getBusinessContent(),
                                new TypeToken<Map<String, String>>() {
                                }.getType());
                        // If the key is missing, the URL is null and is passed on as it is.
                        String url = dataNeed.get("questionnaireUrl");
                        RNAppNewModule.startActivity(getContext(), url);
                        break;
                    case 4: //自助签到
                        RNAppNewModule.startActivityForRouter(getContext(), "selfSignRNPage");
                        break;
                    case 5: //待缴费
                        map.put("title", getString(R.string.i18n_waiting_for_pay));
                        // The task's own patientCode wins. The fee info's code is used only when
                        // the task's is empty.
                        map.put("patientCode", TextUtils.isEmpty(item.getPatientCode())
                                ? item.getFeeInfoVO().getPatientCode()
                                : item.getPatientCode());
                        // Episode and bill codes always come from the fee info, unlike
                        // patientCode.
                        map.put("episodeCode", item.getFeeInfoVO().getEpisodeCode());
                        map.put("billCode", item.getFeeInfoVO().getBillCode());
                        RNAppNewModule.startActivityForRouter(getContext(), "payRNPage", new Gson().toJson(map));
                        break;
                    case 6: //待评价
                        String evaluateUrl = EnvConfig.INSTANCE.get().getWeb().getEvaluateHost() + "/v2/?id="
                                + item.getBusinessId();
                        RNAppNewModule.startActivity(getContext(), evaluateUrl);
                        break;
                    // Unknown business types do nothing, even for logged-in users.
                    default:
                        break;
                }
            } else {
                RNAppNewModule.startActivityForRouter(getContext(), "loginPage");
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void showNotice(@NonNull NoticeBean data) {
        // Both bounds are exclusive and compared in epoch milliseconds. A notice is shown only
        // strictly after its start and strictly before its end.
        if (data.getStartTime() < System.currentTimeMillis()
                && data.getEndTime() > System.currentTimeMillis()) {//在显示时间段内
            // An image that fails NoticeUtils.checkNoticeValid suppresses the dialog entirely,
            // even within the time window.
            if (!NoticeUtils.checkNoticeValid(data.getNoticeImg())) {
                return;
            }
            NoticeDialogFragment.Builder noticeBuilder = new NoticeDialogFragment.Builder();
            // OK dismisses through the field, which is assigned right after build and before show.
            noticeBuilder.setOkOnClick(v -> {
                if (noticeDialogFragment != null) {
                    noticeDialogFragment.dismiss();
                }
            }).setSrcUrl(data);
            noticeDialogFragment = noticeBuilder.build();
            noticeDialogFragment.setItemClickListener((view, position, notice) -> {
                // Location types follow the banner's handling: 1 uses startActivity, 2 the router
                // and 3 WxUtil, with the target taken from noticeLocation.
                switch (notice.getLocationType()) {
                    case 2:
                        RNAppNewModule.startActivityForRouter(getContext(), notice.getNoticeLocation());
                        break;
                    case 3:
                        WxUtil.getInstance().jumpWxProgram(notice.getNoticeLocation(), notice.getAppId());
                        break;
                    case 1:
                        RNAppNewModule.startActivity(requireActivity(), notice.getNoticeLocation());
                        break;
                    default:
                }
                // Any item click closes the dialog after trying the jump, including unknown
                // location types.
                if (noticeDialogFragment != null) {
                    noticeDialogFragment.dismiss();
                }
            });
            // Shown through the child fragment manager, whereas the update prompt in jumpPage uses
            // the activity's manager.
            noticeDialogFragment.show(getChildFragmentManager());
        }
    }

    //设置布局是否显示
    private void setLayoutVisible(Integer data, View layout) {
        // Null and 0 both hide the layout. Callers pass null for failures and the list size for
        // successes.
        if (data != null && data != 0) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    //金刚区红点
    private void setRedNum(List<NavBean> data) {
        // Changes the NavBean objects in place and skips null entries.
        for (NavBean navBean : data) {
            if (navBean == null) {
                continue;
            }
            // Only subscript types 1 to 3 get counts. Other types keep their current red number.
            switch (navBean.getSubscriptType()) {
                case RED_DOT_BILL: //缴费
                    navBean.setRedNum(navRedDot.getBillCount());
                    break;
                case RED_DOT_SIGN_IN://签到
                    navBean.setRedNum(navRedDot.getArriveCount());
                    break;
                case RED_DOT_DECLARATION://报道
                    navBean.setRedNum(navRedDot.getDeclarationCount());
                    break;
                default:
            }
        }
    }

    /**
     * Puts an empty list in place of null so callers can add the trailing "all" entry and compare
     * sizes without a null check. Lists of seven or fewer come back unchanged as the same
     * instance.
     */
    private List<NavBean> sortData(List<NavBean> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        //大于七个需要更换数据顺序
        if (data.size() > 7) {
            // With eight items A to H, indexes 0 to 3 are appended as A B C D. Then E goes in at 1
            // (A E B C D), F at 3 (A E B F C D) and G at 5 (A E B F C G D), and H is appended
            // last, giving A E B F C G D H.
            List<NavBean> targetData = new ArrayList<>();
            //下标4、5、6 分别插入到位置 1、3、5
            for (int i = 0; i < data.size(); i++) {
                switch (i) {
                    case 4:
                        targetData.add(1, data.get(i));
                        break;
                    case 5:
                        targetData.add(3, data.get(i));
                        break;
                    case 6:
                        targetData.add(5, data.get(i));
                        break;
                    default:
                        targetData.add(data.get(i));
                }
            }
            // A reordered result is always a new list, so the nav observer can add the "all" entry
            // without changing the response's list.
            return targetData;
        } else {
            return data;
        }
    }
}
