/*
 * Binds the medical-distribution screen's views without any data variables: the static table gives
 * seven view ids fixed slots 1 to 7 in the array that mapBindings fills, slot 0 holds the root
 * LinearLayoutCompat, and the private constructor casts each slot and hands the views to the
 * superclass. With nothing bound, rebinding only clears the single dirty bit that invalidateAll
 * sets.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public class ActivityMedicalDistributionBindingImpl extends ActivityMedicalDistributionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the array index the private constructor later casts, so moving an id here
        // means moving its cast too; for example mapview_tencent at 4 is read back as the MapView
        // in bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_header, 1);
        sViewsWithIds.put(R.id.recycler_regin, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.mapview_tencent, 4);
        sViewsWithIds.put(R.id.layout_iv_map, 5);
        sViewsWithIds.put(R.id.recycler_clinic, 6);
        sViewsWithIds.put(R.id.image_medical_ability, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityMedicalDistributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: the root in slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMedicalDistributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are registered, which is why onFieldChange can return false
        // without checking anything.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[1]
            , (com.dalriro.health.app.widget.FloatingDragView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.tencent.tencentmap.mapsdk.maps.MapView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so executeBindings runs once and hasPendingBindings
        // turns false after it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set and nothing is stored, as the layout declares no
        // variables.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
