/*
 * Second-level VIP home page. It shows a two-image rights banner and four service tiles, whose
 * titles are set in bold. It also opens a fixed web page for each tile tap. createContentView
 * inflates the binding that every other method reads, so it has to run before initData. initData
 * then styles the titles, builds the banner and wires the tiles to onClick, which picks a URL by
 * view id. bindNavItem and handleNavClick form a second click path that acts on a NavBean's login,
 * link and location type instead of a fixed URL.
 */
package com.dalriro.health.app.ui.home.v2.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.LazyFragment;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.databinding.FragmentHomeFirstVipBinding;
import com.dalriro.health.app.ui.login.LoginIntent;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.TextBoldUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.banner.adapter.VipImageAdapter;
import com.dalriro.health.app.widget.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFirstFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Assigned in createContentView and read by every init and click method, so it stays null
     * until the view has been inflated.
     */
    private FragmentHomeFirstVipBinding binding;
    private VipImageAdapter imageAdapter;

    /**
     * All four tiles share this fragment as their listener. onClick tells them apart by view id,
     * so a new tile needs both a line here and a case there.
     */
    private void bindClickListeners() {
        binding.layoutPrivateDoctor.setOnClickListener(this);
        binding.layoutApptService.setOnClickListener(this);
        binding.layoutVipDoc.setOnClickListener(this);
        binding.layoutVipPromotions.setOnClickListener(this);
    }

    private void initTextViews() {
        TextBoldUtils.setBold(binding.tvApptService,binding.tvPrivateDoctor,binding.tvVipDoc,binding.tvVipPromotions,binding.tvVipTitle);
    }

    /**
     * The banner shows the two drawables in the order they are added. Radii and indicator sizes
     * are given in dp and converted to pixels by DensityUtils, then cast to int where the banner
     * API takes whole pixels.
     */
    private void initBanner() {
        List<Integer> imageList = new ArrayList<>();

        imageList.add(R.drawable.ic_vip_rights_01);
        imageList.add(R.drawable.ic_vip_rights_02);

        // 设置 Banner 的生命周期观察者
        binding.banner.addBannerLifecycleObserver(this);

        // 初始化 Banner 适配器
        imageAdapter = new VipImageAdapter(imageList);
        binding.banner.setAdapter(imageAdapter);
        binding.banner.setBannerRound(DensityUtils.dpToPx(5));

        binding.banner.setIndicator(new RectangleIndicator(requireContext()));
        binding.banner.setIndicatorRadius((int) DensityUtils.dpToPx(2.5f));

        binding.banner.setIndicatorHeight((int) DensityUtils.dpToPx(5));
        // Two indicator widths, 5dp and 15dp, passed in that order.
        binding.banner.setIndicatorWidth((int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(15));
        binding.banner.setIndicatorSelectedColor(getResources().getColor(R.color.color_ccffffff));
        binding.banner.setIndicatorNormalColor(getResources().getColor(R.color.color_33ffffff));
        binding.banner.setIndicatorGravity(1);
    }

    /**
     * Returns at once for a null bean, leaving the view without a listener, text or icon.
     * Otherwise a tap is throttled first. If the bean needs login, the login gate comes next, and
     * handleNavClick runs only after login succeeds. The login check comes before the link-type
     * check, so a login-gated bean never reaches the department branch here.
     */
    private void bindNavItem(TextView textView, ImageView imageView, View itemView, NavBean bean) {
        if (bean == null) return;

        itemView.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (bean == null) {
                RNAppNewModule.startActivityForRouter(getContext(), "myServiceMenuRNPage", "{\"isHiddenNavBar\":\"" + 1 + "\"}");
                return;
            }
            if (bean.getNeedLogin() == 1) {
                // The LoginIntent carries the bean through the login flow. The continuation's
                // interface expects a return value, so the lambda returns null after navigating.
                Session.INSTANCE.checkLoginWithActivity(getActivity(), true, new LoginIntent(bean), () -> {
                    handleNavClick(bean);
                    return null;
                });
                return;
            }
            // Link type 2 opens the department page with the bean's location as the root
            // department. A location of "12", for example, is sent as the JSON
            // {"rootDeptId":"12"}.
            if (bean.getLinkType() == 2) {
                String rootDepartmentByLocation = bean.getNavLocation();
                Map map = new HashMap();
                map.put("rootDeptId", rootDepartmentByLocation);
                RNAppNewModule.startActivityForRouter(getContext(), "departmentRNPage", new Gson().toJson(map));
                return;
            }
            handleNavClick(bean);
        });

        // Text and icon are set after the listener. An icon radius of 0 loads the image without
        // rounded corners.
        textView.setText(bean.getNavName());
        GlideUtil.loadImageWithRadius(bean.getNavIconUrl(),imageView,0);
    }

    /**
     * Bolds the titles, then passes a null bean for each tile, which makes bindNavItem return
     * before touching the view. Tile taps are therefore handled by the listeners that
     * bindClickListeners installs later.
     */
    private void initNavItems() {
        initTextViews();
        bindNavItem(binding.tvPrivateDoctor, binding.ivApptService, binding.layoutPrivateDoctor, null);
        bindNavItem(binding.tvApptService, binding.ivApptService, binding.layoutApptService, null);
        bindNavItem(binding.tvVipDoc, binding.ivVipDoc, binding.layoutVipDoc, null);
        bindNavItem(binding.tvVipPromotions, binding.ivVipPromotions, binding.layoutVipPromotions, null);
    }

    /**
     * Passing 0 as the Toast duration means LENGTH_SHORT. The lint suppression covers the use of
     * that plain int.
     */
    @SuppressLint("WrongConstant")
    private void handleNavClick(NavBean bean) {
        // Location type 1 is an http(s) page, 2 an in-app route, and 3 a WeChat mini program. Any
        // other value only shows an "unrecognized" toast.
        switch (bean.getLocationType()) {
            case 1:
                // A non-http location shows a warning toast and is not opened. Any string starting
                // with "https" also starts with "http".
                if (!bean.getNavLocation().startsWith("http") && !bean.getNavLocation().startsWith("https")) {
                    Toast.makeText(getContext(), getString(R.string.i18n_invalid_page_tips_01), 0)
                            .show();
                    break;
                }
                RNAppNewModule.startActivity(requireActivity(), bean.getNavLocation());
                break;
            case 2:
                // A null route means the location names no registered route. The user gets a toast
                // and nothing is launched.
                if (RNAppNewModule.getRoute(getContext(), bean.getNavLocation()) == null) {
                    Toast.makeText(getContext(), R.string.i18n_1QJuqBy8_1631701806807_info, 0).show();
                } else {
                    RNAppNewModule.startActivityForRouter(getContext(), bean.getNavLocation());
                }
                break;
            case 3:
                WeChatHelper.getInstance().launchMiniProgram(bean.getAppLocation(), bean.getAppId());
                break;
            default:
                Toast.makeText(getContext(), getString(R.string.i18n_unrecognized_url), 0).show();
        }
    }

    /**
     * Left empty: all setup happens in initData.
     */
    @Override
    public void lazyLoad() {
    }


    /**
     * This page has no view model.
     */
    @Nullable
    @Override
    protected ViewModel getViewModel() {
        return null;
    }

    /**
     * Titles are bolded before the banner is built, and the tile listeners are set last.
     */
    @Override
    public void initData() {
        initNavItems();
        initBanner();
        bindClickListeners();
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Not attached to the container here; the container only supplies layout parameters.
        binding = FragmentHomeFirstVipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Every tile opens its page with "showTitleBar" set to "NO".
        Bundle bundle = new Bundle();
        bundle.putString("showTitleBar", "NO");
        // Views with other ids fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.layout_appt_service: {
                // Built from the H5 host plus the current web language code, for example host +
                // "/oneMemberIntro?lang=" + code.
                WebAppNavigator.openUrl(EnvConfig.Companion.get().getWeb().getH5Host() + "/oneMemberIntro?lang=" + LanguageUtils.getWebCode(), bundle);
                break;
            }
            case R.id.layout_private_doctor: {
                // The other three tiles share the same host and bizId and differ only in the hash
                // route: consult, manual or activity.
                WebAppNavigator.openUrl(EnvConfig.Companion.get().getWeb().getDalriRoOneHost() + "/im/?bizId=jhone#/one/consult", bundle);
                break;
            }
            case R.id.layout_vip_doc: {
                WebAppNavigator.openUrl(EnvConfig.Companion.get().getWeb().getDalriRoOneHost() + "/im/?bizId=jhone#/one/manual", bundle);
                break;
            }
            case R.id.layout_vip_promotions: {
                WebAppNavigator.openUrl(EnvConfig.Companion.get().getWeb().getDalriRoOneHost() + "/im/?bizId=jhone#/one/activity", bundle);
                break;
            }
        }
    }
}
