/*
 * Places location dots and tappable popups over a map image and, when a popup is tapped, shows
 * that area's hospitals in an image banner. Lists for four areas come in through the setters;
 * tapping a popup whose list is null or empty does nothing. initHomeMap positions the dots and
 * popups as fractions of the map image's size once the image is laid out. The banner panel is
 * hidden again by tapping a banner item, by hideHospitalView, or by checkTouch when a touch
 * outside the panel is passed in.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.HospitalLocationBean;
import com.dalriro.health.app.databinding.HomeMapViewBinding;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.banner.adapter.HospitalImageAdapter;
import com.dalriro.health.app.widget.banner.config.IndicatorConfig;
import com.dalriro.health.app.widget.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeMapView extends FrameLayout implements View.OnClickListener {

    /**
     * Inflated and attached to this view in the constructor; every method below reaches the child
     * views through it.
     */
    HomeMapViewBinding binding;
    /**
     * Start as empty lists, so clicks before any setter is called are ignored.
     */
    private List<HospitalLocationBean> shBeans = new ArrayList<>();
    private List<HospitalLocationBean> szBeans = new ArrayList<>();
    private List<HospitalLocationBean> hkBeans = new ArrayList<>();
    private List<HospitalLocationBean> suzhouBeans = new ArrayList<>();
    private HospitalImageAdapter hospitalImageAdapter;

    public HomeMapView(@NonNull Context context) {
        this(context, null);
    }

    public HomeMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding();
    }

    private void initBinding() {
        binding = HomeMapViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        initHomeMap();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.popSh.setOnClickListener(this);
        binding.popSz.setOnClickListener(this);
        binding.popHk.setOnClickListener(this);
        binding.popSuzhou.setOnClickListener(this);
    }

    /**
     * Builds a new adapter for each tap, replacing the previous one, and then makes the panel
     * visible.
     */
    private void showHospitalList(List<HospitalLocationBean> hospitalLocationBeans) {
        hospitalImageAdapter = new HospitalImageAdapter(hospitalLocationBeans);
        binding.hospitalBanner.setAdapter(hospitalImageAdapter);
        binding.hospitalBanner.setBannerGalleryEffect(0, 5, 1f);
        binding.hospitalBanner.setBannerRound(DensityUtils.dp2px(5));
        binding.hospitalBanner.setIndicator(new CircleIndicator(getContext()));
        binding.hospitalBanner.setIndicatorNormalColor(getResources().getColor(R.color.black_15));
        binding.hospitalBanner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.hospitalBanner.setIndicatorGravity(1);
        binding.hospitalBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, (int) DensityUtils.dp2px(15), 0, 0));
        binding.layoutHospitalAbout.setVisibility(View.VISIBLE);
        // Tapping any banner item hides the panel again.
        binding.hospitalBanner.setOnBannerListener((object, position) -> {
            hideHospitalView();
        });
    }

    public void addBannerLifecycleObserver(LifecycleOwner lifecycleOwner) {
        binding.hospitalBanner.addBannerLifecycleObserver(lifecycleOwner);
    }

    /**
     * x and y must be in the same root coordinates that getGlobalVisibleRect reports. If the panel
     * is not visible, hideHospitalView returns at once.
     */
    public void checkTouch(int x, int y) {
        Rect globalVisibleRect = new Rect();
        binding.layoutHospitalAbout.getGlobalVisibleRect(globalVisibleRect);
        if (!globalVisibleRect.contains(x, y)) {
            hideHospitalView();
        }
    }

    public void hideHospitalView() {
        // Already hidden or gone, so there is nothing to clear.
        if (binding.layoutHospitalAbout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Clears the banner data before hiding the panel.
        hospitalImageAdapter.setDatas(null);
        binding.layoutHospitalAbout.setVisibility(View.GONE);
    }

    public void initHomeMap() {
        // Posting waits until the map image has been laid out, so getWidth and getHeight are no
        // longer zero.
        binding.ivHomeMap.post(()-> {
            // Each position is a fraction of the image size: for a 508 x 700 px image, dotShOne
            // gets a left margin of 508 * 201 / 254 = 402 px and a bottom margin of 700 * 276 /
            // 350 = 552 px.
            setViewMargins(binding.dotShOne, (int) (binding.ivHomeMap.getWidth() * 201f / 254f), (int) (binding.ivHomeMap.getHeight() * 276f / 350f));
            setViewMargins(binding.dotShTwo, (int) (binding.ivHomeMap.getWidth() * 199f / 254f), (int) (binding.ivHomeMap.getHeight() * 265f / 350f));
            setViewMargins(binding.dotShThree, (int) (binding.ivHomeMap.getWidth() * 210f / 254f), (int) (binding.ivHomeMap.getHeight() * 270f / 350f));
            setViewMargins(binding.dotSz, (int) (binding.ivHomeMap.getWidth() * 69f / 254f), (int) (binding.ivHomeMap.getHeight() * 61f / 350f));
            setViewMargins(binding.dotHk, (int) (binding.ivHomeMap.getWidth() * 77f / 254f), (int) (binding.ivHomeMap.getHeight() * 49f / 350f));
            setViewMargins(binding.dotSuzhou, (int) (binding.ivHomeMap.getWidth() * 190f / 254f), (int) (binding.ivHomeMap.getHeight() * 276f / 350f));
            setViewMargins(binding.popSh, (int) (binding.ivHomeMap.getWidth() * 198f / 254f), (int) (binding.ivHomeMap.getHeight() * 273f / 350f));
            setViewMargins(binding.popSz, (int) (binding.ivHomeMap.getWidth() * 36f / 254f), (int) (binding.ivHomeMap.getHeight() * 60f / 350f));
            setViewMargins(binding.popHk, (int) (binding.ivHomeMap.getWidth() * 71f / 254f), (int) (binding.ivHomeMap.getHeight() * 45f / 350f));
            setViewMargins(binding.popSuzhou, (int) (binding.ivHomeMap.getWidth() * 156f / 254f), (int) (binding.ivHomeMap.getHeight() * 270f / 350f));
        });
    }

    private void setViewMargins(View view, int left, int bottom) {
        // LayoutParams here is FrameLayout.LayoutParams, so each view passed in must sit in a
        // FrameLayout. Top and right margins are kept; only left and bottom are replaced.
        final LayoutParams valueParams = (LayoutParams) view.getLayoutParams();
        valueParams.setMargins(left, valueParams.topMargin, valueParams.rightMargin, bottom);
        // Margin changes take effect only after a new layout pass.
        view.requestLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_sh:
                // A null or empty list leaves the banner as it is.
                if (shBeans == null || shBeans.size() == 0) {
                    return;
                }
                showHospitalList(shBeans);
                break;
            case R.id.pop_sz:
                if (szBeans == null || szBeans.size() == 0) {
                    return;
                }
                showHospitalList(szBeans);
                break;
            case R.id.pop_hk:
                if (hkBeans == null || hkBeans.size() == 0) {
                    return;
                }
                showHospitalList(hkBeans);
                break;
            case R.id.pop_suzhou:
                if (suzhouBeans == null || suzhouBeans.size() == 0) {
                    return;
                }
                showHospitalList(suzhouBeans);
                break;
        }
    }

    /**
     * Stores the reference as given; a null list makes the matching popup do nothing when tapped.
     */
    public void setHospitalHKBeans(List<HospitalLocationBean> hospitalLocationBeans) {
        hkBeans = hospitalLocationBeans;
    }

    public void setHospitalSHBeans(List<HospitalLocationBean> hospitalLocationBeans) {
        shBeans = hospitalLocationBeans;
    }

    public void setHospitalSZBeans(List<HospitalLocationBean> hospitalLocationBeans) {
        szBeans = hospitalLocationBeans;
    }

    public void setHospitalSuZhouBeans(List<HospitalLocationBean> hospitalLocationBeans) {
        suzhouBeans = hospitalLocationBeans;
    }

}
