/*
 * Builds a home screen of banners, a promotion carousel and a grid of service entries, and routes
 * taps on them to web pages, router pages, mini programs or native activities. HomeViewModel is
 * the only data source: loadData, pull-to-refresh and onStart request data, and LiveData observers
 * set up in createViewModels fill the adapters and toggle layout visibility. The observers
 * dereference binding and the adapters, which inflateView and initView create. When the gesture
 * layout's animation ends, the current lists, banner position and on-screen bounds are packed into
 * a Bundle and handed to HomeSecondActivity.
 */
package com.dalriro.health.app.ui.home.v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.LazyFragment;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.databinding.FragmentHomeSecondBinding;
import com.dalriro.health.app.listener.AnimationListener;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.ui.home.adapter.ServiceMenuAdapter;
import com.dalriro.health.app.ui.login.LoginIntent;
import com.dalriro.health.app.ui.mine.v2.MedicalDistributionActivity;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GsonUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.NavListUtils;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.TextBoldUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.banner.listener.OnBannerListener;
import com.dalriro.health.app.widget.banner.adapter.ImageNetAdapter;
import com.dalriro.health.app.widget.banner.indicator.RectangleIndicator;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the about and navigation views itself; menu and banner taps use lambdas set in
 * initView and initBanner.
 */
public class HomeSecondFragment extends LazyFragment implements View.OnClickListener {
    private FragmentHomeSecondBinding binding;
    private HomeViewModel viewModel;
    /**
     * Last reordered service list; kept so it can be passed to HomeSecondActivity.
     */
    private List<NavBean> navList;
    private ImageNetAdapter bannerAdapter;
    private ImageNetAdapter promotionAdapter;
    private ServiceMenuAdapter menuAdapter;
    /**
     * Latest non-empty lists from the banner and promotion responses, also passed on to
     * HomeSecondActivity.
     */
    private List<BannerBean> bannerList;
    private List<BannerBean> promotionList;

    // Eight or fewer entries fit in a vertical grid; more scroll horizontally with an indicator.
    private void updateNavLayout(List<NavBean> navList) {
        // For example, 8 entries in English give 3 columns stacked vertically, while 9 entries
        // give 2 rows that scroll sideways.
        if (navList.size() <= 8) {
            applyGridLayout(LanguageUtils.isEnglish() ? 3 : 4, RecyclerView.VERTICAL, View.GONE);
        } else {
            applyGridLayout(2, RecyclerView.HORIZONTAL, View.VISIBLE);
        }
    }

    /**
     * Replaces the layout manager that initView installed, so the span count and orientation
     * follow the latest nav list.
     */
    private void applyGridLayout(int spanCount, int orientation, int indicatorVisibility) {
        GridLayoutManager manager = new GridLayoutManager(requireContext(), spanCount, orientation, false);
        manager.setAutoMeasureEnabled(false);
        binding.serviceList.setLayoutManager(manager);
        binding.indicatorView.setVisibility(indicatorVisibility);
    }

    /**
     * Reached from the gesture layout's onEnd callback, so it runs each time that animation
     * finishes.
     */
    private void openSecondPage() {
        Intent intent = new Intent(requireContext(), HomeSecondActivity.class);
        intent.putExtra("view_info_extra", buildTransitionBundle(binding.getRoot()));
        startActivity(intent);
        // Passing 0,0 suppresses the default activity transition. The cast needs the host to be a
        // MainActivity, or it throws ClassCastException.
        requireActivity().overridePendingTransition(0, 0);
        ((MainActivity) requireActivity()).toggleBottomBar();
    }

    /**
     * Records where the root view sits on screen and how much space is left below it.
     */
    private Bundle buildTransitionBundle(@NonNull View view) {
        Bundle bundle = new Bundle();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bundle.putInt("PROPNAME_SCREENLOCATION_LEFT", location[0]);
        bundle.putInt("PROPNAME_SCREENLOCATION_TOP", location[1]);
        bundle.putInt("PROPNAME_WIDTH", view.getWidth());
        // The height is measured from the view's top to the screen bottom: with a screen height of
        // 2340 and a top of 300, it stores 2040.
        bundle.putInt("PROPNAME_HEIGHT", DensityUtils.getScreenHeight() - location[1]);
        // These casts throw unless each list is null or implements Serializable.
        bundle.putSerializable("bannerBeanList", (Serializable) bannerList);
        bundle.putSerializable("bannerPromotionList", (Serializable) promotionList);
        bundle.putSerializable("navBeanList", (Serializable) navList);
        // Stores the visible main banner page.
        bundle.putInt("bannerIndex", binding.banner.getCurrentItem());
        return bundle;
    }

    private void initListeners() {
        // Three of these views open the same about page in onClick; the other two are
        // click-throttled there.
        binding.playerContainer.setOnClickListener(this);
        binding.medicalDistributionLayout.setOnClickListener(this);
        binding.departmentLayout.setOnClickListener(this);
        binding.arrowRightImage.setOnClickListener(this);
        binding.dalriroPowerText.setOnClickListener(this);
        // Refresh reloads the same data as loadData and also calls loadContents. The spinner stops
        // only in the bannerLiveData observer.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.loadNavList(this, 2);
            viewModel.loadBanners(this, 1);
            viewModel.loadBanners(this, 2);
            viewModel.loadContents(this);
        });
    }

    @SuppressLint("WrongConstant")
    private void initBanner() {
        // Sets up the promotion carousel with the same rounding, indicator sizes and click routing
        // as the main banner in initView.
        binding.promotionBanner.addBannerLifecycleObserver(this);
        promotionAdapter = new ImageNetAdapter();
        binding.promotionBanner.setAdapter(promotionAdapter);
        binding.promotionBanner.setBannerRound(DensityUtils.dp2px(12));
        binding.promotionBanner.setIndicator(new RectangleIndicator(requireContext()));
        binding.promotionBanner.setIndicatorRadius((int) DensityUtils.dp2px(3));
        binding.promotionBanner.setIndicatorHeight((int) DensityUtils.dp2px(6));
        binding.promotionBanner.setIndicatorWidth((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(16));
        binding.promotionBanner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.promotionBanner.setIndicatorGravity(1);
        // Location type 1 opens the banner URL through RNAppNewModule.startActivity, 2 through the
        // router, 3 as a mini program. Any other type does nothing, without the toast that
        // handleNavClick shows.
        binding.promotionBanner.setOnBannerListener((OnBannerListener<BannerBean>) (data, position) -> {
            switch (data.getLocationType()) {
                case 1:
                    RNAppNewModule.startActivity(requireActivity(), data.getBannerUrl());
                    break;
                case 2:
                    RNAppNewModule.startActivityForRouter(getContext(), data.getBannerUrl());
                    break;
                case 3:
                    WeChatHelper.getInstance().launchMiniProgram(data.getAppLocation(), data.getAppId());
                    break;
                default:
                    break;
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void handleNavClick(NavBean bean) {
        // Chooses how to open a service entry from its location type. Types 1 and 2 check the
        // location first and show a toast instead of opening it.
        switch (bean.getLocationType()) {
            case 1:
                // Checking for "http" also covers "https". A non-http location shows the tip and
                // is not opened.
                if (!(bean.getNavLocation().startsWith("http") || bean.getNavLocation().startsWith("https"))) {
                    Toast.makeText(getContext(), getString(R.string.i18n_invalid_page_tips_01), Toast.LENGTH_SHORT).show();
                    break;
                }
                RNAppNewModule.startActivity(requireActivity(), bean.getNavLocation());
                break;
            case 2:
                // A router location is opened only if getRoute resolves it.
                if (RNAppNewModule.getRoute(getContext(), bean.getNavLocation()) == null) {
                    Toast.makeText(getContext(), R.string.i18n_1QJuqBy8_1631701806807_info, Toast.LENGTH_SHORT).show();
                } else {
                    RNAppNewModule.startActivityForRouter(getContext(), bean.getNavLocation());
                }
                break;
            case 3:
                WeChatHelper.getInstance().launchMiniProgram(bean.getAppLocation(), bean.getAppId());
                break;
            // Unknown location types show a toast rather than being ignored.
            default:
                Toast.makeText(getContext(), getString(R.string.i18n_unrecognized_url), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void loadData() {
        // Requests the nav list and both banner lists. The service-count and login-flag loads
        // follow from the nav observer and onStart.
        viewModel.loadNavList(this, 2);
        viewModel.loadBanners(this, 1);
        viewModel.loadBanners(this, 2);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        // Listeners are set first; the refresh lambda reads viewModel, so it must only fire after
        // createViewModels has run.
        initListeners();
        TextBoldUtils.setBold(binding.dalriroPowerText, binding.serviceMoreText,
                binding.promotionText, binding.medicalText, binding.departmentText);
        // Of the animation callbacks, only onEnd acts.
        binding.homeGestureLayout.setAnimationListener(new AnimationListener() {
            @Override
            public void drop(int count) {
            }

            @Override
            public void onStart() {
            }

            // Resetting the animation flag happens in onResume.
            @Override
            public void onEnd() {
                openSecondPage();
            }

            @Override
            public void onLoadingChanged(boolean loading) {
            }

            @Override
            public void onCancel() {
            }
        });

        // The main banner's lifecycle is tied to this fragment. Its adapter starts without data
        // until bannerLiveData delivers.
        binding.banner.addBannerLifecycleObserver(this);
        bannerAdapter = new ImageNetAdapter(null);
        binding.banner.setAdapter(bannerAdapter);
        binding.banner.setBannerRound(DensityUtils.dp2px(12));
        binding.banner.setIndicator(new RectangleIndicator(requireContext()));
        binding.banner.setIndicatorRadius((int) DensityUtils.dp2px(3));
        binding.banner.setIndicatorHeight((int) DensityUtils.dp2px(6));
        binding.banner.setIndicatorWidth((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(16));
        binding.banner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.banner.setIndicatorGravity(1);
        // This routing matches the promotion banner in initBanner, so a change to one needs the
        // same change in the other.
        binding.banner.setOnBannerListener((OnBannerListener<BannerBean>) (data, position) -> {
            switch (data.getLocationType()) {
                case 1:
                    RNAppNewModule.startActivity(requireActivity(), data.getBannerUrl());
                    break;
                case 2:
                    RNAppNewModule.startActivityForRouter(getContext(), data.getBannerUrl());
                    break;
                case 3:
                    WeChatHelper.getInstance().launchMiniProgram(data.getAppLocation(), data.getAppId());
                    break;
                default:
                    break;
            }
        });

        // Starting grid: 3 columns in English, otherwise 4, vertical. updateNavLayout replaces it
        // once the nav list arrives.
        int spanCount = LanguageUtils.isEnglish() ? 3 : 4;
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false);
        binding.serviceList.setLayoutManager(manager);
        menuAdapter = new ServiceMenuAdapter(getContext(), null, spanCount, R.layout.service_small_item_layout, false);
        // The login check comes first, so an entry that needs login always goes to handleNavClick
        // after login, even if its link type is 2.
        menuAdapter.setItemClickListener((view, position, bean) -> {
            if (bean.getNeedLogin() == 1) {
                Session.INSTANCE.checkLoginWithActivity(getActivity(), true, new LoginIntent(bean), () -> {
                    handleNavClick(bean);
                    return null;
                });
            } else if (bean.getLinkType() == 2) {
                String departemnt = bean.getNavLocation();
                Map<String, String> map = new HashMap<>();
                map.put("rootDeptId", departemnt);
                RNAppNewModule.startActivityForRouter(
                        requireContext(), "departmentRNPage", GsonUtils.instance.toJson(map));
            } else {
                handleNavClick(bean);
            }
        });

        FlexibleDividerDecoration.Builder decorationBuilder = new HorizontalDividerItemDecoration
                .Builder(requireContext());
        // Adds 8 dp of transparent spacing as a horizontal divider between rows.
        decorationBuilder.size((position, parent) -> (int) DensityUtils.dp2px(8));
        decorationBuilder.colorResId(android.R.color.transparent);
        HorizontalDividerItemDecoration build = ((HorizontalDividerItemDecoration.Builder) decorationBuilder).build();
        binding.serviceList.addItemDecoration(build);
        binding.serviceList.setAdapter(menuAdapter);
        // Re-attaches the indicator on every scroll so it follows the horizontal position. It is
        // shown only when updateNavLayout picks the horizontal grid.
        binding.serviceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                binding.indicatorView.attchView(recyclerView);
            }
        });
        initBanner();
    }

    @Override
    @Nullable
    protected List<ViewModel> createViewModels() {
        // The ViewModel is scoped to this fragment, and every observer below uses the fragment as
        // lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        viewModel.attach(this);
        viewModel.countLiveData.observe(this, data -> {
            // A null count is shown as 0 on the self-declaration entry.
            int count = data.getData() == null ? 0 : data.getData();
            menuAdapter.updateBadge(count, "selfDeclarationRNPage");
        });
        viewModel.flagLiveData.observe(this,
                flag -> menuAdapter.updateBadge(flag.getData() != null && flag.getData() ? -1 : 0, "medicationInquiry"));
        viewModel.navLiveData.observe(this, pair -> {
            BaseResponseBody<List<NavBean>> data = pair.first;
            // Failed or null responses change nothing. An empty list hides the section but still
            // posts, so the adapter gets an empty list.
            if (data.getCode() == 0 && data.getData() != null) {
                if (data.getData().size() == 0) {
                    binding.moreServiceLayout.setVisibility(View.GONE);
                } else {
                    binding.moreServiceLayout.setVisibility(View.VISIBLE);
                    viewModel.loadCount(this);
                    viewModel.loadLoginFlag(this);
                }
                // Posted so it runs after the pending layout pass, when the list's measured width
                // is available to the adapter.
                binding.serviceList.post(() -> {
                    int dw = binding.serviceList.getMeasuredWidth();
                    menuAdapter.setParentWidth(dw);
                    navList = NavListUtils.reorderNavBeans(data.getData());
                    updateNavLayout(navList);
                    menuAdapter.setData(navList);
                });
            }
        });
        viewModel.bannerLiveData.observe(this, (data) -> {
            // Called before the code check, so the refresh spinner stops on failures as well.
            binding.refreshLayout.finishRefresh();
            if (data.getCode() != 0) {
                AppLogger.logErrorTagged("getBannerList", data.getMsg());
                return;
            }
            if (data.getData() != null && data.getData().size() > 0) {
                bannerList = data.getData();
                bannerAdapter.setData(bannerList);
                binding.banner.setVisibility(View.VISIBLE);
            } else {
                binding.banner.setVisibility(View.GONE);
            }
        });
        // Unlike the banner observer, this one does not end the refresh. On failure it logs and
        // keeps the previous list and visibility.
        viewModel.promotionLiveData.observe(this, (data) -> {
            if (data.getCode() != 0) {
                AppLogger.logErrorTagged("getBannerList", data.getMsg());
                return;
            }
            if (data.getData() != null && data.getData().size() > 0) {
                promotionList = data.getData();
                binding.promotionLayout.setVisibility(View.VISIBLE);
                promotionAdapter.setData(promotionList);
            } else {
                binding.promotionLayout.setVisibility(View.GONE);
            }
        });

        List<ViewModel> list = new ArrayList<>();
        list.add(viewModel);
        return list;
    }

    @Override
    @Nullable
    protected ViewModel createViewModel() {
        // Returns null; the ViewModel is provided through createViewModels instead.
        return null;
    }

    @NonNull
    @Override
    public View inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = FragmentHomeSecondBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These three ids share one action: opening the about page at the configured web host
            // with the current language code.
            case R.id.player_container:
            case R.id.tv_arrow_right:
            case R.id.tv_dalriro_power:
                WebAppNavigator.openUrl(EnvConfig.Companion.getInstance().getWeb().getWebAppHost()
                        + "/wechat-offline/about?lang=" + LanguageUtils.getWebCode(), null);
                break;
            case R.id.layout_department:
                // Fast repeated taps are dropped, so a double tap opens only one page.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                RNAppNewModule.startActivityForRouter(requireContext(), "medicalStrength");
                break;
            case R.id.layout_medical_distribution:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                startActivity(new Intent(requireContext(), MedicalDistributionActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the animation flag on return, which the gesture layout checks before running its
        // animation again.
        if (binding.homeGestureLayout.isRunAnimation()) {
            binding.homeGestureLayout.setRunAnimation(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the badge data on each start, so the badges update after returning from another
        // screen as well as after a nav load.
        viewModel.loadCount(this);
        viewModel.loadLoginFlag(this);
    }
}
