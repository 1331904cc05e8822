/*
 * Maps the root, two TextViews, the header, the refresh layout and the list of the
 * fragment_mdc_choose_main_ly layout through a static table of view ids and indexes, then applies
 * two bindings. A full invalidation (0x4) sets the title's fake-bold state from a boolean
 * resource. setLn (0x2) stores a click listener, which executeBindings attaches to actionText.
 * Each pass copies and clears the flags under the lock before doing any work.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;

public class FragmentMdcChooseMainLyBindingImpl extends FragmentMdcChooseMainLyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from these ids. Slots 1 and 2 hold the two TextViews whose tags the
        // constructor clears and which executeBindings writes to.
        sViewsWithIds.put(R.id.head_part, 3);
        sViewsWithIds.put(R.id.swiper, 4);
        sViewsWithIds.put(R.id.content_part, 5);
    }
    /**
     * The -1 start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMdcChooseMainLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMdcChooseMainLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dalriro.health.app.widget.header.CommonHeader) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 21 goes to setLn and 43 to setViewModel; any other id returns false.
        if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else if (43 == variableId) {
            setViewModel((com.dalriro.health.app.ui.mine.mdc.MedicalCertificateChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalriro.health.app.ui.mine.mdc.MedicalCertificateChooseViewModel ViewModel) {
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener Ln) {
        // The listener is stored before 0x2 is set, so the rebind requested after
        // notifyPropertyChanged(21) reads the new value.
        this.mClickListener = Ln;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ln = mClickListener;
        // 0x6 covers both the listener bit and a full invalidation, so the listener is applied
        // again on either. A setLn call on its own (flags 0x2) skips the fake-bold step.
        long lnDirty = 0x6L & dirtyFlags;
        if ((dirtyFlags & 0x4L) != 0) {
            TextView titleText = this.titleText;
            // The enableFakeBold boolean resource is read on each full invalidation, so the
            // title's bold state follows the resource value current at that time.
            BindingAdaptersKt.setFakeBold(titleText, titleText.getResources().getBoolean(R.bool.enableFakeBold));
        }
        if (lnDirty != 0) {
            this.actionText.setOnClickListener(ln);
        }
    }
}
