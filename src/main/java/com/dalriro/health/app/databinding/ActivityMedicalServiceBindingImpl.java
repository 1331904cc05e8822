/*
 * Binds the medical-service screen's views without any data variables: fourteen view ids get fixed
 * slots 1 to 14 in the array mapBindings fills, slot 0 is the root LinearLayout, and the private
 * constructor passes the cast views to the superclass in the superclass's parameter order rather
 * than slot order. Only one dirty bit exists, set by invalidateAll and cleared by executeBindings,
 * because no view takes a bound value.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public class ActivityMedicalServiceBindingImpl extends ActivityMedicalServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here must match the indexes the private constructor casts;
        // text_my_declaration at 8, for instance, is read as bindings[8] and passed as the
        // eleventh view, right after text_my_comment from slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ch_header, 1);
        sViewsWithIds.put(R.id.text_medical_service, 2);
        sViewsWithIds.put(R.id.constraint_report_qury, 3);
        sViewsWithIds.put(R.id.text_report_qury, 4);
        sViewsWithIds.put(R.id.constraint_my_appointment, 5);
        sViewsWithIds.put(R.id.text_my_appointment, 6);
        sViewsWithIds.put(R.id.linearlayout01, 7);
        sViewsWithIds.put(R.id.text_my_declaration, 8);
        sViewsWithIds.put(R.id.text_my_comment, 9);
        sViewsWithIds.put(R.id.text_questionnaire, 10);
        sViewsWithIds.put(R.id.text_my_signature, 11);
        sViewsWithIds.put(R.id.linearlayout02, 12);
        sViewsWithIds.put(R.id.text_electronic_invoice, 13);
        sViewsWithIds.put(R.id.text_commercial_insurance_rights, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMedicalServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: the root in slot 0 plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMedicalServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields; none are registered, so onFieldChange has
        // nothing to dispatch and returns false.
        super(bindingComponent, root, 0
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The root is not in the id table; mapBindings always places it in slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Sets the only dirty bit, 0x1, and schedules a rebind; executeBindings then clears it
        // without touching any view.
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
        // Every variable id is reported as accepted although nothing is stored, since the layout
        // has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
