/*
 * Hosts three InvoicedFragment pages behind a sliding tab strip, with a patient picker above them.
 * Each page gets a "type" argument that decides which invoices it lists: 3, 0 and 1 for tabs 0, 1
 * and 2. When a patient is picked, the choice is stored and posted on LiveEventBus under a key
 * chosen by the tab showing at that moment, so only observers of that key learn of the new
 * patient. Tab clicks switch the pager directly, without animation.
 */
package com.dalriro.health.app.ui.invoice;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.PatientInfo;
import com.dalriro.health.app.ui.invoice.fragment.InvoicedFragment;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.widget.PatientSelectView;
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

import org.jetbrains.annotations.NotNull;

public class InvoiceListActivity extends BaseActivity {

    private CommonHeader header;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    PatientSelectView patientSelectView;
    /**
     * The last patient chosen in the picker; it is null until a selection arrives, or when the
     * dialog reports null.
     */
    PatientInfo selectedPatient;

    @Override
    protected ViewModel getMainViewModel() {
        // There is no activity-level ViewModel; each page creates its own in createViewModel.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_list_activity);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        header = findViewById(R.id.title_layout);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        // With three pages, a limit of 2 keeps all of them attached, so switching tabs does not
        // destroy a page and lose its loaded list and patient filter.
        viewPager.setOffscreenPageLimit(2);
        header.setCenterText(getResources().getString(R.string.i18n_self_invoice));
        header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onCenterClick() {

            }
        });
        patientSelectView = findViewById(R.id.patientSelectView);
        patientSelectView.setAuthCode("BILL");
        patientSelectView.setOnSelectListener(new PatientSelectDialogFragment.SelectionListener() {
            @Override
            public void onPatientSelected(@NotNull PatientSelectDialogFragment dialogFragment, @Nullable PatientInfo patientInfo, @Nullable Integer index, boolean isAuth, boolean isAllPatient) {
                selectedPatient = patientInfo;
                // The current tab picks the event key: tab 0 posts to "all_invoice", tab 1 to
                // "un_invoiced" and anything else to "invoiced". setValue must be called on the
                // main thread.
                int position = tabLayout.getCurrentTab();
                switch (position) {
                    case 0:
                        LiveEventBus.getInstance().getEvent("all_invoice").setValue(selectedPatient);
                        break;
                    case 1:
                        LiveEventBus.getInstance().getEvent("un_invoiced").setValue(selectedPatient);
                        break;
                    default:
                        LiveEventBus.getInstance().getEvent("invoiced").setValue(selectedPatient);
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the pages kept
        // alive beside it stay at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment is stored for that
                // position, so building a new page on each call is expected. Position 0 gives type
                // 3, 1 gives 0 and 2 gives 1. An unknown position leaves the bundle empty, so the
                // page's getInt("type") reads 0.
                Fragment fragment = new InvoicedFragment();
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        bundle.putInt("type", 3);
                        break;
                    case 1:
                        bundle.putInt("type", 0);
                        break;
                    case 2:
                        bundle.putInt("type", 1);
                        break;
                    default:
                        break;
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Must match the three positions handled in getItem and getPageTitle.
                return 3;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.i18n_all_tips_01);
                    case 1:
                        return getString(R.string.i18n_un_invoice);
                    case 2:
                        return getString(R.string.i18n_invoiced);
                    default:
                        break;
                }
                // Positions outside 0..2 get an empty title rather than null.
                return "";
            }

        });
        // Binding after the adapter is set lets the tab strip read its three titles from
        // getPageTitle.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
