/*
 * Binds a MedCertRecord onto a list item that shows an apply reason, apply time, sign date and
 * check reason, each next to a label. setMedCertRecord stores the record, sets bit 0x2 and
 * requests a rebind, while invalidateAll sets 0x4, which the constructor uses for the first full
 * pass. executeBindings reads the record's strings and sets extra bits in its local copy of the
 * flags to record which cases hold. From those bits it decides which value and label pairs are
 * visible. Label texts that carry no record data are set only when 0x4 is present.
 */
package com.dalriro.health.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.mine.MedCertRecord;
import com.dalriro.health.app.bean.mine.MedicalCertificateBeanKt;
import com.dalriro.health.app.di.BindingAdaptersKt;

public class ItemMdcContentLayoutBindingEnRUSImpl extends ItemMdcContentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions go to slots 9 to 11; the record-driven views come from
     * tagged slots 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mdc_item_check, 9);
        sViewsWithIds.put(R.id.tv_send_email, 10);
        sViewsWithIds.put(R.id.tv_mdc_status, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Only 0x2 (record) and 0x4 (static setup) are stored here; higher bits exist only in the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemMdcContentLayoutBindingEnRUSImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, with slot 0 being the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMdcContentLayoutBindingEnRUSImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, matching onFieldChange, which reacts to none; each cast throws
        // if the view at that slot is not a TextView.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        // Clears the tags used to find these views; invalidateAll then schedules the first
        // complete binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mdcItemApplyReason.setTag(null);
        this.mdcItemApplyReasonTag.setTag(null);
        this.mdcItemApplyTime.setTag(null);
        this.mdcItemApplyTimeTag.setTag(null);
        this.mdcItemCheckReason.setTag(null);
        this.mdcItemCheckReasonTag.setTag(null);
        this.mdcItemSignDate.setTag(null);
        this.mdcItemSignDateTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing; 0x4 alone still triggers every record branch,
                // because the record mask 0x6 includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until executeBindings clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this binding does not handle; a value of the wrong type for id 21
        // or 7 throws ClassCastException.
        if (21 == variableId) {
            setLn((View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setMedCertRecord((MedCertRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLn(@Nullable View.OnClickListener Ln) {
    }
    public void setMedCertRecord(@Nullable MedCertRecord MedCertRecord) {
        // The next executeBindings reads the new record; bit 0x2 makes that pass redo all
        // record-driven views but skip the static labels.
        this.mMedCertRecord = MedCertRecord;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the setters' lock, so a concurrent set is kept for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedCertRecord medCertRecord = mMedCertRecord;
        // Nonzero for a new record or a full pass; otherwise the record values stay null and no
        // record view is touched.
        long recordDirtyFlags = dirtyFlags & 0x6L;
        String medCertRecordApplyTime;
        String medCertRecordApplyReasons;
        String medCertRecordSignDate;
        String operatorRemarkTrim;
        String checkReasonTagText;
        boolean applyTimeEmpty;
        boolean signDateEmpty;
        boolean hasOperatorRemark;

        if (recordDirtyFlags != 0) {
            String medCertRecordMedCertStatus;
            String medCertRecordOperatorRemark;
            // A null record is treated like one whose fields are all null: apply time, sign date
            // and remark count as empty, so those three rows are hidden.
            if (medCertRecord != null) {
                medCertRecordApplyTime = medCertRecord.getApplyTime();
                medCertRecordApplyReasons = medCertRecord.getApplyReasons();
                medCertRecordMedCertStatus = medCertRecord.getMedCertStatus();
                medCertRecordSignDate = medCertRecord.getSignDate();
                medCertRecordOperatorRemark = medCertRecord.getOperatorRemark();
            }
            else {
                medCertRecordOperatorRemark = null;
                medCertRecordMedCertStatus = null;
                medCertRecordSignDate = null;
                medCertRecordApplyTime = null;
                medCertRecordApplyReasons = null;
            }

            applyTimeEmpty = TextUtils.isEmpty(medCertRecordApplyTime);
            // status "2" selects the first of the two status labels
            boolean medCertStatusIsTwo = TextUtils.equals(medCertRecordMedCertStatus, "2");
            signDateEmpty = TextUtils.isEmpty(medCertRecordSignDate);
            boolean operatorRemarkEmpty = TextUtils.isEmpty(medCertRecordOperatorRemark);
            // Records the outcome as a bit: 0x40 for an empty apply time, 0x20 for a non-empty
            // one; 0x20 later gates parsing the time.
            if (recordDirtyFlags != 0) {
                if (applyTimeEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Sets 0x10 when the status is "2" and 0x8 otherwise.
            if ((dirtyFlags & 0x6L) != 0) {
                if (medCertStatusIsTwo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Sets 0x400 for an empty sign date and 0x200 for a non-empty one; 0x200 gates its
            // parse below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (signDateEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // The label is looked up through the check-reason tag view's resources and gets a ": "
            // suffix below.
            String statusLabel = this.mdcItemCheckReasonTag.getResources().getString(medCertStatusIsTwo
                    ? R.string.i18n_VtaxjsAv_1657615465175_info
                    : R.string.i18n_vY5yF2hr_1657615465175_info);
            hasOperatorRemark = !operatorRemarkEmpty;
            // 0x100 marks a non-empty remark, so the trimmed text is tested only then; 0x80 marks
            // an absent one.
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasOperatorRemark) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Trimming lets a remark of only spaces count as absent: "  " is non-empty, trims to
            // "", and showCheckReason ends up false.
            operatorRemarkTrim = medCertRecordOperatorRemark != null ? medCertRecordOperatorRemark.trim() : null;
            checkReasonTagText = statusLabel + ": ";
        }
        else {
            // Without a record change these defaults are never used, since every record-view
            // update below checks the same 0x6 mask.
            operatorRemarkTrim = null;
            medCertRecordApplyTime = null;
            medCertRecordApplyReasons = null;
            medCertRecordSignDate = null;
            checkReasonTagText = null;
            signDateEmpty = false;
            applyTimeEmpty = false;
            hasOperatorRemark = false;
        }
        // False unless 0x100 was set, so a null remark is never tested after trimming.
        boolean operatorRemarkTrimNotEmpty = (dirtyFlags & 0x100L) != 0 ? !TextUtils.isEmpty(operatorRemarkTrim) : false;
        // a time value of 0 counts as not set
        boolean applyTimeZero = (dirtyFlags & 0x20L) != 0 && ViewDataBinding.safeUnbox(Long.valueOf(medCertRecordApplyTime)) == 0L;
        // Same rule for the sign date; Long.valueOf runs only when 0x200 marked the text
        // non-empty, and it parses the text as a decimal long.
        boolean signDateZero = (dirtyFlags & 0x200L) != 0 && ViewDataBinding.safeUnbox(Long.valueOf(medCertRecordSignDate)) == 0L;
        long bindDirtyFlags = dirtyFlags & 0x6L;
        boolean showApplyTime;
        boolean showSignDate;
        boolean showCheckReason;
        // Example: apply time "0" is non-empty but parses to 0, so showApplyTime is false; sign
        // date "5" parses to 5, so showSignDate is true.
        if (bindDirtyFlags != 0) {
            showApplyTime = !(applyTimeEmpty || applyTimeZero);
            showSignDate = !(signDateEmpty || signDateZero);
            showCheckReason = hasOperatorRemark && operatorRemarkTrimNotEmpty;
        }
        else {
            showCheckReason = false;
            showSignDate = false;
            showApplyTime = false;
        }
        if (bindDirtyFlags != 0) {
            // Each value view and its label share one visibility flag, so a row is shown or hidden
            // as a pair; the apply reason view has no visibility toggle and always gets the text,
            // null included.
            MedicalCertificateBeanKt.applyReasons(this.mdcItemApplyReason, medCertRecordApplyReasons);
            MedicalCertificateBeanKt.applyTime(this.mdcItemApplyTime, medCertRecordApplyTime);
            BindingAdaptersKt.setVisible(this.mdcItemApplyTime, showApplyTime);
            BindingAdaptersKt.setVisible(this.mdcItemApplyTimeTag, showApplyTime);
            BindingAdaptersKt.setVisible(this.mdcItemCheckReason, showCheckReason);
            TextViewBindingAdapter.setText(this.mdcItemCheckReason, operatorRemarkTrim);
            BindingAdaptersKt.setVisible(this.mdcItemCheckReasonTag, showCheckReason);
            TextViewBindingAdapter.setText(this.mdcItemCheckReasonTag, checkReasonTagText);
            BindingAdaptersKt.setVisible(this.mdcItemSignDate, showSignDate);
            MedicalCertificateBeanKt.signDate(this.mdcItemSignDate, medCertRecordSignDate);
            BindingAdaptersKt.setVisible(this.mdcItemSignDateTag, showSignDate);
        }
        // Static labels, each a resource string plus ": ", are set only on the first or an
        // invalidated pass, since they do not depend on the record.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.mdcItemApplyReasonTag, this.mdcItemApplyReasonTag.getResources().getString(R.string.i18n_y2votbia_1657615465175_info) + ": ");
            TextViewBindingAdapter.setText(this.mdcItemApplyTimeTag, this.mdcItemApplyTimeTag.getResources().getString(R.string.i18n_apply_time) + ": ");
            TextViewBindingAdapter.setText(this.mdcItemSignDateTag, this.mdcItemSignDateTag.getResources().getString(R.string.i18n_PedXURCl_1657615465175_info) + ": ");
        }
    }
    /* flag mapping
        flag 1 (0x2L): medCertRecord
        flag 2 (0x4L): null
    flag mapping end*/
}
