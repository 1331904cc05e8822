/*
 * Binds an MdcInfoBean and one click listener onto a six-view item row. The constructor collects
 * the views through mapBindings, then invalidateAll marks everything dirty and requests a rebind.
 * setMdcInfo and setLn each store their value, raise one dirty bit and request a rebind.
 * executeBindings later reads and clears the bits under the object lock and pushes only the
 * affected values to the views. Setters may therefore be called in any order, and repeated calls
 * before a rebind collapse into one pass.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMdcLyBindingImpl extends ItemMdcLyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Both lookup tables are null, so mapBindings finds all six views, slots 0 to 5, through the
     * binding tags in the layout rather than by view id.
     */
    public ItemMdcLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root ConstraintLayout and slot 5 a TextView held only in this class; the other
     * four slots go to the base class. Each tag is cleared once its view is captured, and
     * invalidateAll runs last so that the first pass covers every view.
     */
    private ItemMdcLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.actionView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.nameText.setTag(null);
        this.statusIcon.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns the flags rather than ORing them, so only bit 0x4 remains. Both masks in
        // executeBindings include 0x4, so every view is refreshed on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit from a setter or from invalidateAll waits for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than these two return false, telling the caller that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 9 and 21 are the generated variable ids of the bean and the click listener
        if (9 == variableId) {
            setMdcInfo((com.dalriro.health.app.bean.mine.MdcInfoBean) variable);
        }
        else if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMdcInfo(@Nullable com.dalriro.health.app.bean.mine.MdcInfoBean MdcInfo) {
        // Stores the bean, marks bit 0x1 and requests a rebind; the views change only when
        // executeBindings runs, not here.
        this.mMdcInfo = MdcInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener clickListener) {
        // Bit 0x2 feeds only the listener step in executeBindings, so changing the listener leaves
        // the texts and the status views untouched.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing the flags in one locked step means a setter that runs during
        // the pass raises a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalriro.health.app.bean.mine.MdcInfoBean mdcInfo = mMdcInfo;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String mdcInfoHAppDeptVOName = null;
        java.lang.String mdcInfoMdcDate = null;
        boolean mdcInfoProgress1 = false;
        boolean mMdcInfoStatusIntValueGt2 = false;
        // Mask 0x5 means the bean changed or invalidateAll ran. With a null bean, status and
        // progress stay 0, both tests give false and the texts stay null. For example, status 3
        // and progress 1 give true for both tests, while status 2 gives false for the status test.
        if ((dirtyFlags & 0x5L) != 0) {
            int mdcInfoStatus = 0;
            com.dalriro.health.app.bean.mine.HAppDeptVO mdcInfoHAppDeptVO = null;
            int mdcInfoProgress = 0;
            if (mdcInfo != null) {
                // read mdcInfo.getStatus()
                mdcInfoStatus = mdcInfo.getStatus();
                // read mdcInfo.getHAppDeptVO()
                mdcInfoHAppDeptVO = mdcInfo.getHAppDeptVO();
                // read mdcInfo.getMdcDate()
                mdcInfoMdcDate = mdcInfo.getMdcDate();
                // read mdcInfo.getProgress()
                mdcInfoProgress = mdcInfo.getProgress();
            }
            // read mdcInfo.getStatus() > 2
            mMdcInfoStatusIntValueGt2 = mdcInfoStatus > 2;
            // read mdcInfo.getProgress() == 1
            mdcInfoProgress1 = mdcInfoProgress == 1;
            // When the department object is missing, nameText receives null.
            if (mdcInfoHAppDeptVO != null) {
                // read mdcInfo.getHAppDeptVO().getName()
                mdcInfoHAppDeptVOName = mdcInfoHAppDeptVO.getName();
            }
        }
        // Mask 0x6 means the listener changed or invalidateAll ran. The same listener, possibly
        // null, is set on the root, on mboundView5 and on actionView.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
            this.mboundView5.setOnClickListener(clickListener);
            this.actionView.setOnClickListener(clickListener);
        }
        // mboundView5 receives the progress == 1 result and statusIcon the status > 2 result. The
        // date string goes through the mdcDate helper rather than plain setText.
        if ((dirtyFlags & 0x5L) != 0) {
            com.dalriro.health.app.di.BindingAdaptersKt.setViewSelect(this.mboundView5, mdcInfoProgress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, mdcInfoHAppDeptVOName);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.statusIcon, mMdcInfoStatusIntValueGt2);
            com.dalriro.health.app.bean.mine.MdcInfoBeanKt.mdcDate(this.dateText, mdcInfoMdcDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mdcInfo
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
