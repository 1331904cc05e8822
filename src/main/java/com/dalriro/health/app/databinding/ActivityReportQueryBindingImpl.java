/*
 * Drives the report query screen from a ReportQueryViewModel and a click listener. The view
 * model's reportMode LiveData decides which groups of views get true from setGoneVisible, its
 * checkEnabled LiveData sets the count text through setHideVisible, and the listener goes on the
 * finish and question rows. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings reads and clears the bits under the lock and updates just the
 * views they touch. Bit 0x1 marks a checkEnabled change, 0x2 a reportMode change, 0x4 a new view
 * model, 0x8 a new listener and 0x10 a full rebind; 0x20 and 0x40 are set only during a pass.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.report.viewModel.ReportQueryViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.widget.MarqueeView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.CommonDropFilterView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public class ActivityReportQueryBindingImpl extends ActivityReportQueryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ten views carry no binding expression and are found by id at slots 11 to 20. Slots
        // 1 to 10 hold the views that do, and slot 0 holds the root.
        sViewsWithIds.put(R.id.common_header, 11);
        sViewsWithIds.put(R.id.viewFlipper, 12);
        sViewsWithIds.put(R.id.finish_marquee_view, 13);
        sViewsWithIds.put(R.id.check_btn, 14);
        sViewsWithIds.put(R.id.arrow_right, 15);
        sViewsWithIds.put(R.id.question_marquee_view, 16);
        sViewsWithIds.put(R.id.question_check_btn, 17);
        sViewsWithIds.put(R.id.question_arrow_right, 18);
        sViewsWithIds.put(R.id.drop_desk, 19);
        sViewsWithIds.put(R.id.drop_date, 20);
    }

    public ActivityReportQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityReportQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for checkEnabled, 1 for reportMode.
        super(bindingComponent, root, 2
            , (ImageView) bindings[15]
            , (TextView) bindings[14]
            , (CommonHeader) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (CommonDropFilterView) bindings[20]
            , (CommonDropFilterView) bindings[19]
            , (EmptyFamilyView) bindings[2]
            , (MarqueeView) bindings[13]
            , (RelativeLayout) bindings[5]
            , (CardView) bindings[4]
            , (PatientSelectRecyclerView) bindings[3]
            , (ImageView) bindings[18]
            , (TextView) bindings[17]
            , (MarqueeView) bindings[16]
            , (RelativeLayout) bindings[6]
            , (ZYTabLayout) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (ViewFlipper) bindings[12]
            , (ViewPager2) bindings[9]
            , (LinearLayoutCompat) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.emptyFamilyView.setTag(null);
        this.finishLayout.setTag(null);
        this.cardView.setTag(null);
        this.patientRecyclerView.setTag(null);
        this.questionLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.dropLayout.setTag(null);
        this.countText.setTag(null);
        this.viewPager.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x10, which lies in every mask executeBindings tests, so the first pass binds
     * everything, including the count text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 30 takes the view model and id 21 the listener; other ids return false and store nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ReportQueryViewModel) variable);
        }
        else if (21 == variableId) {
            setLn((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReportQueryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Only bit 0x8 is set, so the next pass re-applies the listener (mask 0x18) without re-reading
     * either LiveData, since 0x8 lies outside 0x17.
     */
    @Override
    public void setLn(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Slot 0 maps to bit 0x1 and slot 1 to 0x2; only fieldId 0 marks a bit and returns true.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onIntegerChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(MutableLiveData<Boolean> viewModelCheckEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntegerChanged(MutableLiveData<Integer> viewModelReportMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing the flags under the lock lets changes made during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportQueryViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        // Every bit but the listener's (mask 0x17) makes reportMode be re-read, because even a
        // checkEnabled change must know whether the mode is 2.
        long reportModeDirty = dirtyFlags & 0x17L;
        boolean countTextVisible = false;
        boolean isReportMode1;
        boolean isReportMode2;
        boolean notReportMode2;

        if (reportModeDirty != 0) {
                LiveData viewModelReportMode;
                if (viewModel != null) {
                    // read viewModel.reportMode
                    viewModelReportMode = viewModel.getReportMode();
                } else {
                    viewModelReportMode = null;
                }
                isReportMode1 = true;
                // Re-registering slot 1 keeps later reportMode changes flowing to
                // onIntegerChanged; with no view model the value is null and safeUnbox yields 0.
                updateLiveDataRegistration(1, viewModelReportMode);
                int reportModeValue = ViewDataBinding.safeUnbox(viewModelReportMode != null ? (Integer) viewModelReportMode.getValue() : null);
                notReportMode2 = reportModeValue != 2;
                if (reportModeDirty != 0) {
                    // Mode not 2 sets 0x40, which lets checkEnabled be read below; mode 2 sets
                    // 0x20 and skips it.
                    if (notReportMode2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Outside mask 0x16 only a checkEnabled change is pending, so the visibility block
                // is skipped and both mode flags stay false.
                if ((dirtyFlags & 0x16L) != 0) {
                    isReportMode2 = reportModeValue == 2;
                    // isReportMode1 starts true and is cleared unless the value is exactly 1.
                    if (reportModeValue != 1) {
                        isReportMode1 = false;
                    }
                } else {
                    isReportMode1 = false;
                    isReportMode2 = false;
                }
        } else {
                isReportMode1 = false;
                notReportMode2 = false;
                isReportMode2 = false;
        }

        long listenerDirty = dirtyFlags & 0x18L;
        boolean checkEnabled;
        // checkEnabled is only read while the report mode is not 2
        if ((dirtyFlags & 0x40L) != 0) {
                LiveData viewModelCheckEnabled;
                if (viewModel != null) {
                    // read viewModel.checkEnabled
                    viewModelCheckEnabled = viewModel.getCheckEnabled();
                } else {
                    viewModelCheckEnabled = null;
                }
                // Slot 0 is registered only on this path, so in mode 2 checkEnabled is neither
                // read nor re-registered.
                updateLiveDataRegistration(0, viewModelCheckEnabled);
                checkEnabled = ViewDataBinding.safeUnbox(viewModelCheckEnabled != null ? (Boolean) viewModelCheckEnabled.getValue() : null);
        } else {
                checkEnabled = false;
        }
        long countTextDirty = dirtyFlags & 0x17L;
        // countTextVisible keeps its false default in mode 2, so setHideVisible gets false there;
        // otherwise it follows checkEnabled.
        if (countTextDirty != 0 && notReportMode2) {
                countTextVisible = checkEnabled;
        }

        // Trace for mode 1: emptyFamilyView gets false; cardView, the patient list, the pager and
        // linearLayout get true; tabLayout and dropLayout get true. Mode 2 flips every one, and
        // mode 0 matches mode 1 except that tabLayout and dropLayout get false.
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, isReportMode2);
            BindingAdaptersKt.setGoneVisible(this.cardView, notReportMode2);
            BindingAdaptersKt.setGoneVisible(this.patientRecyclerView, notReportMode2);
            BindingAdaptersKt.setGoneVisible(this.tabLayout, isReportMode1);
            BindingAdaptersKt.setGoneVisible(this.dropLayout, isReportMode1);
            BindingAdaptersKt.setGoneVisible(this.viewPager, notReportMode2);
            BindingAdaptersKt.setGoneVisible(this.linearLayout, notReportMode2);
        }
        if (listenerDirty != 0) {
            this.finishLayout.setOnClickListener(clickListener);
            this.questionLayout.setOnClickListener(clickListener);
        }
        // The count text is set only on a full rebind (0x10): the string resource passes through
        // StringUtils.replaceVar with the literal 3.
        if ((dirtyFlags & 0x10L) != 0) {
            TextView countText = this.countText;
            TextViewBindingAdapter.setText(countText, StringUtils.replaceVar(countText.getResources().getString(R.string.i18n_Cprolbqd_1637308408878_info), String.valueOf(3)));
        }
        // Runs whenever reportMode or checkEnabled may have changed, applying the value settled
        // above.
        if (countTextDirty != 0) {
            BindingAdaptersKt.setHideVisible(this.countText, countTextVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
