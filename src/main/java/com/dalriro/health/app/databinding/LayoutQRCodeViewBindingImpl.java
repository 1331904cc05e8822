/*
 * Concrete data binding for the QR code view layout. A static table numbers sixteen child ids from
 * 1 to 16. mapBindings fills a seventeen-slot array from the inflated tree, and the private
 * constructor passes every slot, including the root FrameLayout at slot 0, to the
 * LayoutQRCodeViewBinding constructor. The root is then tagged with this binding and a rebind is
 * requested. After that, a synchronized long dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public class LayoutQRCodeViewBindingImpl extends LayoutQRCodeViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array that mapBindings returns; for example,
        // R.id.image_qr_code is slot 14, which is passed fifth to the parent as an ImageView.
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.image_close, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.relative_failure_prompt, 4);
        sViewsWithIds.put(R.id.text_failure_prompt, 5);
        sViewsWithIds.put(R.id.text_patient_name, 6);
        sViewsWithIds.put(R.id.text_date, 7);
        sViewsWithIds.put(R.id.ll_sex, 8);
        sViewsWithIds.put(R.id.ig_sex, 9);
        sViewsWithIds.put(R.id.tv_sex, 10);
        sViewsWithIds.put(R.id.view_q_r_code_bg, 11);
        sViewsWithIds.put(R.id.text_patient_code, 12);
        sViewsWithIds.put(R.id.relative_qr_code, 13);
        sViewsWithIds.put(R.id.image_qr_code, 14);
        sViewsWithIds.put(R.id.text_update_datetime, 15);
        sViewsWithIds.put(R.id.button_update_declaration, 16);
    }

    public LayoutQRCodeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root in slot 0 plus the sixteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutQRCodeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so any change on either
        // side means rechecking every index and cast. Slot 0, the root, is passed second as a
        // FrameLayout.
        super(bindingComponent, root, 0
            , (Button) bindings[16]
            , (FrameLayout) bindings[0]
            , (AppCompatImageView) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (LinearLayoutCompat) bindings[8]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (View) bindings[3]
            , (View) bindings[11]
            );
        // rootLayout is an inherited field. Its tag is cleared before setRootTag attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after the tags are set, so the first rebind sees a fully tagged
        // tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 replaces the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing.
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
            // Nothing is written to the views; this call only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
