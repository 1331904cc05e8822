/*
 * Binds a report list item from a ReportModel, toggling two views and styling two text views.
 * setReportModel raises dirty bit 1 and invalidateAll sets bit 2; executeBindings takes and clears
 * the bits under the lock. It shows the indicator only for non-null, non-empty read comments, and
 * shows the state label only when the read value is 0. Here a hidden state label becomes
 * invisible, so it keeps its space in the layout.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.report.ReportModel;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.widget.DashLineView;

public class ItemReportViewBindingImpl extends ItemReportViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids start at slot 4 because slots 1 to 3 hold the id-less bound views vCheck,
        // tvReportState and tvReportProjectName; slot 0 is the root.
        sViewsWithIds.put(R.id.ig_report_icon, 4);
        sViewsWithIds.put(R.id.tv_report_name, 5);
        sViewsWithIds.put(R.id.tv_department_name, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.ll_report_content, 8);
        sViewsWithIds.put(R.id.tv_physical_time, 9);
        sViewsWithIds.put(R.id.tv_report_time, 10);
        sViewsWithIds.put(R.id.tv_physical_content, 11);
        sViewsWithIds.put(R.id.tv_estimated_completion_time, 12);
        sViewsWithIds.put(R.id.tv_open_report, 13);
        sViewsWithIds.put(R.id.tv_open_film, 14);
        sViewsWithIds.put(R.id.tv_email_report, 15);
        sViewsWithIds.put(R.id.tv_more_btn, 16);
        sViewsWithIds.put(R.id.tv_open_process, 17);
        sViewsWithIds.put(R.id.tv_report_tips, 18);
        sViewsWithIds.put(R.id.tv_doctor_comment, 19);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemReportViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots, from the root at 0 to tv_doctor_comment at 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemReportViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[8]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (DashLineView) bindings[7]
            );
        this.vCheck.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReportState.setTag(null);
        this.tvReportProjectName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 2 instead of adding it; a pending model bit is lost, yet the
                // model-driven updates also run on bit 2.
                mDirtyFlags = 0x2L;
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
        // Only id 9 is recognised, the same id setReportModel notifies; any other id returns
        // false.
        if (9 == variableId) {
            setReportModel((ReportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportModel(@Nullable ReportModel ReportModel) {
        // Stored before the dirty bit is raised, so the rebind reads this model; null is accepted.
        this.mReportModel = ReportModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps a setReportModel call made during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportModel reportModel = mReportModel;
        boolean commentVisible = false;
        String readComments;
        boolean hasReadComments;
        boolean unread;
        if ((dirtyFlags & 0x3L) != 0) {
            Integer read;
            if (reportModel != null) {
                readComments = reportModel.getReadComments();
                read = reportModel.getRead();
            } else {
                read = null;
                readComments = null;
            }
            hasReadComments = readComments != null;
            // A null read, from a missing model or a missing value, unboxes to 0 and so counts as
            // unread.
            int readValue = ViewDataBinding.safeUnbox(read);
            if (hasReadComments) {
                // Bits 8 and 4 exist only in this local copy and mark whether readComments was
                // non-null.
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            unread = readValue == 0;
        } else {
            readComments = null;
            unread = false;
            hasReadComments = false;
        }
        // For example, readComments "ok" gives bit 8 and length 2, so vCheck shows. "" gives bit 8
        // and length 0, so it is hidden. null gives bit 4, so it is hidden.
        boolean commentNotEmpty = (dirtyFlags & 0x8L) != 0
                && (readComments != null ? readComments.length() : 0) > 0;
        if ((dirtyFlags & 0x3L) != 0 && hasReadComments) {
            commentVisible = commentNotEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.vCheck, commentVisible);
            // With no model the indicator is gone and the label is visible, since read unboxes to
            // 0.
            BindingAdaptersKt.setVisibleOrInvisible(this.tvReportState, unread);
        }
        // static styling, applied once after invalidateAll
        if ((dirtyFlags & 0x2L) != 0) {
            // These values use no model data, so a model change alone, which raises only bit 1,
            // does not reapply them.
            BindingAdaptersKt.setRoundedBackground(this.tvReportState, 8f, "#F05B5B", null, null);
            BindingAdaptersKt.setTextBold(this.tvReportProjectName, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
