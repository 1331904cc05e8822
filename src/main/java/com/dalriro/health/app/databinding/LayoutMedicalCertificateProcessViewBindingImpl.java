/*
 * Binds the medical certificate progress layout, a three-step indicator that takes no variables.
 * The static table assigns eight id-bearing views to binding slots 4 through 11. mapBindings fills
 * 12 slots in total, including slot 0 for the root and slots 1 to 3 for the three step texts, and
 * the private constructor hands those slots to the superclass. The constructor then marks
 * everything dirty. The first executeBindings pass applies fixed selection states to the three
 * step texts, and later passes do nothing until invalidateAll sets the bit again.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;

public class LayoutMedicalCertificateProcessViewBindingImpl extends LayoutMedicalCertificateProcessViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The value stored with each id is its index in the bindings array. For example, view_line
        // lands in bindings[4], which is the first DashLineView passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.left_progress, 5);
        sViewsWithIds.put(R.id.left_progress2, 6);
        sViewsWithIds.put(R.id.view_line2, 7);
        sViewsWithIds.put(R.id.txt_apply, 8);
        sViewsWithIds.put(R.id.tv_apply_time, 9);
        sViewsWithIds.put(R.id.doctor_doing, 10);
        sViewsWithIds.put(R.id.sign_finished, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Only bit 0x1 is ever set, by invalidateAll, and it means the step selection states must be
     * reapplied.
     */
    private long mDirtyFlags = -1L;

    public LayoutMedicalCertificateProcessViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must cover the highest slot used, 11 for sign_finished. A lower count would
        // leave the array too short for the casts in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMedicalCertificateProcessViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.dalriro.health.app.widget.DashLineView) bindings[4]
            , (com.dalriro.health.app.widget.DashLineView) bindings[7]
            );
        // These three views, and the root, are not in the id table and sit in slots 0 to 3.
        // Clearing their tags afterwards stops the binding tags from remaining on the views.
        this.firstStepText.setTag(null);
        this.secondStepText.setTag(null);
        this.thirdStepText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings uses to read and clear it,
        // so a concurrent pass cannot lose this invalidation.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing inside the lock means an invalidateAll arriving after this
        // point sets the bit again and schedules another pass, rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The values are constants. Steps one and two get true and step three gets false,
            // whatever data the screen holds.
            BindingAdaptersKt.setViewSelect(this.firstStepText, true);
            BindingAdaptersKt.setViewSelect(this.secondStepText, true);
            BindingAdaptersKt.setViewSelect(this.thirdStepText, false);
        }
    }
}
