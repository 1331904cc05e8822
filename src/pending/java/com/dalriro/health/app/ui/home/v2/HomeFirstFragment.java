/*
 * Drives a home-screen tab that shows a banner carousel, up to six navigation entries, a
 * horizontal patient list with per-department visit steps, and a clinic map. refreshData and the
 * pull-to-refresh listener send requests through HomeViewModel and PatientGuidelineViewModel, and
 * the observers registered in createViewModels turn each LiveData result into view updates. Those
 * observers use binding, patientAdapter and bannerAdapter, so they depend on createView and
 * initViews having run before results arrive. Selecting a patient calls selectPatient; that
 * LiveData triggers an appointment request, whose result rebuilds the step pages and department
 * tabs. Two draggable cards open the guideline and medical distribution screens, and request code
 * 100 brings a chosen patient and department back.
 */
package com.dalriro.health.app.ui.home.v2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalriro.health.app.LazyFragment;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.adapter.BasePagerFgAdapter;
import com.dalriro.health.app.bean.Resource;
import com.dalriro.health.app.bean.request.BannerBean;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.databinding.FragmentHomeFirstBinding;
import com.dalriro.health.app.logger.AppLogger;
import com.dalriro.health.app.listener.AnimationListener;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.ui.login.LoginIntent;
import com.dalriro.health.app.ui.mine.v2.MedicalDistributionActivity;
import com.dalriro.health.app.ui.patient_guideline.PatientGuidelineActivity;
import com.dalriro.health.app.ui.patient_guideline.PatientGuidelineViewModel;
import com.dalriro.health.app.ui.patient_guideline.adapter.PatientGuidelineAdapter;
import com.dalriro.health.app.ui.patient_guideline.common.EnumPatientSelectedType;
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean;
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineAuthHelper;
import com.dalriro.health.app.ui.patient_guideline.common.GuidelinePatientInfo;
import com.dalriro.health.app.ui.patient_guideline.fragment.PatientStepFragment;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.TextBoldUtils;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.widget.banner.listener.OnBannerListener;
import com.dalriro.health.app.widget.banner.adapter.ImageNetAdapter;
import com.dalriro.health.app.widget.banner.config.IndicatorConfig;
import com.dalriro.health.app.widget.banner.indicator.RectangleIndicator;
import com.dalriro.health.app.ui.mine.v2.CenterLayoutManager;
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Implements OnClickListener only for the two patient-list scroll buttons, which initListeners
 * wires to this fragment.
 */
public class HomeFirstFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Set in createView and read by every observer and listener below.
     */
    private FragmentHomeFirstBinding binding;
    private HomeViewModel homeViewModel;
    private PatientGuidelineViewModel patientViewModel;
    /**
     * Holds the patient list and the selected position, which scrollToPosition,
     * openPatientGuideline, openGuidelineAuth and refreshPatientSteps all read.
     */
    private PatientGuidelineAdapter patientAdapter;
    /**
     * Horizontal manager for rvPatients; its first and last visible positions decide the scroll
     * buttons and their scroll targets.
     */
    private CenterLayoutManager layoutManager;
    /**
     * 轮播图适配器
     */
    private ImageNetAdapter bannerAdapter;
    /**
     * Pager adapter for vpSteps, refilled with one step fragment per appointment in
     * refreshPatientSteps.
     */
    BasePagerFgAdapter adapter;
    /**
     * 所需患者信息
     */
    private final ArrayList<GuidelinePatientInfo> patientInfos = new ArrayList<>();

    /**
     * Copy of the last applied appointment list. Each new result is compared with it so the step
     * pages are rebuilt only on a change, and it is passed to the guideline screen in
     * openPatientGuideline.
     */
    private final ArrayList<GuidelineApptBean> apptBeans = new ArrayList<>();

    /**
     * 计时打点
     */
    private long start = 0;

    /**
     * Returns null; the fragment's two view models are supplied through createViewModels instead.
     */
    @Nullable
    @Override
    protected ViewModel getViewModelOrNull() {
        return null;
    }

    /**
     * Creates both view models scoped to this fragment and binds the patient view model to it. It
     * then registers all LiveData observers before returning both models.
     */
    @Nullable
    @Override
    protected List<ViewModel> createViewModels() {
        patientViewModel = new ViewModelProvider(this).get(PatientGuidelineViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        patientViewModel.bindOwner(this);

        // The pair's first value is the response and its second a flag logged as the cache field.
        // A running refresh spinner is closed whatever the response code.
        homeViewModel.navLiveData.observe(this, listBaseResponseBodyBooleanPair -> {
            BaseResponseBody<List<NavBean>> resource = listBaseResponseBodyBooleanPair.first;
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            // Only code 0 replaces navList; any other code leaves the previous nav items on
            // screen.
            if (resource.getCode() == 0) {
                navList.clear();
                navList.addAll(resource.getData());
                bindNavItems();
            }

            // start is set in onCreate and zeroed after the first nav result, so the timing event
            // is sent once per creation. For example, start=1000 and a result at 1450 log a
            // duration of 450.
            if (start > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("cache", listBaseResponseBodyBooleanPair.second ? 1 : 0);
                AppLogger.trackEvent("E001-001-001", String.valueOf(System.currentTimeMillis() - start), map);
                start = 0;
            }
        });

        // A null body or null data leaves the red points unchanged.
        homeViewModel.countLiveData.observe(this, countResponseBody -> {
            if (countResponseBody != null && countResponseBody.getData() != null)
                addRedPoints(countResponseBody.getData());
        });

        /**
         * 获取用户信息的LiveData
         */
        patientViewModel.getPatientListLiveData().observe(this, patients -> {
            // patientInfos keeps its own copy so the full list can be handed to the guideline
            // screen through the bundle.
            patientInfos.clear();
            patientInfos.addAll(patients.getPatients());
            // 刷新 patients 列表
            patientAdapter.setData(patients.getPatients());
            // Chooses which draggable card is shown, based on whether a valid patient exists.
            refreshPatientState();
            // The right scroll button is shown here when there are more than 4 patients and hidden
            // otherwise; the scroll listener manages it after that.
            if (patients.getPatients().size() > 4) {
                binding.btnRightScroll.setVisibility(View.VISIBLE);
            } else {
                binding.btnRightScroll.setVisibility(View.INVISIBLE);
            }
        });

        /**
         * 获取用户改变的LiveData
         */
        patientViewModel.getSelectedPatientLiveData().observe(this, selectedInfoPair -> {
            // Only a user's tap shows loading and resets the department to index 0; other
            // selection types keep the current department. In every case the chosen patient's
            // appointments are requested, and their result dismisses the loading.
            if (selectedInfoPair.getType() == EnumPatientSelectedType.USER_SELECT) {
                showLoading(true);
                patientViewModel.selectDepartment(0);
            }
            patientViewModel.requestPatientAppts(selectedInfoPair.getInfo(), false, false);
            // 点击用户后移动至指定位置
            scrollToPosition(patientAdapter.getSelectedPosition());
        });
        /**
         * 轮播图的集合LiveData
         */
        homeViewModel.promotionLiveData.observe(this, resource -> {
            // A non-zero code leaves the banner as it was; a null or empty list with code 0 hides
            // it.
            if (resource.getCode() == 0) {
                if (resource.getData() != null && resource.getData().size() > 0) {
                    bannerAdapter.setData(resource.getData());
                    binding.banner.setVisibility(View.VISIBLE);
                } else {
                    binding.banner.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 医疗机构的集合LiveData
         */
        homeViewModel.medicalListLiveData.observe(this, cityBeans -> {
            // Each city entry is routed by its city code to one of four map setters, and entries
            // with any other code are ignored.
            if (cityBeans != null && cityBeans.size() > 0) {
                for (int i = 0; i < cityBeans.size(); i++) {
                    int cityCode = cityBeans.get(i).getCityCode();
                    if (cityCode == 73) {
                        binding.homeMapView.setHospitalSHBeans(cityBeans.get(i).getAppClinicCityVOS());
                    } else if (cityCode == 200) {
                        binding.homeMapView.setHospitalSZBeans(cityBeans.get(i).getAppClinicCityVOS());
                    } else if (cityCode == 342) {
                        binding.homeMapView.setHospitalHKBeans(cityBeans.get(i).getAppClinicCityVOS());
                    } else if (cityCode == 78) {
                        binding.homeMapView.setHospitalSuZhouBeans(cityBeans.get(i).getAppClinicCityVOS());
                    }
                }
            }
        });

        /**
         * 就诊路线单个患者的就诊列表LiveData
         */
        patientViewModel.getApptListLiveData().observe(this, resource -> {
            // Loading is dismissed for every status, including those the switch does not handle.
            dismissLoading();

            switch (resource.getStatus()) {
                case SUCCESS:
                    // A null data list always counts as a change. An equal list skips the rebuild,
                    // so the pager keeps its current fragments.
                    if (resource.getData() == null || !apptBeans.equals(resource.getData())) {
                        apptBeans.clear();
                        if (resource.getData() != null) {
                            apptBeans.addAll(resource.getData());
                        }
                        refreshPatientSteps();
                    }

                    break;
                // An error empties the steps so the previous patient's appointments do not stay on
                // screen.
                case ERROR:
                    apptBeans.clear();
                    refreshPatientSteps();
                    break;
            }
        });

        // Patient view model first, then home view model.
        List<ViewModel> viewModelList = new ArrayList<>();
        viewModelList.add(patientViewModel);
        viewModelList.add(homeViewModel);

        return viewModelList;
    }

    /**
     * 患者数据是否有效
     */
    private void refreshPatientState() {
        // With a valid patient, the guideline card is shown and draggable and the medical
        // distribution card is hidden; otherwise the reverse. The parent HomeFragment receives the
        // same flag.
        boolean tempHomeStatus = patientViewModel.hasValidPatient();
        notifyParentTab(tempHomeStatus);

        if (tempHomeStatus) {
            binding.dragGuideline.setInterceptEnable(true);

            binding.layoutGuideline.setVisibility(View.VISIBLE);
            binding.dragMedicalDistribution.setInterceptEnable(false);
            binding.dragMedicalDistribution.setVisibility(View.GONE);
        } else {
            binding.dragGuideline.setInterceptEnable(false);
            binding.layoutGuideline.setVisibility(View.GONE);
            binding.dragMedicalDistribution.setInterceptEnable(true);
            binding.dragMedicalDistribution.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 通过是否是中文获取定点机构接口英文兼容
     */
    private String getClinicListTag() {
      // Tag passed to requestClinicList, chosen by the current app language.
      return   LanguageUtils.isEnglish() ? "clinicListV2_en" : "clinicListV2_zh";
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the returned root is attached by the fragment's container.
        binding = FragmentHomeFirstBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Issues four requests: patients (only when logged in), banners, clinics and nav items. The
     * pull-to-refresh listener repeats the same calls, so a change here should be mirrored there.
     */
    @Override
    public void refreshData() {
        // 主动触发用户数据请求更新
        refreshPatientData();

        // 获取轮播图
        homeViewModel.requestBanners(this, 1);

        // 获取医院列表
        homeViewModel.requestClinicList(this, getClinicListTag());

        // 获取首页导航数据
        homeViewModel.requestNavList(this, 2);
    }

    @SuppressLint("WrongConstant")
    private void initBanner() {
        // Ties the carousel to this fragment's lifecycle. It then sets a rounded adapter and a
        // centered rectangle indicator, passing 6dp and 16dp as the two indicator widths.
        binding.banner.addBannerLifecycleObserver(this);
        // 设置适配器
        bannerAdapter = new ImageNetAdapter();
        binding.banner.setAdapter(bannerAdapter);
        binding.banner.setBannerRound(DensityUtils.dp2px(8));
        // 设置轮播图指示器
        binding.banner.setIndicator(new RectangleIndicator(requireContext()));
        binding.banner.setIndicatorRadius((int) DensityUtils.dp2px(3));
        binding.banner.setIndicatorHeight((int) DensityUtils.dp2px(6));
        binding.banner.setIndicatorWidth((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(16));
        binding.banner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.banner.setIndicatorGravity(IndicatorConfig.CENTER);
        // 轮播图点击事件
        binding.banner.setOnBannerListener((OnBannerListener<BannerBean>) (bean, i) -> {
            // locationType 1 opens the banner URL through startActivity, 2 through the router, and
            // 3 launches a mini program; any other value does nothing.
            int locationType = bean.getLocationType();
            switch (locationType) {
                case 1:
                    RNAppNewModule.startActivity(requireActivity(), bean.getBannerUrl());
                    break;
                case 2:
                    RNAppNewModule.startActivityForRouter(getContext(), bean.getBannerUrl());
                    break;
                case 3: {
                    // 小程序
                    WeChatHelper.getInstance().launchMiniProgram(bean.getAppLocation(), bean.getAppId());
                    break;
                }
            }
        });
    }

    private void initRecyclerAndTabs() {
        // The two layouts are for unselected and selected items, and the item click callback goes
        // to onPatientSelected.
        patientAdapter = new PatientGuidelineAdapter(requireContext(), null, new int[]{R.layout.item_patient_horizontal_unselect_small, R.layout.item_patient_horizontal_selected_small}, (patientId, type) -> onPatientSelected(patientId, type));
        layoutManager = new CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

        binding.rvPatients.setLayoutManager(layoutManager);

        binding.rvPatients.setAdapter(patientAdapter);

        binding.rvPatients.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The buttons are recomputed only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int nowPosition = patientAdapter.getItemCount();
                    if (nowPosition >= layoutManager.findLastVisibleItemPosition() + 1) {
                        //leftFlag---左边按钮
                        boolean leftFlag;
                        // leftFlag is true when the first patient is visible, meaning the list is
                        // at its left end.
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            leftFlag = true;
                        } else {
                            leftFlag = false;
                        }
                        //rightFlag---右边按钮
                        boolean rightFlag;
                        // rightFlag is true when the last visible index is the final item. For
                        // example, with 6 items and last visible 5, the list is at its right end.
                        if (layoutManager.findLastVisibleItemPosition() + 1 == patientAdapter.getItemCount()) {
                            rightFlag = true;
                        } else {
                            rightFlag = false;
                        }

                        // When both ends are visible, no branch matches and the buttons keep their
                        // current visibility.
                        if (leftFlag && !rightFlag) {
                            //最左边
                            binding.btnLeftScroll.setVisibility(View.INVISIBLE);
                            binding.btnRightScroll.setVisibility(View.VISIBLE);
                        } else if (rightFlag && !leftFlag) {
                            //最右边
                            binding.btnLeftScroll.setVisibility(View.VISIBLE);
                            binding.btnRightScroll.setVisibility(View.INVISIBLE);
                        } else if (!rightFlag && !leftFlag) {
                            //中间
                            binding.btnLeftScroll.setVisibility(View.VISIBLE);
                            binding.btnRightScroll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        binding.tabDepartments.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab index becomes the department index in the patient view model.
                int index = binding.tabDepartments.getSelectedTabPosition();
                patientViewModel.selectDepartment(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 打开患者就诊流程
     */
    private void openPatientGuideline() {
        // Shares layoutGuideline under the transition name expandGuidelines and bundles the
        // selected patient and department positions together with both lists.
        Intent intent = new Intent(requireContext(), PatientGuidelineActivity.class);
        Pair<View, String> guidelineView = Pair.create(binding.layoutGuideline, "expandGuidelines");
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), guidelineView);
        Bundle bundle = new Bundle();
        bundle.putInt("selectedPatientPosition", patientAdapter.getSelectedPosition());
        bundle.putInt("selectedDepartmentPosition", binding.tabDepartments.getSelectedTabPosition());
        bundle.putParcelableArrayList("patientInfos", patientInfos);
        bundle.putParcelableArrayList("apptListBeans", apptBeans);

        intent.putExtra("view_info_extra", bundle);
        // Request code 100 must match the case handled in onActivityResult.
        startActivityForResult(intent, 100, compat.toBundle());
        ((MainActivity) requireActivity()).toggleBottomBar();
    }

    /**
     * 打开就诊流程认证页
     */
    public void openGuidelineAuth() {
        // Passes the adapter's list and selected position to showMrnDialog under the child
        // fragment manager.
        List<GuidelinePatientInfo> data = patientAdapter.getData();
        int selectedPosition = patientAdapter.getSelectedPosition();
        GuidelineAuthHelper.INSTANCE.showMrnDialog(getChildFragmentManager(), data, selectedPosition, false);
    }

    /**
     * 用于打开医疗机构
     */
    private void openMedicalDistribution() {
        // Flags the intent with is_from_home_map and uses the card itself as the shared element
        // named expandMedicalDistribution.
        Intent intent = new Intent(requireContext(), MedicalDistributionActivity.class);
        intent.putExtra("is_from_home_map", true);
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), binding.dragMedicalDistribution, "expandMedicalDistribution");
        startActivity(intent, compat.toBundle());
        ((MainActivity) requireActivity()).toggleBottomBar();
    }

    /**
     * 移动用户列表
     */
    private void scrollToPosition(int position) {
        // Delegates to the CenterLayoutManager with a fresh RecyclerView.State.
        layoutManager.smoothScrollToPosition(binding.rvPatients, new RecyclerView.State(), position);
    }

    private void resetScaleAnimation() {
        // Acts only when a drag has scaled the card up; it then animates scale back to 1 and
        // translation to 0 over 100 ms.
        if (binding.layoutGuideline.getScaleX() > 1.0f) {
            binding.layoutGuideline.animate().setDuration(100).setInterpolator(new AccelerateInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    return super.getInterpolation(input);
                }
            }).scaleX(1.0f).scaleY(1.0f).translationX(0).translationY(0).start();
        }
    }

    private void initListeners() {
        // Sends the same four requests as refreshData; the spinner is closed by the nav observer
        // when the nav result arrives.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // 主动触发用户数据请求更新
            refreshPatientData();

            // 获取轮播图
            homeViewModel.requestBanners(HomeFirstFragment.this, 1);

            // 获取医院列表
            homeViewModel.requestClinicList(HomeFirstFragment.this, getClinicListTag());

            // 获取首页导航数据
            homeViewModel.requestNavList(HomeFirstFragment.this, 2);
        });
        binding.btnLeftScroll.setOnClickListener(this);
        binding.btnRightScroll.setOnClickListener(this);

    }

    private void initPager() {
        // 关闭滑动切换
        binding.vpSteps.setUserInputEnabled(false);
        adapter = new BasePagerFgAdapter(this);
        binding.vpSteps.setAdapter(adapter);

    }

    @Override
    public void initViews() {

        // Sets up listeners, the patient adapter, pager and banner adapter; the observers from
        // createViewModels use these once data arrives.
        initListeners();

        initRecyclerAndTabs();

        initPager();

        initBanner();

        binding.homeMapView.addBannerLifecycleObserver(this);

        // 计算控件宽度
        binding.layoutGuideline.post(() -> binding.layoutGuideline.getWidth());
        // 设置松手后回弹动画的宽度
        binding.dragGuideline.setDropViewWidth((int) (DensityUtils.getScreenWidth() - DensityUtils.dp2px(97)));
        // On release the scale is reset, 200 ms later if a drop animation is still running. A
        // finished drop opens the guideline screen and schedules the same delayed reset.
        binding.dragGuideline.setAnimationListener(new AnimationListener() {
            @Override
            public void onRelease() {
                if (binding.dragGuideline.isRunAnimation()) {
                    // 延迟回弹 并且重置动画
                    new Handler().postDelayed(() -> resetScaleAnimation(), 200);
                } else {
                    resetScaleAnimation();
                }
            }

            @Override
            public void onReturn(boolean touchInside) {

            }

            @Override
            public void onPressStart() {
                // 按下动画开始
                binding.guidelineTip.setVisibility(View.INVISIBLE);
            }

            @Override
            public void drop(int distanceY) {

            }

            @Override
            public void onDropFinish() {
                // 结束动画
                openPatientGuideline();
                new Handler().postDelayed(() -> resetScaleAnimation(), 200);
            }
        });

        // 设置整个就诊按钮可以被滑动
        binding.dragMedicalDistribution.setInterceptEnable(true);
        // 设置回弹的宽度
        binding.dragMedicalDistribution.setDropViewWidth((int) (DensityUtils.getScreenWidth() - DensityUtils.dp2px(97)));
        // 滑动
        binding.dragMedicalDistribution.setAnimationListener(new AnimationListener() {
            // 全部结束
            @Override
            public void onDropFinish() {
                // 打开医疗机构
                openMedicalDistribution();
            }

            // For this card only onDropFinish acts, opening the medical distribution screen; the
            // other callbacks are empty.
            @Override
            public void onRelease() {

            }

            //开始时候
            @Override
            public void onPressStart() {

            }

            @Override
            public void drop(int distanceY) {
            }

            //返回
            @Override
            public void onReturn(boolean touchInside) {

            }
        });

        // A guideLineUpdate event on the bus re-requests the patient list through
        // refreshPatientData.
        LiveEventBus.Companion.get("guideLineUpdate").observe(this, value -> {
            if (patientViewModel != null) {
                refreshPatientData();
            }

        });
    }

    public void refreshPatientData() {
        // When logged out, no request is made and the parent tab is told there is no valid
        // patient.
        if (Session.INSTANCE.isLogin()) {
            //获取用户信息
            patientViewModel.requestPatientInfos();
        } else {
            notifyParentTab(false);
        }
    }

    private void notifyParentTab(boolean visible) {
        // Only a HomeFragment parent is notified; requireParentFragment throws if there is no
        // parent fragment.
        if (requireParentFragment() instanceof HomeFragment) {
            ((HomeFragment) requireParentFragment()).setVisible(visible);
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_left_scroll:
                // Each button scrolls to the edge item currently visible on its own side.
                scrollToPosition(layoutManager.findFirstVisibleItemPosition());
                break;
            case R.id.btn_right_scroll:
                scrollToPosition(layoutManager.findLastVisibleItemPosition());
                break;
        }
    }

    /**
     * 添加红点
     */
    private void addRedPoints(int redPointCount) {
        // Walks navList alongside the six nav slots. Only a slot whose location is
        // selfDeclarationRNPage receives redPointCount, and every other slot is set to 0. The loop
        // breaks at the first index without a slot, so entries past the sixth are ignored.
        int id;
        for (int i = 0; i < navList.size(); i++) {
            RedPointTreasure pointTreasure = null;
            switch (i) {
                case 0:
                    id = binding.ivNav1.getId();
                    pointTreasure = binding.redPointNav1;
                    break;
                case 1:
                    id = binding.ivNav2.getId();
                    pointTreasure = binding.redPointNav2;
                    break;
                case 2:
                    id = binding.ivNav3.getId();
                    pointTreasure = binding.redPointNav3;
                    break;
                case 3:
                    id = binding.ivNav4.getId();
                    pointTreasure = binding.redPointNav4;
                    break;
                case 4:
                    id = binding.ivNav5.getId();
                    pointTreasure = binding.redPointNav5;
                    break;
                case 5:
                    id = binding.ivNav6.getId();
                    pointTreasure = binding.redPointNav6;
                    break;
                default:
                    id = -1;
                    break;
            }
            if (pointTreasure == null) {
                break;
            }

            if (TextUtils.equals(navList.get(i).getNavLocation(), "selfDeclarationRNPage")) {
                pointTreasure.addRedPos(redPointCount, id, 0, 2, 18);
            } else {
                pointTreasure.addRedPos(0, id, 0, 2, 18);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only RESULT_OK for request code 100, from the guideline screen, restores the
            // selection.
            case 100:
                if (Activity.RESULT_OK == resultCode) {
                    handleGuidelineResult(data);
                }
                break;
        }

    }

    /**
     * 处理就诊流程页返回的结果
     */
    private void handleGuidelineResult(Intent data) {
        if (data != null) {
            // Missing extras default to 0. A patient position outside the adapter range skips the
            // whole restore, department included; with 3 patients, position 3 is dropped while 2
            // is applied.
            int selectedPatientPosition = data.getIntExtra("patientSelectedPosition", 0);
            if (selectedPatientPosition >= 0 && selectedPatientPosition < patientAdapter.getItemCount()) {
                int clickDepartmentIndex = data.getIntExtra("departmentPosition", 0);

                patientAdapter.setSelectedPosition(selectedPatientPosition);

                // The pager page and the view model's department get the same index so the tabs
                // and steps stay in step.
                binding.vpSteps.setCurrentItem(clickDepartmentIndex);
                patientViewModel.selectDepartment(clickDepartmentIndex);
            }

        }
    }

    private void refreshPatientSteps() {
        // Builds one PatientStepFragment per appointment in the LiveData's current value, each
        // given the selected patient, its index and the selected department. Clicking any step
        // opens the guideline screen.
        List<String> departmentNames = patientViewModel.getDepartmentNames();
        Resource<List<GuidelineApptBean>> value = patientViewModel.getApptListLiveData().getValue();
        List<GuidelineApptBean> apptBeanList = value == null ? null : value.getData();

        List<Fragment> steps = new ArrayList<>();

        if (apptBeanList != null && apptBeanList.size() > 0) {
            for (int i = 0; i < apptBeanList.size(); i++) {
                GuidelineApptBean apptBean = apptBeanList.get(i);
                PatientStepFragment stepFragment = PatientStepFragment.factory.newInstance(apptBean, patientAdapter.getSelectedInfo(), i, patientViewModel.getSelectedDepartmentPosition());
                stepFragment.setItemClickListener((view, position, type) -> openPatientGuideline());
                steps.add(stepFragment);
            }
        }

        // An empty list clears the pager, as happens after an error.
        adapter.updateFragments(steps);

        // The page moves only when the index fits the name list; with 2 names, index 2 leaves the
        // page unchanged.
        int index = patientViewModel.getSelectedDepartmentPosition();
        if (departmentNames != null && index >= 0 && index < departmentNames.size()) {
            binding.vpSteps.setCurrentItem(index);
        }

        // Existing tabs are removed before setUpCustomStyleV2 rebuilds them from the names and the
        // pager.
        binding.tabDepartments.removeAllTabs();

        binding.tabDepartments.setUpCustomStyleV2(departmentNames, binding.vpSteps, true);

    }

    /**
     * Returns Unit because the adapter takes a Kotlin function. The key and selection type go to
     * selectPatient, whose LiveData drives the appointment reload.
     */
    private Unit onPatientSelected(String key, EnumPatientSelectedType type) {
        patientViewModel.selectPatient(key, type);
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time for the nav load timing event reported by the nav observer.
        start = System.currentTimeMillis();
    }

    /**
     * Last nav items from a code-0 response; read by bindNavItems and addRedPoints.
     */
    List<NavBean> navList = new ArrayList<>();

    /**
     * Hides unused slots according to the list size, then binds each of the first six items to its
     * slot. Any item located at selfDeclarationRNPage also triggers a count request, whose result
     * feeds addRedPoints.
     */
    private void bindNavItems() {
        // 处理不同的导航
        setNavItemsVisibility(navList);

        initNavTextStyles();

        for (int i = 0; i < navList.size(); i++) {
            bindNavItemVisibility(i, navList.get(i));
            // 查询自助申报状态
            if (TextUtils.equals(navList.get(i).getNavLocation(), "selfDeclarationRNPage")) {
                homeViewModel.requestSelfDeclarationCount(this);
            }
            switch (i) {
                case 0:
                    bindNavItem(binding.tvNav1, binding.ivNav1, binding.layoutNav1, navList.get(i));
                    break;
                case 1:
                    bindNavItem(binding.tvNav2, binding.ivNav2, binding.layoutNav2, navList.get(i));
                    break;
                case 2:
                    bindNavItem(binding.tvNav3, binding.ivNav3, binding.layoutNav3, navList.get(i));
                    break;
                case 3:
                    bindNavItem(binding.tvNav4, binding.ivNav4, binding.layoutNav4, navList.get(i));
                    break;
                case 4:
                    bindNavItem(binding.tvNav5, binding.ivNav5, binding.layoutNav5, navList.get(i));
                    break;
                case 5:
                    bindNavItem(binding.tvNav6, binding.ivNav6, binding.layoutNav6, navList.get(i));
                    break;
                default:
                    break;
            }
        }
    }

    private void initNavTextStyles() {
        TextBoldUtils.setBold(binding.tvNav1, binding.tvNav2, binding.tvNav3, binding.tvNav4, binding.tvNav5, binding.tvNav6);
    }

    private void bindNavItemVisibility(int index, NavBean nav) {
        switch (index) {
            case 0:
                binding.layoutNav1.setVisibility(View.VISIBLE);
                // The tag is shown only for the onLineHealthAdvisory entry.
                binding.navTag1.setVisibility(nav != null && TextUtils.equals(nav.getNavLocation(), "onLineHealthAdvisory") ? View.VISIBLE : View.GONE);
                break;
            case 1:
                binding.layoutNav2.setVisibility(View.VISIBLE);
                binding.navTag2.setVisibility(nav != null && TextUtils.equals(nav.getNavLocation(), "onLineHealthAdvisory") ? View.VISIBLE : View.GONE);
                break;
            case 2:
                binding.layoutNav3.setVisibility(View.VISIBLE);
                binding.navTag3.setVisibility(nav != null && TextUtils.equals(nav.getNavLocation(), "onLineHealthAdvisory") ? View.VISIBLE : View.GONE);
                break;
            case 3:
                binding.layoutNav4.setVisibility(View.VISIBLE);
                binding.navTag4.setVisibility(nav != null && TextUtils.equals(nav.getNavLocation(), "onLineHealthAdvisory") ? View.VISIBLE : View.GONE);
                break;
            case 4:
                binding.layoutNav5.setVisibility(View.VISIBLE);
                binding.navTag5.setVisibility(nav != null && TextUtils.equals(nav.getNavLocation(), "onLineHealthAdvisory") ? View.VISIBLE : View.GONE);
                break;
            case 5:
                binding.layoutNav6.setVisibility(View.VISIBLE);
                binding.navTag6.setVisibility(nav != null && TextUtils.equals(nav.getNavLocation(), "onLineHealthAdvisory") ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }

        // 宽高比小于设定比例时按比例重设高度
        if (0.7433155F > (float) binding.dragMedicalDistribution.getWidth() / binding.dragMedicalDistribution.getHeight()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.dragMedicalDistribution.getLayoutParams();
            layoutParams.height = (int) (binding.dragMedicalDistribution.getWidth() / 0.7433155F);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            binding.dragMedicalDistribution.requestLayout();
        }
        // Posted so the card's measured height is settled; the map's first child then takes that
        // height before the map is shown and initialized.
        binding.dragMedicalDistribution.post(() -> {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (binding.homeMapView.getChildAt(0)).getLayoutParams();
            layoutParams.height = binding.dragMedicalDistribution.getMeasuredHeight();

            (binding.homeMapView.getChildAt(0)).setLayoutParams(layoutParams);

            binding.homeMapView.setVisibility(View.VISIBLE);
            binding.homeMapView.initHomeMap();
        });
    }

    private void setNavItemsVisibility(List<NavBean> list) {
        // Slots beyond the list size are hidden. Size 3 uses GONE while the other sizes use
        // INVISIBLE, and six or more items hide nothing.
        switch (list.size()) {
            case 5: {
                setViewsVisibility(View.INVISIBLE, binding.layoutNav6);
                break;
            }
            case 4: {
                setViewsVisibility(View.INVISIBLE, binding.layoutNav5, binding.layoutNav6);
                break;
            }
            case 3: {
                setViewsVisibility(View.GONE, binding.layoutNav4, binding.layoutNav5, binding.layoutNav6);
                break;
            }
            case 2: {
                setViewsVisibility(View.INVISIBLE, binding.layoutNav3, binding.layoutNav4, binding.layoutNav5, binding.layoutNav6);
                break;
            }
            case 1: {
                setViewsVisibility(View.INVISIBLE, binding.layoutNav2, binding.layoutNav3, binding.layoutNav4, binding.layoutNav5, binding.layoutNav6);
                break;
            }
            case 0: {
                setViewsVisibility(View.INVISIBLE, binding.layoutNav1, binding.layoutNav2, binding.layoutNav3, binding.layoutNav4, binding.layoutNav5, binding.layoutNav6);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void setViewsVisibility(int visibility, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
        }
    }

    private void bindNavItem(TextView navName, ImageView navIcon, View navThumbnail, NavBean bean) {
        // Clicks are throttled, and a null bean opens the myServiceMenuRNPage route with the nav
        // bar hidden.
        navThumbnail.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) return;
            if (bean == null) {
                RNAppNewModule.startActivityForRouter(getContext(), "myServiceMenuRNPage", "{\"isHiddenNavBar\":\"1\"}");
                return;
            }

            // Entries with needLogin 1 go through checkLoginWithActivity with a LoginIntent for
            // the bean and reach handleNavClick once logged in. Otherwise linkType 2 opens
            // departmentRNPage, and all other entries go to handleNavClick.
            if (bean.getNeedLogin() == 1) {
                Session.INSTANCE.checkLoginWithActivity(getActivity(), true, new LoginIntent(bean), () -> {
                    handleNavClick(bean);
                    return null;
                });
            } else {
                // 科室功能
                if (bean.getLinkType() == 2) {
                    String navLocation = bean.getNavLocation();
                    Map<String, String> map = new HashMap<>();
                    map.put("rootDeptId", navLocation);

                    // The map is serialized to JSON, for example {"rootDeptId":"12"} when
                    // navLocation is 12.
                    RNAppNewModule.startActivityForRouter(getContext(), "departmentRNPage", new Gson().toJson(map));
                } else {
                    handleNavClick(bean);
                }
            }
        });
        navName.setText(bean.getNavName());
        GlideUtil.loadImage(bean.getNavIconUrl(), navIcon, 0);
    }

    @SuppressLint("WrongConstant")
    private void handleNavClick(NavBean bean) {
        // Type 1 needs an http location and opens it; type 2 opens the route only if getRoute
        // finds one; type 3 launches a mini program. Any other value shows the unrecognized toast.
        switch (bean.getLocationType()) {
            case 1:
                // A non-http location shows the toast and is not opened.
                if (!bean.getNavLocation().startsWith("http") && !bean.getNavLocation().startsWith("https")) {
                    Toast.makeText(getContext(), getString(R.string.i18n_invalid_page_tips_01), Toast.LENGTH_SHORT).show();
                    break;
                }
                RNAppNewModule.startActivity(requireActivity(), bean.getNavLocation());
                break;
            case 2:
                // 纯 RN 页面
                if (RNAppNewModule.getRoute(getContext(), bean.getNavLocation()) == null) {
                    Toast.makeText(getContext(), R.string.i18n_1QJuqBy8_1631701806807_info, Toast.LENGTH_SHORT).show();
                } else {
                    RNAppNewModule.startActivityForRouter(getContext(), bean.getNavLocation());
                }

                break;
            case 3:
                // 小程序
                WeChatHelper.getInstance().launchMiniProgram(bean.getAppLocation(), bean.getAppId());
                break;
            default:
                Toast.makeText(getContext(), getString(R.string.i18n_unrecognized_url), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the drop animation flags of both cards whenever this fragment resumes.
        if (binding.dragGuideline.isRunAnimation()) {
            binding.dragGuideline.setRunAnimation(false);
        }

        if (binding.dragMedicalDistribution.isRunAnimation()) {
            binding.dragMedicalDistribution.setRunAnimation(false);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the department tab listener added in initRecyclerAndTabs when the view is
        // destroyed.
        binding.tabDepartments.clearOnTabSelectedListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-requests the self-declaration count on every start, so the red point is refreshed
        // each time the fragment becomes visible.
        homeViewModel.requestSelfDeclarationCount(this);
    }
}
