/*
 * Binds a report list item from a ReportModel. It shows an indicator view only when the model's
 * read comments are non-empty, and shows a state label only when the read value is 0.
 * setReportModel raises dirty bit 1 and invalidateAll sets bit 2; executeBindings takes and clears
 * the bits under the lock and updates only what they cover. In this variant a hidden state label
 * is removed from layout through setVisibleOrGone.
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

public class ItemReportViewBindingEnRUSImpl extends ItemReportViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are untaken here because vCheck, tvReportState and tvReportProjectName have no
        // ids but carry bindings.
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

    public ItemReportViewBindingEnRUSImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0, the three id-less bound views at 1 to 3, and the sixteen
        // ids at 4 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemReportViewBindingEnRUSImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // This assigns bit 2 rather than adding it, so a pending model bit is dropped.
                // Every model-driven update below also runs on bit 2, so nothing is skipped.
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
        // Only id 9 is handled, the same id setReportModel notifies. Any other id returns false
        // and leaves the binding unchanged.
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
        // The field is written before the dirty bit is raised, so the pass that requestRebind
        // schedules reads this model. A null model binds as if every field were null.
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
            // Copying and clearing the flags in one locked step means a setter running during this
            // pass raises its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportModel reportModel = mReportModel;
        boolean commentVisible = false;
        String readComments;
        boolean hasReadComments;
        boolean unread;
        // 0x3 is non-zero when either the model changed or everything was invalidated.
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
            // safeUnbox turns a null read into 0, so a missing model or a missing read value
            // counts as unread.
            int readValue = ViewDataBinding.safeUnbox(read);
            if (hasReadComments) {
                // Bits 8 and 4 live only in this local copy and record which side of the
                // readComments null check was taken.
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
        // Worked cases: readComments "ok" sets bit 8 and has length 2, so the indicator shows. ""
        // sets bit 8 but has length 0, so it is hidden. null sets bit 4, so commentNotEmpty is
        // false.
        boolean commentNotEmpty = (dirtyFlags & 0x8L) != 0
                && (readComments != null ? readComments.length() : 0) > 0;
        if ((dirtyFlags & 0x3L) != 0 && hasReadComments) {
            commentVisible = commentNotEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both visibilities change together. With a null model the indicator is gone and the
            // state label shows, because read unboxes to 0.
            BindingAdaptersKt.setVisibleOrGone(this.vCheck, commentVisible);
            BindingAdaptersKt.setVisibleOrGone(this.tvReportState, unread);
        }
        // static styling, applied once after invalidateAll
        if ((dirtyFlags & 0x2L) != 0) {
            // The radius 8 and the fixed color string depend on no model field. A setReportModel
            // call alone raises only bit 1 and skips this block.
            BindingAdaptersKt.setRoundedBackground(this.tvReportState, 8.0f, "#F05B5B", null, null);
            BindingAdaptersKt.setTextBold(this.tvReportProjectName, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
