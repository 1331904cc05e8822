/*
 * Shows a two-tab dropdown filter bar with a dimmed background behind a sliding menu. One tab
 * opens language and specialty tag pickers; the other opens a list of hospital locations. Tab
 * clicks toggle the menu through animateMenu and resetStatus, which keep the selected tabs and
 * arrow rotations in step. Confirm buttons collect the picks in applyFilter and report them to the
 * SortListener as a map with langs, experts and siteIds keys, while reset buttons clear picks and
 * report null. Callers supply the choices with notifyFliterData and notifyLocationData and can
 * read the current picks through getSortValue.
 */
package com.dalriro.health.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.HospitalLocationBean;
import com.dalriro.health.app.bean.request.LangAndExpertBean;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.ui.appointment.adapter.LocationAdapter;
import com.dalriro.health.app.utils.DataRepository;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.animation.AnimationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterView extends RelativeLayout {

    RelativeLayout leftFilterLayout;
    RelativeLayout rightFilterLayout;
    View filterBgLayout;

    RelativeLayout doctorFilterLayout;
    RelativeLayout locationFilterLayout;
    TextView tvFilter;
    TextView tvLocation;
    IconFont locationStatus;
    IconFont filterStatus;

    RelativeLayout filterMenuLayout;
    YhFlowLayout languageFlowlayout;
    YhFlowLayout specialFlowlayout;

    RecyclerView rvLocation;

    TextView filterReset;
    TextView filterConfirm;
    TextView locationReset;
    TextView locationConfirm;

    /**
     * True while the menu animation runs. animateMenu ignores calls until it ends, so taps during
     * the 300 ms slide don't start a second animation.
     */
    boolean isFilterAnim = false;

    /**
     * Created in initViews with an empty list and filled later by notifyLocationData.
     */
    LocationAdapter locationAdapter;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflated straight into this view with attach set to true, so the returned root is this
        // view and the lookups below search the inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.condition_filter_layout, this, true);
        tvFilter = view.findViewById(R.id.tv_filter);
        tvLocation = view.findViewById(R.id.tv_location);
        locationStatus = view.findViewById(R.id.if_location_status);
        filterStatus = view.findViewById(R.id.if_filter_status);

        doctorFilterLayout = view.findViewById(R.id.doctor_filter_layout);
        locationFilterLayout = view.findViewById(R.id.location_filter_layout);
        filterBgLayout = view.findViewById(R.id.filter_bg_layout);
        filterMenuLayout = view.findViewById(R.id.filter_menu_layout);

        rvLocation = view.findViewById(R.id.rv_hospital);

        languageFlowlayout = view.findViewById(R.id.language_flowlayout);
        specialFlowlayout = view.findViewById(R.id.special_flowlayout);

        leftFilterLayout = view.findViewById(R.id.left_filter_layout);
        rightFilterLayout = view.findViewById(R.id.right_filter_layout);

        filterReset = view.findViewById(R.id.btn_filter_reset);
        filterConfirm = view.findViewById(R.id.btn_filter_confirm);
        locationReset = view.findViewById(R.id.btn_location_reset);
        locationConfirm = view.findViewById(R.id.btn_location_confirm);

        // Both tag flows get the same 12-unit spacing, converted through DensityUtils.toPx, for
        // both arguments.
        languageFlowlayout.setSpace((int) DensityUtils.toPx(12.0F), (int) DensityUtils.toPx(12.0F));
        specialFlowlayout.setSpace((int) DensityUtils.toPx(12.0F), (int) DensityUtils.toPx(12.0F));
        // Tapping a tag only flips its selected state; nothing is reported until a confirm button
        // applies the selection.
        languageFlowlayout.setItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                view.setSelected(!view.isSelected());
            }
        });

        specialFlowlayout.setItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                view.setSelected(!view.isSelected());
            }
        });

        // Opening or closing a tab first discards unconfirmed picks in all three pickers, so
        // choices made without confirming don't survive a tab switch or close.
        leftFilterLayout.setOnClickListener(v -> {
            // 重置医院地区
            locationAdapter.updateSelection(false);
            // 重置语言
            languageFlowlayout.clear(false);
            // 重置专长
            specialFlowlayout.clear(false);
            // Toggle behaviour: if the filter tab wasn't active, it becomes the only active tab
            // and its arrow turns from 0 to 180. The other arrow turns back if raised, and the
            // menu slides in only when hidden, so switching tabs just swaps panels. A second tap
            // on the active tab closes the menu.
            if (!tvFilter.isSelected()) {
                tvLocation.setSelected(false);
                tvFilter.setSelected(true);
                AnimationHelper.getInstance().rotate(filterStatus, 0, 180);
                if (locationStatus.getRotation() > 0) {
                    AnimationHelper.getInstance().rotate(locationStatus, 180, 0);
                }
                if (filterMenuLayout.getVisibility() == GONE) {
                    animateMenu(true);
                }
                doctorFilterLayout.setVisibility(VISIBLE);
                locationFilterLayout.setVisibility(GONE);

                filterBgLayout.setVisibility(VISIBLE);

            } else {
                animateMenu(false);
                resetStatus();
            }
        });

        rightFilterLayout.setOnClickListener(v -> {
            // 重置医院地区
            locationAdapter.updateSelection(false);
            // 重置语言
            languageFlowlayout.clear(false);
            // 重置专长
            specialFlowlayout.clear(false);
            // Mirrors the left tab, for the location panel.
            if (!tvLocation.isSelected()) {
                tvLocation.setSelected(true);
                AnimationHelper.getInstance().rotate(locationStatus, 0, 180);
                if (filterStatus.getRotation() > 0) {
                    AnimationHelper.getInstance().rotate(filterStatus, 180, 0);
                }
                tvFilter.setSelected(false);
                if (filterMenuLayout.getVisibility() == GONE) {
                    animateMenu(true);
                }
                locationFilterLayout.setVisibility(VISIBLE);
                doctorFilterLayout.setVisibility(GONE);
                filterBgLayout.setVisibility(VISIBLE);
            } else {
                animateMenu(false);
                resetStatus();
            }
        });

        // Tapping the dim background discards unconfirmed picks and closes the menu, like a second
        // tap on the active tab.
        filterBgLayout.setOnClickListener(v -> {
            // 重置医院地区
            locationAdapter.updateSelection(false);
            // 重置语言
            languageFlowlayout.clear(false);
            // 重置专长
            specialFlowlayout.clear(false);
            animateMenu(false);
            resetStatus();
        });

        List<HospitalLocationBean> hospitals = new ArrayList<>();
        locationAdapter = new LocationAdapter(getContext(), hospitals, R.layout.location_filter_item_layout);
        rvLocation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLocation.setAdapter(locationAdapter);

        // Clears the tag picks and sets the filter tab to the idle color, then reports null rather
        // than an empty map. The menu stays open.
        filterReset.setOnClickListener(v -> {
            setStatusColor(tvFilter, filterStatus, getResources().getColor(R.color.black_65));
            languageFlowlayout.clear(true);
            specialFlowlayout.clear(true);
            resetStatus();
            sortListener.onSortChanged(null);
        });

        // Closes the menu first, then reports. isFilter true makes applyFilter call
        // buildSelectedIds with false.
        filterConfirm.setOnClickListener(v -> {
            animateMenu(false);
            resetStatus();
            applyFilter(true);
        });

        locationConfirm.setOnClickListener(v -> {
            animateMenu(false);
            resetStatus();
            applyFilter(false);
            // The tab label shows how many locations are chosen: for example, 3 picks give the
            // district label followed by (3). With none, the plain label comes back.
            int selectedCount = locationAdapter.getSelectedCount();
            if (selectedCount > 0) {
                tvLocation.setText(getContext().getString(R.string.i18n_hospital_district) + "(" + selectedCount + ")");
            } else {
                tvLocation.setText(R.string.i18n_hospital_district);
            }
            // Each id in the comma-separated list is matched against every adapter item by its
            // string form, and each matching item's name goes to DataRepository with 2. The cost
            // therefore grows with ids times items.
            String[] arrays = locationAdapter.buildSelectedIds(false).split(",");
            for (String id : arrays) {
                for (HospitalLocationBean bean : locationAdapter.getData()) {
                    if (TextUtils.equals(String.valueOf(bean.getId()), id)) {
                        DataRepository.getInstance().requestData(bean.getName(), 2);
                    }
                }
            }
        });

        locationReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLocation.setText(R.string.i18n_hospital_district);
                setStatusColor(tvLocation, locationStatus, getResources().getColor(R.color.black_65));
                // Location reset restores the plain label and idle color, resets the adapter
                // selection with true and reports null. Like the filter reset, it leaves the menu
                // open.
                locationAdapter.updateSelection(true);
                resetStatus();
                sortListener.onSortChanged(null);
            }
        });
    }

    /**
     * Does nothing without a listener. Keys appear only for non-empty values, so an empty map
     * means no filter. Each tab turns the primary color when its part is present and the idle
     * color otherwise; for example, choosing only languages gives a map with just langs, the
     * filter tab highlighted and the location tab idle.
     */
    private void applyFilter(boolean isFilter) {
        if (sortListener != null) {
            Map<String, String> values = new HashMap<>();
            String languages = languageFlowlayout.getValue();
            String experts = specialFlowlayout.getValue();
            if (!TextUtils.isEmpty(languages)) {
                values.put("langs", languages);
            }
            if (!TextUtils.isEmpty(experts)) {
                values.put("experts", experts);
            }
            if (!values.isEmpty()) {
                setStatusColor(tvFilter, filterStatus, getResources().getColor(R.color.colorPrimary));
            } else {
                setStatusColor(tvFilter, filterStatus, getResources().getColor(R.color.black_65));
            }
            // The flag is inverted here: location confirm passes true and filter confirm passes
            // false.
            String siteIds = locationAdapter.buildSelectedIds(!isFilter);
            if (!TextUtils.isEmpty(siteIds)) {
                values.put("siteIds", siteIds);
                setStatusColor(tvLocation, locationStatus, getResources().getColor(R.color.colorPrimary));
            } else {
                setStatusColor(tvLocation, locationStatus, getResources().getColor(R.color.black_65));
            }
            sortListener.onSortChanged(values);
        }
    }

    /**
     * Returns both tabs to unselected and turns back only arrows whose rotation is above 0, so an
     * arrow that is already down isn't animated from 180 to 0 again.
     */
    private void resetStatus() {
        tvFilter.setSelected(false);
        tvLocation.setSelected(false);
        if (locationStatus.getRotation() > 0) {
            AnimationHelper.getInstance().rotate(locationStatus, 180, 0);
        }

        if (filterStatus.getRotation() > 0) {
            AnimationHelper.getInstance().rotate(filterStatus, 180, 0);
        }
    }

    private void setStatusColor(TextView textView, IconFont iconFont, int color) {
        textView.setTextColor(color);
        iconFont.setTextColor(color);
    }

    /**
     * Visibility is switched in the listener: menu and background become visible when a show
     * starts and gone when a hide ends, so the hiding slide stays visible until it finishes.
     */
    private void animateMenu(boolean show) {
        if (isFilterAnim)
            return;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                isFilterAnim = true;
                if (show) {
                    filterBgLayout.setVisibility(View.VISIBLE);
                    filterMenuLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                isFilterAnim = false;
                if (!show) {
                    filterBgLayout.setVisibility(View.GONE);
                    filterMenuLayout.setVisibility(View.GONE);
                }
            }
        });
        int height;
        ObjectAnimator alpha;
        // The slide distance depends on which panel is visible when this runs: 411 if the doctor
        // panel is, otherwise 333, each passed through DensityUtils.toPx. Showing moves the menu
        // from -toPx(height) to 0, and hiding does the reverse.
        int doctorHeight = 411;
        int locationHeight = 333;
        height = doctorFilterLayout.getVisibility() == VISIBLE ? doctorHeight : locationHeight;
        ObjectAnimator translationY;
        if (show) {
            translationY = ObjectAnimator.ofFloat(filterMenuLayout, "translationY", new float[]{-DensityUtils.toPx(height), 0});
            translationY.setDuration(300);
            ObjectAnimator.ofFloat(filterMenuLayout, "alpha", new float[]{0, 1}).setDuration(300);
            alpha = ObjectAnimator.ofFloat(filterBgLayout, "alpha", new float[]{0, 1});
        } else {
            translationY = ObjectAnimator.ofFloat(filterMenuLayout, "translationY", new float[]{0, -DensityUtils.toPx(height)});
            translationY.setDuration(300);
            ObjectAnimator.ofFloat(filterMenuLayout, "alpha", new float[]{1, 0}).setDuration(300);
            alpha = ObjectAnimator.ofFloat(filterBgLayout, "alpha", new float[]{1, 0});
        }
        // The background fade and the menu slide run together, each over 300 ms.
        alpha.setDuration(300);
        animatorSet.playTogether(translationY, alpha);
        animatorSet.start();
    }

    public interface SortListener {
        void onSortChanged(Map<String, String> values);
    }

    private SortListener sortListener;

    public LocationAdapter getLocationAdapter() {
        return locationAdapter;
    }

    /**
     * Builds the same map as applyFilter without reporting it, always calling buildSelectedIds
     * with false. It also recolors both tabs as a side effect, and returns an empty map when
     * nothing is chosen.
     */
    public Map<String, String> getSortValue() {
        Map<String, String> values = new HashMap<>();
        // 获取语言条件
        String languages = languageFlowlayout.getValue();
        // 获取专长条件
        String experts = specialFlowlayout.getValue();
        if (!TextUtils.isEmpty(languages)) {
            values.put("langs", languages);
        }
        if (!TextUtils.isEmpty(experts)) {
            values.put("experts", experts);
        }
        if (!values.isEmpty()) {
            setStatusColor(tvFilter, filterStatus, getResources().getColor(R.color.colorPrimary));
        } else {
            setStatusColor(tvFilter, filterStatus, getResources().getColor(R.color.black_65));
        }
        String siteIds = locationAdapter.buildSelectedIds(false);
        if (!TextUtils.isEmpty(siteIds)) {
            values.put("siteIds", siteIds);
            setStatusColor(tvLocation, locationStatus, getResources().getColor(R.color.colorPrimary));
        } else {
            setStatusColor(tvLocation, locationStatus, getResources().getColor(R.color.black_65));
        }
        return values;
    }

    /**
     * A null list leaves that flow's current tags in place; each non-null list is passed to
     * notifyUi with 2.
     */
    public void notifyFliterData(LangAndExpertBean bean) {
        if (bean.getDoctorLangVOS()!=null) languageFlowlayout.notifyUi(bean.getDoctorLangVOS(), 2);
        if (bean.getExpertVOS()!=null) specialFlowlayout.notifyUi(bean.getExpertVOS(), 2);
    }

    /**
     * Replaces the location rows. The tab label and color are not updated until a confirm or a
     * getSortValue call.
     */
    public void notifyLocationData(List<HospitalLocationBean> locationList) {
        //设置医院地区
        locationAdapter.setData(locationList);
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

}
