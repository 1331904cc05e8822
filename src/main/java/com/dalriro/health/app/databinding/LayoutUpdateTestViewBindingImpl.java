/*
 * Builds the update tips binding by mapping nine views from the inflated tree and passing slots 1
 * to 8 to the parent constructor. sViewsWithIds ties each child id to its slot, and mapBindings
 * reads it to fill the array before any field is set. After the root tag is stored, invalidateAll
 * marks the binding dirty and requests a rebind. executeBindings only clears mDirtyFlags, as
 * nothing in this layout is bound to data.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * Static binding of the update tips dialog: the root at 0 and the id-mapped views at 1 to 8.
 */
public class LayoutUpdateTestViewBindingImpl extends LayoutUpdateTestViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root. A new id takes the next free slot, and the
        // array size below must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_update_content, 1);
        sViewsWithIds.put(R.id.pro_value, 2);
        sViewsWithIds.put(R.id.tv_download_ok, 3);
        sViewsWithIds.put(R.id.tv_pro_value, 4);
        sViewsWithIds.put(R.id.tv_process_tips, 5);
        sViewsWithIds.put(R.id.tv_update, 6);
        sViewsWithIds.put(R.id.tv_update_error, 7);
        sViewsWithIds.put(R.id.tv_version, 8);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public LayoutUpdateTestViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight ids above; it must stay one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutUpdateTestViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or creating the binding throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // The layout root is expected to be a LinearLayout; changing its type breaks this cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run after construction or after the latest
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is this reset, which makes hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
