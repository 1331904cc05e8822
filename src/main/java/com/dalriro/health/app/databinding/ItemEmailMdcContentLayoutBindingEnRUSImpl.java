/*
 * Binds one medical-certificate record row from a MedCertRecord. setMedCertRecord stores the
 * record, marks bit 0x2 and requests a rebind. executeBindings takes and clears the dirty bits,
 * reads the record's fields, decides which rows are visible and writes the views. Apply-time and
 * sign-date rows are hidden when the value is empty or parses to zero. The status label and the
 * operator remark appear together only when a remark exists. The three fixed field labels are
 * written only on a full invalidate.
 */
package com.dalriro.health.app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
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

public class ItemEmailMdcContentLayoutBindingEnRUSImpl extends ItemEmailMdcContentLayoutBinding {
    private static final @Nullable
    ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable
    SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The CheckBox is found by id and placed in slot 9 of the ten-slot array, and nothing
        // binds to it here; slots 0 to 8 come from binding tags.
        sViewsWithIds.put(R.id.check, 9);
    }

    /**
     * The root ConstraintLayout from slot 0, kept so its binding tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x2 marks a new record and 0x4 a full invalidate. Starting at -1 keeps
     * hasPendingBindings true until the constructor resets the value.
     */
    private long mDirtyFlags = -1L;

    public ItemEmailMdcContentLayoutBindingEnRUSImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLn(@Nullable View.OnClickListener onClickListener) {

    }

    public void setMedCertRecord(@Nullable MedCertRecord medCertRecord) {
        this.mMedCertRecord = medCertRecord;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 7 is the id setVariable routes to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedCertRecord medCertRecord = mMedCertRecord;

        String medCertRecordApplyTime = null;
        String medCertRecordApplyReasons = null;
        String medCertRecordSignDate = null;
        String medCertRecordOperatorRemark = null;
        String statusLabelText = null;
        boolean medCertRecordApplyTimeIsEmpty = false;
        boolean medCertRecordSignDateIsEmpty = false;
        boolean showOperatorRemark = false;
        // Mask 0x6 recomputes everything for a new record or a full invalidate. With a null record
        // every field stays null, so each isEmpty check is true and every optional row ends up
        // hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            String medCertRecordMedCertStatus = null;
            if (medCertRecord != null) {
                // read medCertRecord.applyTime
                medCertRecordApplyTime = medCertRecord.getApplyTime();
                // read medCertRecord.applyReasons
                medCertRecordApplyReasons = medCertRecord.getApplyReasons();
                // read medCertRecord.medCertStatus
                medCertRecordMedCertStatus = medCertRecord.getMedCertStatus();
                // read medCertRecord.signDate
                medCertRecordSignDate = medCertRecord.getSignDate();
                // read medCertRecord.operatorRemark
                medCertRecordOperatorRemark = medCertRecord.getOperatorRemark();
            }

            // read TextUtils.isEmpty(medCertRecord.applyTime)
            medCertRecordApplyTimeIsEmpty = TextUtils.isEmpty(medCertRecordApplyTime);
            // read TextUtils.equals(medCertRecord.medCertStatus,"2")
            boolean medCertRecordMedCertStatusInt2 = TextUtils.equals(medCertRecordMedCertStatus, "2");
            // read TextUtils.isEmpty(medCertRecord.signDate)
            medCertRecordSignDateIsEmpty = TextUtils.isEmpty(medCertRecordSignDate);
            // read TextUtils.isEmpty(medCertRecord.operatorRemark)
            boolean medCertRecordOperatorRemarkIsEmpty = TextUtils.isEmpty(medCertRecordOperatorRemark);
            // Branch outcomes go into the local copy only as extra bits: 0x20 means applyTime is
            // non-empty, and 0x80 below means signDate is non-empty. Those two bits gate the
            // numeric parse further down.
            if ((dirtyFlags & 0x6L) != 0) {
                if (medCertRecordApplyTimeIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Status must equal "2" exactly to take the 0x10 branch; null or any other value
                // takes 0x8.
                if (medCertRecordMedCertStatusInt2) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (medCertRecordSignDateIsEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            Resources resources;
            int statusTextId;
            // A status of exactly "2" picks one string resource for the status label, and anything
            // else, including null, picks the other. Both are read through statusLabel's
            // resources.
            if (medCertRecordMedCertStatusInt2) {
                resources = statusLabel.getResources();
                statusTextId = R.string.i18n_VtaxjsAv_1657615465175_info;
            } else {
                resources = statusLabel.getResources();
                statusTextId = R.string.i18n_vY5yF2hr_1657615465175_info;
            }
            String statusText = resources.getString(statusTextId);
            // Status label and remark share one visibility flag: a non-empty remark shows both,
            // and a null or empty remark hides both.
            showOperatorRemark = !medCertRecordOperatorRemarkIsEmpty;
            // Appends a colon and space, so a resource text "Status" becomes "Status: ".
            statusLabelText = statusText + ": ";
        }

        // a value of 0 hides the row just like an empty one
        boolean medCertRecordApplyTimeIsZero = (dirtyFlags & 0x20L) != 0
                && ViewDataBinding.safeUnbox(Long.valueOf(medCertRecordApplyTime)) == 0L;
        // The parse runs only when bit 0x80 says signDate is non-empty, so Long.valueOf is not
        // handed null. A non-empty value that is not a decimal long makes it throw
        // NumberFormatException. For example, "0" hides the row and "1700000000" leaves it
        // visible.
        boolean medCertRecordSignDateIsZero = (dirtyFlags & 0x80L) != 0
                && ViewDataBinding.safeUnbox(Long.valueOf(medCertRecordSignDate)) == 0L;
        boolean showApplyTime = false;
        boolean showSignDate = false;
        if ((dirtyFlags & 0x6L) != 0) {
            // A row is visible only when its value is non-empty and not zero; null, empty or "0"
            // give false. When the outer mask is clear both flags stay false, but nothing applies
            // them.
            showApplyTime = !(medCertRecordApplyTimeIsEmpty || medCertRecordApplyTimeIsZero);
            showSignDate = !(medCertRecordSignDateIsEmpty || medCertRecordSignDateIsZero);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // All record-dependent views are written together under mask 0x6. Formatting of
            // reasons, apply time and sign date goes to the MedicalCertificateBeanKt adapters, and
            // each label's visibility follows its value's.
            MedicalCertificateBeanKt.applyReasons(this.applyReasonsText, medCertRecordApplyReasons);
            MedicalCertificateBeanKt.applyTime(this.applyTimeText, medCertRecordApplyTime);
            BindingAdaptersKt.setGoneVisible(this.applyTimeText, showApplyTime);
            BindingAdaptersKt.setGoneVisible(this.applyTimeLabel, showApplyTime);
            BindingAdaptersKt.setGoneVisible(this.operatorRemarkText, showOperatorRemark);
            // Here the remark is shown as it is, with no prefix; the status text appears only in
            // statusLabel.
            TextViewBindingAdapter.setText(this.operatorRemarkText, medCertRecordOperatorRemark);
            BindingAdaptersKt.setGoneVisible(this.statusLabel, showOperatorRemark);
            TextViewBindingAdapter.setText(this.statusLabel, statusLabelText);
            BindingAdaptersKt.setGoneVisible(this.signDateText, showSignDate);
            MedicalCertificateBeanKt.signDate(this.signDateText, medCertRecordSignDate);
            BindingAdaptersKt.setGoneVisible(this.signDateLabel, showSignDate);
        }
        // The field labels do not depend on the record, so they are set only when bit 0x4 is
        // present, on the first bind or after invalidateAll. Each label gets its resource text
        // plus ": ".
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.applyReasonsLabel,
                    applyReasonsLabel.getResources().getString(R.string.i18n_y2votbia_1657615465175_info) + ": ");
            TextViewBindingAdapter.setText(this.applyTimeLabel,
                    applyTimeLabel.getResources().getString(R.string.i18n_apply_time) + ": ");
            TextViewBindingAdapter.setText(this.signDateLabel,
                    signDateLabel.getResources().getString(R.string.i18n_PedXURCl_1657615465175_info) + ": ");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4. That bit also satisfies the 0x6 mask, so the next
            // pass redoes both the record views and the labels.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 21 and 7 return false, telling the caller the variable is not part of
        // this layout.
        boolean variableSet = true;
        if (21 == variableId) {
            setLn((View.OnClickListener) variable);
        } else if (7 == variableId) {
            setMedCertRecord((MedCertRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemEmailMdcContentLayoutBindingEnRUSImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        // Clears the tags of the root and the eight bound TextViews, leaving the id-located
        // CheckBox's tag alone. It then registers the root and schedules the first full bind.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.applyReasonsText.setTag(null);
        this.applyReasonsLabel.setTag(null);
        this.applyTimeText.setTag(null);
        this.applyTimeLabel.setTag(null);
        this.operatorRemarkText.setTag(null);
        this.statusLabel.setTag(null);
        this.signDateText.setTag(null);
        this.signDateLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
