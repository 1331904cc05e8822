/*
 * Data binding for an advice list item that fills doctor images, episode time, doctor and site
 * names and several visibility states from an AdviceBean, and gives one click listener to the
 * status text and the action view. setAdviceBean and setLn record dirty bits and request a rebind.
 * executeBindings takes the bits under the lock, derives each value from the bean once, and
 * updates only the views whose inputs changed. The evaluation state comes from satisfactionStatus
 * being 0 and, in that case, from displayReviewFlag being 1.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public class ItemAdviceLyBindingImpl extends ItemAdviceLyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 9 is a view known only by its id, R.id.mdc_split_line; it is passed to the base
        // class but gets no binding expression here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mdc_split_line, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView statusText;

    public ItemAdviceLyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the bound views at 1 to 8, and the id-only view at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAdviceLyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base-class constructor out of numeric order (3, 2, 1, 4, 6, 9, 5, 8);
        // the root layout in slot 0 and the status text in slot 7 stay private to this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.nationalityImage.setTag(null);
        this.headImage.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        this.doctorNameText.setTag(null);
        this.siteNameText.setTag(null);
        this.recyclerDepartment.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first pass runs every branch: bean-derived values, the
        // constant status string and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 9 is adviceBean, 21 is ln
        if (9 == variableId) {
            setAdviceBean((com.dalriro.health.app.bean.mine.AdviceBean) variable);
        }
        else if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks bit 0x1 and requests a rebind; the views change later, in executeBindings.
     */
    public void setAdviceBean(@Nullable com.dalriro.health.app.bean.mine.AdviceBean AdviceBean) {
        this.mAdviceBean = AdviceBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable View.OnClickListener Ln) {
        this.clickListener = Ln;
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks a new rebind and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalriro.health.app.bean.mine.AdviceBean adviceBean = mAdviceBean;
        java.lang.String adviceBeanEpisodeInfoDoctorHeadImg = null;
        java.lang.String adviceBeanEpisodeInfoDeptName = null;
        java.lang.String adviceBeanEpisodeInfoSiteName = null;
        java.lang.String adviceBeanEpisodeInfoDoctorName = null;
        int satisfactionStatus = 0;
        com.dalriro.health.app.bean.mine.EpisodeInfo adviceBeanEpisodeInfo = null;
        int adviceBeanDisplayReviewFlag = 0;
        java.lang.String adviceBeanEpisodeInfoDoctorNationImg = null;
        long adviceBeanEpisodeTime = 0;
        boolean notEvaluated = false;
        boolean deptNameVisible = false;
        boolean actionVisible = false;
        boolean reviewHidden = false;
        boolean statusVisible = false;

        android.view.View.OnClickListener ln = clickListener;

        if ((dirtyFlags & 0x5L) != 0) {
            // Null bean: status stays 0, so the item counts as not evaluated; displayReviewFlag
            // stays 0, which hides both the action view and the status text; names and image URLs
            // stay null.
            if (adviceBean != null) {
                // read adviceBean.episodeInfo
                adviceBeanEpisodeInfo = adviceBean.getEpisodeInfo();
                // read adviceBean.satisfactionStatus
                satisfactionStatus = adviceBean.getSatisfactionStatus();
                // read adviceBean.episodeTime
                adviceBeanEpisodeTime = adviceBean.getEpisodeTime();
            }


            if (adviceBeanEpisodeInfo != null) {
                // read adviceBean.episodeInfo.doctorHeadImg
                adviceBeanEpisodeInfoDoctorHeadImg = adviceBeanEpisodeInfo.getDoctorHeadImg();
                // read adviceBean.episodeInfo.deptName
                adviceBeanEpisodeInfoDeptName = adviceBeanEpisodeInfo.getDeptName();
                // read adviceBean.episodeInfo.siteName
                adviceBeanEpisodeInfoSiteName = adviceBeanEpisodeInfo.getSiteName();
                // read adviceBean.episodeInfo.doctorName
                adviceBeanEpisodeInfoDoctorName = adviceBeanEpisodeInfo.getDoctorName();
                // read adviceBean.episodeInfo.doctorNationImg
                adviceBeanEpisodeInfoDoctorNationImg = adviceBeanEpisodeInfo.getDoctorNationImg();
            }


            // read adviceBean.satisfactionStatus == 0
            notEvaluated = satisfactionStatus == 0;
            // Status 0 means not evaluated and sets the local bits 0x10 and 0x40, which open the
            // displayReviewFlag branch below; any other status sets 0x8 and 0x20, which skip it.
            if ((dirtyFlags & 0x5L) != 0) {
                if (notEvaluated) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read !TextUtils.isEmpty(adviceBean.episodeInfo.deptName)
            deptNameVisible = !(android.text.TextUtils.isEmpty(adviceBeanEpisodeInfoDeptName));
        }

        // Entered when the not-evaluated side was taken, so displayReviewFlag is read only for
        // unevaluated items.
        if ((dirtyFlags & 0x50L) != 0) {
            if (adviceBean != null) {
                // read adviceBean.displayReviewFlag
                adviceBeanDisplayReviewFlag = adviceBean.getDisplayReviewFlag();
            }

            // Example: status 0 with flag 1 gives actionVisible true and reviewHidden false;
            // status 0 with flag 0 gives the opposite.
            actionVisible = (dirtyFlags & 0x10L) != 0 && adviceBeanDisplayReviewFlag == 1;
            reviewHidden = (dirtyFlags & 0x40L) != 0 && adviceBeanDisplayReviewFlag != 1;
        }

        // An evaluated item forces actionVisible to false; statusVisible is false only when the
        // item is unevaluated and its review flag is not 1.
        if ((dirtyFlags & 0x5L) != 0) {
            if (!notEvaluated) {
                actionVisible = false;
            }
            statusVisible = !(notEvaluated && reviewHidden);
        }
        else {
            actionVisible = false;
        }

        // All bean-derived views change together; a change to the listener alone (0x2) skips this
        // block.
        if ((dirtyFlags & 0x5L) != 0) {
            // When episodeInfo is missing, loadImage receives null URLs as they are.
            com.dalriro.health.app.di.BindingAdaptersKt.loadImage(this.nationalityImage, adviceBeanEpisodeInfoDoctorNationImg, 3, 100, 0);
            com.dalriro.health.app.di.BindingAdaptersKt.loadImage(this.headImage, adviceBeanEpisodeInfoDoctorHeadImg, 3, 100, 0);
            com.dalriro.health.app.di.BindingAdaptersKt.setTimeFormat(this.timeText, adviceBeanEpisodeTime);
            // The status text's selected state follows notEvaluated, and its visibility follows
            // statusVisible.
            com.dalriro.health.app.di.BindingAdaptersKt.setViewSelect(this.statusText, notEvaluated);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.statusText, statusVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doctorNameText, adviceBeanEpisodeInfoDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siteNameText, adviceBeanEpisodeInfoSiteName);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.recyclerDepartment, deptNameVisible);
            com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.actionView, actionVisible);
        }
        // The wait string is a fixed resource, so it is set only on a full rebind, not on every
        // bean change.
        if ((dirtyFlags & 0x4L) != 0) {
            com.dalriro.health.app.di.BindingAdaptersKt.setSelectText(this.statusText, this.statusText.getResources().getString(R.string.i18n_evaluate_wait));
        }
        // Mask 0x6 applies the listener after setLn or a full rebind; a change to the bean alone
        // (0x1) leaves the listeners as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            this.statusText.setOnClickListener(ln);
            this.actionView.setOnClickListener(ln);
        }
    }

    // dirty flags: 0x1 adviceBean, 0x2 ln, 0x4 full rebind;
    // 0x8..0x40 record which side of satisfactionStatus == 0 was taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
