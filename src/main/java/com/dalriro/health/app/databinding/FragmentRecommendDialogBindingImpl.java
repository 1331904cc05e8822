/*
 * Concrete binding for the recommend dialog, with no variables or observed fields, so its work is
 * mapping the layout's views into the base-class fields. mapBindings fills a 4-slot array, with
 * the root at index 0 and the ids listed in sViewsWithIds at 1 to 3. The private constructor casts
 * those entries into titleView, closeButton and videoRecommendList.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;

public class FragmentRecommendDialogBindingImpl extends FragmentRecommendDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three children are located by id; each number is the view's index in the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.rv_video_recommend, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentRecommendDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData or observable is registered, and onFieldChange returns
        // false for any input.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit, and it just makes the first pass run.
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
        // There is nothing to bind, so a pass only clears the flags that hasPendingBindings
        // checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
