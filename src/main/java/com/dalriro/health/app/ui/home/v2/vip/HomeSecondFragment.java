/*
 * Second VIP home page, showing a one-image banner, three fixed tiles and a menu grid of four
 * entries. Tapping the banner, or the menu entry of type 4, opens a dialog whose action button
 * starts the phone dialer. The menu's adapter starts empty. A posted runnable fills navList once
 * the RecyclerView has been measured, then passes the measured width to the adapter and picks the
 * grid shape from the item count. Menu taps are dispatched by entry type, and tile taps by view id
 * in onClick.
 */
package com.dalriro.health.app.ui.home.v2.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.LazyFragment;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.VipNavBean;
import com.dalriro.health.app.databinding.FragmentHomeSecondVipBinding;
import com.dalriro.health.app.ui.home.adapter.VipServiceMenuAdapter;
import com.dalriro.health.app.ui.mine.v2.MedicalDistributionActivity;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.TextBoldUtils;
import com.dalriro.health.app.webapp.WebAppId;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.banner.adapter.VipBannerAdapter;
import com.dalriro.health.app.widget.banner.indicator.RectangleIndicator;
import com.dalriro.health.app.widget.dialog.VipServiceDialogFragment;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeSecondFragment extends LazyFragment implements View.OnClickListener {
    private FragmentHomeSecondVipBinding binding;
    private VipBannerAdapter bannerAdapter;
    private VipServiceMenuAdapter menuAdapter;
    /**
     * Owned by this fragment and rebuilt in the posted runnable. The same list instance is handed
     * to the adapter.
     */
    private List<VipNavBean> navList = new ArrayList<>();
    /**
     * Holds the dialog most recently built. Both of its listeners dismiss it through this field,
     * so each new dialog replaces the reference.
     */
    private VipServiceDialogFragment dialogFragment;

    // Up to 8 items: vertical 4-column grid without indicator; more: horizontal 2-row grid with indicator
    private void updateMenuLayout(List<VipNavBean> list) {
        // With the four entries built in initData, 4 <= 8 gives the vertical four-column grid with
        // the indicator hidden.
        if (list.size() <= 8) {
            setMenuGrid(4, RecyclerView.VERTICAL, View.GONE);
        } else {
            setMenuGrid(2, RecyclerView.HORIZONTAL, View.VISIBLE);
        }
    }

    /**
     * Installs a new GridLayoutManager on each call, replacing the one set in initData, and shows
     * or hides the scroll indicator to match.
     */
    private void setMenuGrid(int spanCount, int orientation, int visibility) {
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount, orientation, false);
        layoutManager.setAutoMeasureEnabled(false);
        binding.serviceRecyclerView.setLayoutManager(layoutManager);
        binding.indicatorView.setVisibility(visibility);
    }

    @SuppressLint("WrongConstant")
    private void showServicePhoneDialog() {
        VipServiceDialogFragment.Builder builder = new VipServiceDialogFragment.Builder();
        builder.setCloseListener((view) -> {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });
        builder.setImages(R.drawable.ic_vip_service_phone, R.drawable.ic_vip_service_close);

        dialogFragment = builder.build();
        dialogFragment.setNoticeListener((view, position, bean) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "12345678900"));
            requireActivity().startActivity(intent);
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialogFragment.showCentered(getChildFragmentManager());
    }

    private void bindClickListeners() {
        binding.playerContainer.setOnClickListener(this);
        binding.medicalDistributionLayout.setOnClickListener(this);
        binding.departmentLayout.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        // Listeners and bold titles come first, then the banner, then the menu. The menu's
        // contents arrive only in the posted runnable at the end.
        bindClickListeners();

        TextBoldUtils.setBold(binding.tvPower, binding.tvServiceMore, binding.tvMedical, binding.tvDepartment);

        // 设置 Banner 的生命周期观察者
        binding.banner.addBannerLifecycleObserver(this);

        // The banner holds a single image.
        List<Integer> imageList = new ArrayList<>();

        imageList.add(R.drawable.ic_banner_consultation);

        // 初始化 Banner 适配器
        bannerAdapter = new VipBannerAdapter(imageList);
        binding.banner.setAdapter(bannerAdapter);
        binding.banner.setBannerRound(DensityUtils.dpToPx(5));

        binding.banner.setIndicator(new RectangleIndicator(requireContext()));
        binding.banner.setIndicatorRadius((int) DensityUtils.dpToPx(3));
        binding.banner.setIndicatorHeight((int) DensityUtils.dpToPx(6));
        binding.banner.setIndicatorWidth((int) DensityUtils.dpToPx(6), (int) DensityUtils.dpToPx(16));
        binding.banner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.banner.setIndicatorGravity(1);

        // Every banner tap opens the service-phone dialog, whatever the tapped position or data.
        binding.banner.setOnBannerListener((data, position) -> {
            showServicePhoneDialog();
        });

        // A provisional four-column layout until the posted runnable calls updateMenuLayout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        binding.serviceRecyclerView.setLayoutManager(gridLayoutManager);
        // Created with null data. The entries are supplied later through setData in the posted
        // runnable.
        menuAdapter = new VipServiceMenuAdapter(getContext(), null, 4, R.layout.service_small_item_layout_vip, false);
        // Entry types match the fixed entries built below: 1 opens appointments, 2 bills, 3 the
        // physical-exam web app and 4 the phone dialog. Other types do nothing.
        menuAdapter.setListener((view, position, bean) -> {
            int type = bean.getType();
            switch (type) {
                case 1:
                    RNAppNewModule.startActivityForRouter(requireContext(), "myApptPage");
                    break;
                case 2:
                    RNAppNewModule.startActivityForRouter(requireContext(), "myBillRNPage");
                    break;
                case 3:
                    Bundle bundle = new Bundle();
                    bundle.putString("st", "NO");
                    WebAppNavigator.startWebApp(WebAppId.DALRIRO_ONE, "/physicalExamine", bundle);
                    break;
                case 4:
                    showServicePhoneDialog();
                    break;
                default:
                    break;
            }
        });

        FlexibleDividerDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(requireContext());
        // Every position gets an 8dp divider in a transparent color, so the decoration only adds
        // spacing between items.
        builder.sizeProvider((FlexibleDividerDecoration.SizeProvider) (position, recyclerView) -> (int) DensityUtils.dpToPx(8));
        builder.color(android.R.color.transparent);
        // The builder variable is typed as the base builder, so it is cast back to build the
        // horizontal decoration.
        HorizontalDividerItemDecoration decoration = ((HorizontalDividerItemDecoration.Builder) builder).build();
        binding.serviceRecyclerView.addItemDecoration(decoration);
        binding.serviceRecyclerView.setAdapter(menuAdapter);
        binding.serviceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-attaches the indicator to the RecyclerView on every scroll callback so that
                // it follows the scroll position.
                binding.indicatorView.attchView(recyclerView);
            }
        });
        // Posted so that it runs after the RecyclerView has been laid out. Without the delay,
        // getMeasuredWidth can still return 0 when it is passed to the adapter.
        binding.serviceRecyclerView.post(() -> {
            VipNavBean historyRecordNav = new VipNavBean(R.drawable.ic_history_record, getString(R.string.i18n_6nExNXm5_1639449646410_info),
                    1, 0);
            // Clearing first keeps the list at exactly four entries if this runnable runs again.
            navList.clear();
            VipNavBean myBillNav = new VipNavBean(R.drawable.ic_my_bill, getString(R.string.i18n_my_bill),
                    2, 0);
            VipNavBean customizeMedicalNav = new VipNavBean(R.drawable.ic_customize_medical, getString(R.string.i18n_6k2aGAql_1646025384179_info),
                    3, 0);
            VipNavBean vaccineServiceNav = new VipNavBean(R.drawable.ic_vaccine_service, getString(R.string.i18n_FyfL3hmo_1646025393301_info),
                    4, 0);
            navList.add(historyRecordNav);
            navList.add(myBillNav);
            navList.add(customizeMedicalNav);
            navList.add(vaccineServiceNav);
            // Item width is set before the layout and data, so the adapter sizes the entries from
            // the measured width when they are bound.
            menuAdapter.setItemWidth(binding.serviceRecyclerView.getMeasuredWidth());
            updateMenuLayout(navList);
            menuAdapter.setData(navList);
        });
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        // The medical-distribution and department tiles are throttled against rapid repeat taps;
        // the player container is not.
        switch (v.getId()) {
            case R.id.layout_medical_distribution:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                startActivity(new Intent(requireContext(), MedicalDistributionActivity.class));
                break;
            case R.id.player_container:
                // Opened with a null bundle, unlike the department page, which passes "st" as
                // "NO".
                WebAppNavigator.openUrl(EnvConfig.Companion.get().getWeb().getWebAppHost() + "/wechat-offline/about?lang=" + LanguageUtils.getWebCode(), null);
                break;
            case R.id.layout_department:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("st", "NO");
                WebAppNavigator.startWebApp(WebAppId.DALRIRO_ONE, "/overseas", bundle);
                break;
        }
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Not attached to the container; the container only supplies layout parameters.
        binding = FragmentHomeSecondVipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel getViewModel() {
        return null;
    }
}
