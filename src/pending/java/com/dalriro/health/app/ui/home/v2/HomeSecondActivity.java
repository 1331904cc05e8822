/*
 * Shows a secondary home screen that grows out of a rectangle on the launching screen. The
 * intent's "view_info_extra" bundle supplies the banner, promotion and nav lists plus that
 * rectangle's bounds; applyIntentData renders them and then starts the enter animation. Before its
 * first draw, the scrolling content is scaled and shifted onto the rectangle and then animated to
 * full size, and back navigation plays the reverse before finishing. Pull-to-refresh asks
 * HomeViewModel for fresh data, and the LiveData observers registered in getViewModels replace the
 * adapters' contents.
 */
package com.dalriro.health.app.ui.home.v2;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.databinding.HomeSecondActivityBinding;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.ui.home.adapter.ServiceMenuAdapter;
import com.dalriro.health.app.ui.login.LoginIntent;
import com.dalriro.health.app.ui.mine.v2.MedicalDistributionActivity;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.NavListUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.TextBoldUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.banner.listener.OnBannerListener;
import com.dalriro.health.app.widget.banner.adapter.ImageNetAdapter;
import com.dalriro.health.app.widget.banner.config.IndicatorConfig;
import com.dalriro.health.app.widget.banner.indicator.RectangleIndicator;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 首页二级界面
 */
public class HomeSecondActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate, so every view access below depends on onCreate having run first.
     */
    private HomeSecondActivityBinding binding;
    /**
     * Assigned in getViewModels; the refresh listener and onRestart call it without a null check,
     * so they depend on that assignment having happened.
     */
    private HomeViewModel viewModel;

    /**
     * Page of the main banner to restore; it comes from the intent bundle and is applied without a
     * page animation.
     */
    int bannerIndex;

    private List<BannerBean> bannerList;
    private ImageNetAdapter bannerAdapter;

    //活动列表
    private List<BannerBean> promotionList;
    private ImageNetAdapter promotionAdapter;
    private List<NavBean> navList;

    private ServiceMenuAdapter serviceMenuAdapter;

    /**
     * Bounds of the source rectangle, copied from the transition bundle; width, height and left
     * feed the start transform.
     */
    int width;
    int height;
    int left;
    int top;
    /**
     * Computed once in applyInitialTransform and reused by runExitAnimation, so the exit animation
     * returns to the same transform the enter animation started from.
     */
    float scaleX;
    float scaleY;
    int translation;

    /**
     * A missing key reads as 0 from Bundle.getInt. A zero width therefore gives a zero scale, and
     * the content starts fully collapsed.
     */
    private void readSharedElementBounds(@NonNull Bundle transitionArgs) {
        left = transitionArgs.getInt("PROPNAME_SCREENLOCATION_LEFT");
        top = transitionArgs.getInt("PROPNAME_SCREENLOCATION_TOP");
        width = transitionArgs.getInt("PROPNAME_WIDTH");
        height = transitionArgs.getInt("PROPNAME_HEIGHT");
        startEnterAnimation();
    }

    /**
     * Requires the launching intent to carry the "view_info_extra" bundle, and needs the adapters
     * that initView creates.
     */
    private void applyIntentData() {
        Intent intent = getIntent();
        //从intent中获取bannerList和navList
        Bundle bundle = intent.getBundleExtra("view_info_extra");

        // The casts are unchecked, so the sender must store these extras as serializable lists of
        // BannerBean.
        bannerList = (List<BannerBean>) bundle.getSerializable("bannerBeanList");
        promotionList = (List<BannerBean>) bundle.getSerializable("bannerPromotionList");
        bannerIndex = bundle.getInt("bannerIndex");

        //显示banner
        if (bannerList != null) {
            bannerAdapter.setDatas(bannerList);
            binding.banner.setCurrentItem(bannerIndex, false);
            binding.banner.setIndicatorPageChange();
            binding.banner.setVisibility(View.VISIBLE);
        } else {
            binding.banner.setVisibility(View.GONE);
        }

        //显示活动
        if (promotionList != null && promotionList.size() > 0) {
            promotionAdapter.setDatas(promotionList);
            binding.layoutPromotion.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPromotion.setVisibility(View.GONE);
        }

        //处理更多服务列表
        navList = (List<NavBean>) bundle.getSerializable("navBeanList");
        // Column width is the screen width less 18dp. For example, a 1080px screen at density 3
        // gives 1080 - 54 = 1026px.
        serviceMenuAdapter.setColumnWidth((int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(18)) / 1));
        if (navList != null && navList.size() > 0) {
            binding.layoutMoreService.setVisibility(View.VISIBLE);
            // The grid shape is chosen before the data is set, so items bind with the layout
            // manager that matches their count.
            setupNavGrid(navList);
            serviceMenuAdapter.setNewData(navList);
        } else {
            binding.layoutMoreService.setVisibility(View.GONE);
        }
        // Bounds are read last, so the pre-draw hook is registered after all lists are populated
        // and fires on the next frame.
        readSharedElementBounds(bundle);
    }

    /**
     * Both tiles and the three about-page views share the single onClick dispatcher.
     */
    private void setClickListeners() {
        binding.playerContainer.setOnClickListener(this);
        binding.layoutMedicalDistribution.setOnClickListener(this);
        binding.layoutDepartment.setOnClickListener(this);
        binding.tvArrowRight.setOnClickListener(this);
        binding.tvDalriroPower.setOnClickListener(this);
        binding.tvArrowRight.setOnClickListener(this);
    }

    /**
     * Sets up the promotion carousel the same way initView sets up the main banner: 12dp rounded
     * corners, a rectangle indicator 6dp tall with 3dp corners, and the primary color for the
     * selected page.
     */
    @SuppressLint("WrongConstant")
    private void initBanner() {
        binding.bannerPromotion.addBannerLifecycleObserver(this);
        promotionAdapter = new ImageNetAdapter();
        binding.bannerPromotion.setAdapter(promotionAdapter);
        //设置圆角大小
        binding.bannerPromotion.setBannerRound(DensityUtils.dp2px(12));
        binding.bannerPromotion.setIndicator(new RectangleIndicator(this));
        //设置指示器圆角大小
        binding.bannerPromotion.setIndicatorRadius((int) DensityUtils.dp2px(3));
        binding.bannerPromotion.setIndicatorHeight((int) DensityUtils.dp2px(6));
        binding.bannerPromotion.setIndicatorWidth((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(16));
        binding.bannerPromotion.setIndicatorSelectedColor(this.getResources().getColor(R.color.colorPrimary));
        binding.bannerPromotion.setIndicatorGravity(IndicatorConfig.CENTER);
        // A location type of 1 opens bannerUrl as a page, 2 treats it as an RN route, and 3
        // launches a WeChat mini program. Any other type is ignored without feedback.
        binding.bannerPromotion.setOnBannerListener((OnBannerListener<BannerBean>) (data, position) -> {
            switch (data.getLocationType()) {
                case 1:
                    RNAppNewModule.startActivity(this, data.getBannerUrl());
                    break;
                case 2:
                    RNAppNewModule.startActivityForRouter(this, data.getBannerUrl());
                    break;
                case 3:
                    WeChatHelper.getInstance().launchMiniProgram(data.getAppLocation(), data.getAppId());
                    break;
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void handleNavClick(NavBean nav) {
        switch (nav.getLocationType()) {
            case 1:
                //不是http链接时提示页面无效
                if (!(nav.getNavLocation().startsWith("http") || nav.getNavLocation().startsWith("https"))) {
                    Toast.makeText(this, getString(R.string.i18n_invalid_page_tips_01), Toast.LENGTH_SHORT).show();
                    break;
                }
                RNAppNewModule.startActivity(this, nav.getNavLocation());
                break;
            case 2:
                //跳转到RN页面指定路由对应的页面
                if (RNAppNewModule.getRoute(this, nav.getNavLocation()) == null) {
                    Toast.makeText(this, R.string.i18n_1QJuqBy8_1631701806807_info, Toast.LENGTH_SHORT).show();
                } else {
                    RNAppNewModule.startActivityForRouter(this, nav.getNavLocation());
                }
                break;
            case 3:
                //跳转到小程序
                WeChatHelper.getInstance().launchMiniProgram(nav.getAppLocation(), nav.getAppId());
                break;
            default:
                Toast.makeText(this, getString(R.string.i18n_unrecognized_url), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Waits for the pre-draw pass because applyInitialTransform needs nsViewHome's measured width,
     * which is still 0 during onCreate.
     */
    private void startEnterAnimation() {
        binding.nsViewHome.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the redraws caused by the animation do not
                // start it again. Returning true lets the current frame draw.
                binding.nsViewHome.getViewTreeObserver().removeOnPreDrawListener(this);
                applyInitialTransform();
                runEnterAnimation();
                return true;
            }
        });
    }

    /**
     * Scale is the source width over the content width: a 540px source on a 1080px view gives 0.5.
     * The view scales about its center by default, so its scaled left edge sits (1080 - 540) / 2 =
     * 270px inside. With left = 300, translation = 300 - 270 = 30, which moves that edge onto the
     * source.
     */
    private void applyInitialTransform() {
        scaleX = width * 1.f / binding.nsViewHome.getWidth();
        scaleY = height * 1.f / (DensityUtils.getScreenHeight() - binding.commonHeader.getHeight());
        translation = (int) ((left - (binding.nsViewHome.getWidth() - binding.nsViewHome.getWidth() * scaleX) / 2));
        binding.commonHeader.getHeight();
        binding.nsViewHome.setScaleX(scaleX);
        binding.nsViewHome.setScaleY(scaleX);
        binding.nsViewHome.setTranslationX(translation);
        binding.nsViewHome.setTranslationY(translation);
    }

    /**
     * Animates over 200ms back to identity scale and zero translation. The interpolator doubles as
     * a per-frame hook: each call blends the background between its two colors and fades the
     * header by the same eased fraction.
     */
    private void runEnterAnimation() {
        binding.nsViewHome.setVisibility(View.VISIBLE);
        binding.nsViewHome.animate().setDuration(200)
                //使用加速插值器，期间变大
                .setInterpolator(new AccelerateInterpolator() {
                    @Override
                    public float getInterpolation(float value) {
                        // With the default factor, AccelerateInterpolator returns value squared.
                        // At half the duration (0.5), the header alpha and color blend are both at
                        // 0.25.
                        float out = super.getInterpolation(value);
                        int evaluate = (int) new ArgbEvaluator().evaluate(out, Color.parseColor("#E2E8EC"), Color.parseColor("#F6F8FB"));
                        // The cast requires the background in the layout to be a GradientDrawable,
                        // whose fill color is changed on every frame.
                        GradientDrawable drawable = (GradientDrawable) binding.nsViewHome.getBackground();
                        drawable.setColor(evaluate);
                        binding.nsViewHome.setBackground(drawable);
                        binding.commonHeader.setAlpha(out);
                        return out;
                    }
                })
                .scaleX(1).scaleY(1).translationX(0).translationY(0)
                .withStartAction(() -> {
                    // Alpha is zeroed before the header becomes visible, so it fades in rather
                    // than flashing fully opaque on the first frame.
                    binding.commonHeader.setAlpha(0.0f);
                    binding.commonHeader.setVisibility(View.VISIBLE);
                })
                .withEndAction(() -> {
                    // Once the content reaches full size, the content layout gets an opaque
                    // background matching the end color of the blend.
                    binding.nsViewHomeContent.setBackgroundColor(Color.parseColor("#F6F8FB"));
                })
                .start();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setClickListeners();
        TextBoldUtils.setBold(binding.tvDalriroPower, binding.serviceMoreText, binding.promotionText, binding.layoutTvMedical, binding.layoutTvDepartment);

        binding.banner.addBannerLifecycleObserver(this);
        // Created with no data; the list arrives later through applyIntentData or the banner
        // observer.
        bannerAdapter = new ImageNetAdapter(null);
        binding.banner.setAdapter(bannerAdapter);
        //设置圆角大小
        binding.banner.setBannerRound(DensityUtils.dp2px(12));
        binding.banner.setIndicator(new RectangleIndicator(this));
        //设置指示器圆角大小
        binding.banner.setIndicatorRadius((int) DensityUtils.dp2px(3));
        binding.banner.setIndicatorHeight((int) DensityUtils.dp2px(6));
        binding.banner.setIndicatorWidth((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(16));
        binding.banner.setIndicatorSelectedColor(this.getResources().getColor(R.color.colorPrimary));
        binding.banner.setIndicatorGravity(IndicatorConfig.CENTER);
        binding.banner.setOnBannerListener((OnBannerListener<BannerBean>) (data, position) -> {
            switch (data.getLocationType()) {
                case 1:
                    RNAppNewModule.startActivity(this, data.getBannerUrl());
                    break;
                case 2:
                    RNAppNewModule.startActivityForRouter(this, data.getBannerUrl());
                    break;
                case 3:
                    WeChatHelper.getInstance().launchMiniProgram(data.getAppLocation(), data.getAppId());
                    break;
            }
        });

        // Initial four-column vertical grid. setupNavGrid replaces it once the item count is
        // known.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setAutoMeasureEnabled(false);
        binding.rvService.setLayoutManager(gridLayoutManager);
        serviceMenuAdapter = new ServiceMenuAdapter(this, null, 4, R.layout.service_item_layout, true);
        serviceMenuAdapter.setItemClickListener(((itemView, position, rnPageBean) -> {
            // Items that need login go through Session's login check with handleNavClick as the
            // continuation. They never take the department shortcut below, even if their link type
            // is 2.
            if (rnPageBean.getNeedLogin() == 1) {
                //需要登录才能点击
                Session.INSTANCE.checkLoginWithActivity(this, true, new LoginIntent(rnPageBean), () -> {
                    handleNavClick(rnPageBean);
                    // The continuation is a value-returning function interface, so it returns null
                    // after acting.
                    return null;
                });
            } else {
                if (rnPageBean.getLinkType() == 2) {
                    // For link type 2, the nav location is used as a root department id. It is
                    // sent to "departmentRNPage" as the JSON object {"rootDeptId": id}.
                    String hospitalId = rnPageBean.getNavLocation();
                    Map<String, String> map = new HashMap<>();
                    map.put("rootDeptId", hospitalId);
                    RNAppNewModule.startActivityForRouter(this, "departmentRNPage", GsonUtils.instance.toJson(map));
                } else {
                    handleNavClick(rnPageBean);
                }
            }
        }));
        // A transparent 12dp divider adds spacing only; nothing is drawn.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider((int position, RecyclerView parent) -> (int) DensityUtils.dp2px(12))
                .color(android.R.color.transparent)
                .build();
        binding.rvService.addItemDecoration(divider);
        binding.rvService.setAdapter(serviceMenuAdapter);

        binding.rvService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event resyncs the page indicator with the grid's current position.
                binding.indicatorView.attchView(recyclerView);
            }
        });

        initBanner();
    }

    /**
     * Scrolls to the top first, so the view shrinks from its starting content. It then reverses
     * the color blend and animates back to the saved scale and translation. The header alpha is
     * left alone here because the header is hidden at the start.
     */
    private void runExitAnimation() {
        binding.nsViewHome.smoothScrollTo(0, 0);
        binding.nsViewHome.animate().setDuration(200)
                .setInterpolator(new AccelerateInterpolator() {
                    @Override
                    public float getInterpolation(float value) {
                        float out = super.getInterpolation(value);
                        int evaluate = (int) new ArgbEvaluator().evaluate(out, Color.parseColor("#F6F8FB"), Color.parseColor("#E2E8EC"));
                        GradientDrawable drawable = (GradientDrawable) binding.nsViewHome.getBackground();
                        drawable.setColor(evaluate);
                        binding.nsViewHome.setBackground(drawable);
                        return out;
                    }
                })
                .scaleX(scaleX).scaleY(scaleX).translationX(translation).translationY(translation)
                .withStartAction(() -> {
                    binding.commonHeader.setVisibility(View.INVISIBLE);
                    // The content background is cleared at the start, so only the shrinking card's
                    // drawable shows during the exit.
                    binding.nsViewHomeContent.setBackgroundColor(getResources().getColor(R.color.transparent));
                })
                .withEndAction(() -> {
                    // Finishing inside the end action keeps the activity alive until the shrink
                    // completes. overridePendingTransition(0, 0) suppresses the default window
                    // close animation that would follow.
                    finish();
                    overridePendingTransition(0, 0);
                })
                .start();
    }

    private void setupNavGrid(List<NavBean> navBeanList) {
        // Up to 8 items fit in a four-column vertical grid (two rows for 8), with no indicator.
        // More items use two horizontally scrolling rows with the indicator shown; 10 items, for
        // example, lay out five columns wide.
        if (navBeanList.size() <= 8) {
            configureGrid(4, GridLayoutManager.VERTICAL, View.GONE);
        } else {
            configureGrid(2, GridLayoutManager.HORIZONTAL, View.VISIBLE);
        }
    }

    private void configureGrid(int spanCount, int orientation, int indicatorVisibility) {
        // A new layout manager is built each time. Auto-measure is disabled, matching the one
        // initView installs.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, orientation, false);
        layoutManager.setAutoMeasureEnabled(false);
        binding.rvService.setLayoutManager(layoutManager);
        binding.indicatorView.setVisibility(indicatorVisibility);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back never finishes immediately; finishing waits for
        // the exit animation's end action.
        runExitAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_department:
                // The two navigation tiles drop rapid repeat taps via ClickThrottle. The
                // about-page views below are not throttled.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                RNAppNewModule.startActivityForRouter(this, "medicalStrength");
                break;
            case R.id.layout_medical_distribution:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, MedicalDistributionActivity.class));
                break;
            case R.id.player_container:
            case R.id.tv_arrow_right:
            case R.id.tv_dalriro_power:
                // The about-page URL is the configured web host plus "/wechat-offline/about" and a
                // lang query from the current web language code.
                WebAppNavigator.openUrl(EnvConfig.INSTANCE.getConfig().getWeb().getWebAppHost() + "/wechat-offline/about" + "?lang=" + LanguageUtils.getWebCode(), null);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the binding must exist before initView, and initView's adapters must
        // exist before applyIntentData fills them.
        binding = HomeSecondActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        applyIntentData();
        binding.commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                // The header's left button plays the same exit animation as the back key.
                runExitAnimation();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {
                // Inside the anonymous class, this is the header listener itself, not the
                // activity.
                CommonHeaderDefaults.attachListener(this);
            }
        });

        binding.nsViewHomeContent.setOnRefreshListener(refreshLayout -> {
            // Refresh reloads nav items of type 2, banners of types 1 and 2, and contents. Only
            // the banner observer calls finishRefresh, so the spinner stops when a banner response
            // arrives, whatever happens to the other requests.
            viewModel.loadNavList(this, 2);
            viewModel.loadBanners(this, 1);
            viewModel.loadBanners(this, 2);
            viewModel.loadContents(this);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the badge sources when the user returns from another screen, so counts and tips
        // reflect actions taken there.
        viewModel.loadCount(this);
        viewModel.loadLoginFlag(this);
    }

    /**
     * 获取该Activity 持有的ViewModel
     */
    @Override
    protected List<ViewModel> getViewModels() {
        // Obtains the view model, initializes it and registers all observers. The returned list is
        // the activity's view models; getMainViewModel returns none.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        viewModel.init(this);
        viewModel.navLiveData.observe(this, listBaseResponseBody -> {
            BaseResponseBody<List<NavBean>> responseBody = listBaseResponseBody.first;
            // A code of 0 with non-null data counts as success. Any other response leaves the grid
            // as it was.
            if (responseBody.getCode() == 0 && responseBody.getData() != null) {
                if (responseBody.getData().size() == 0) {
                    binding.layoutMoreService.setVisibility(View.GONE);
                } else {
                    binding.layoutMoreService.setVisibility(View.VISIBLE);
                    // Badge data is fetched only when there are items to put badges on.
                    viewModel.loadCount(this);
                    viewModel.loadLoginFlag(this);
                }
                // Posting defers the update until rvService has been measured, so the column width
                // uses its real measured width instead of the screen-based estimate from
                // applyIntentData.
                binding.rvService.post(() -> {
                    serviceMenuAdapter.setColumnWidth(binding.rvService.getMeasuredWidth());
                    navList = NavListUtils.reorderNavBeans(responseBody.getData());
                    setupNavGrid(navList);
                    serviceMenuAdapter.setNewData(navList);
                });
            }
        });

        viewModel.countLiveData.observe(this, responseBody -> {
            //更新自申报数量
            serviceMenuAdapter.updateRedNum(responseBody.getData() == null ? 0 : responseBody.getData(), "selfDeclarationRNPage");
        });

        viewModel.flagLiveData.observe(this, booleanBaseResponseBody -> {
            //更新用药指南tips
            serviceMenuAdapter.updateRedNum(booleanBaseResponseBody.getData() != null && booleanBaseResponseBody.getData() ? -1 : 0, "medicationInquiry");
        });

        viewModel.bannerLiveData.observe(this, listBaseResponseBody -> {
            // The refresh is finished before the code check, so the spinner also stops on an error
            // response.
            binding.nsViewHomeContent.finishRefresh();
            if (listBaseResponseBody.getCode() != 0) {
                AppLogger.logErrorTagged("getBannerList", listBaseResponseBody.getMsg());
                return;
            }
            // Unlike the intent path, an empty banner list here hides the banner.
            if (listBaseResponseBody.getData() != null && listBaseResponseBody.getData().size() > 0) {
                bannerList = listBaseResponseBody.getData();
                bannerAdapter.setDatas(bannerList);
                binding.banner.setVisibility(View.VISIBLE);
            } else {
                binding.banner.setVisibility(View.GONE);
            }
        });

        viewModel.promotionLiveData.observe(this, listBaseResponseBody -> {
            // Errors are logged under the same "getBannerList" tag as banner failures. This
            // observer never ends the refresh.
            if (listBaseResponseBody.getCode() != 0) {
                AppLogger.logErrorTagged("getBannerList", listBaseResponseBody.getMsg());
                return;
            }
            if (listBaseResponseBody.getData() != null && listBaseResponseBody.getData().size() > 0) {
                promotionList = listBaseResponseBody.getData();
                promotionAdapter.setDatas(promotionList);
                binding.layoutPromotion.setVisibility(View.VISIBLE);
            } else {
                binding.layoutPromotion.setVisibility(View.GONE);
            }
        });
        List<ViewModel> viewModels = new ArrayList<>();
        viewModels.add(viewModel);
        return viewModels;
    }

    /**
     * 获取页面的主体ViewModel
     */
    @Override
    protected ViewModel getMainViewModel() {
        // No main view model is provided; the only one this activity holds comes from
        // getViewModels.
        return null;
    }
}
