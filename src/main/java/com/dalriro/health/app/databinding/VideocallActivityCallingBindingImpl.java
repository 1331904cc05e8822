/*
 * Wraps the inflated video call layout. The private constructor receives an 18-slot view array
 * from mapBindings, passes 17 of the views to the superclass fields, and keeps slot 0 as the root
 * RelativeLayout. Binding state is one dirty bit guarded by the instance lock. invalidateAll sets
 * that bit and requests a rebind, and executeBindings clears it and applies the single binding.
 * The layout has no variables or observed fields, so invalidateAll is the only method that sets
 * the bit.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * Binds the video call screen layout. It has no layout variables, so the only binding work is the
 * one-time fake-bold setting on tipText (the title, tagged binding_1).
 */
public class VideocallActivityCallingBindingImpl extends VideocallActivityCallingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slots 0 and 1 are missing because
        // the root and tipText are reached through layout tags, not IDs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.layout_doctor_video_view, 3);
        sViewsWithIds.put(R.id.video_drag_view, 4);
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_exit, 7);
        sViewsWithIds.put(R.id.layout_mike, 8);
        sViewsWithIds.put(R.id.iv_mike, 9);
        sViewsWithIds.put(R.id.tv_mike, 10);
        sViewsWithIds.put(R.id.layout_camera_state, 11);
        sViewsWithIds.put(R.id.iv_camera_state, 12);
        sViewsWithIds.put(R.id.tv_camera_state, 13);
        sViewsWithIds.put(R.id.layout_camera_flip, 14);
        sViewsWithIds.put(R.id.iv_camera_flip, 15);
        sViewsWithIds.put(R.id.tv_camera_flip, 16);
        sViewsWithIds.put(R.id.tv_network_quality, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout2;

    public VideocallActivityCallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, because the slots run from 0 to 17 and tv_network_quality sits
        // at 17, the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VideocallActivityCallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.dalriro.health.app.ui.message.rtc.widget.VideoDragView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.dalriro.health.app.ui.message.rtc.widget.VideoDragView) bindings[4]
            );
        // Slot 0 is the layout's root view. Clearing its tag and tipText's removes the tags
        // mapBindings read, and setRootTag stores this binding on root so it can be found from the
        // view.
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass, which is the pass that
        // calls setFakeBold on tipText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them, which has the same effect because 0x1
                // is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings has consumed the bit set by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0,
        // so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. An invalidateAll that arrives during binding
        // then leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on passes that follow invalidateAll, which means the first bind and any
            // later explicit full invalidation.
            com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.tipText, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
