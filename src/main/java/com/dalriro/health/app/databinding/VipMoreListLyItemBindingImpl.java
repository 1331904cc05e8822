/*
 * Binds VipMoreInfo's name into nameText and applies the enableFakeBold resource setting to both
 * text views. Bit 0x1 marks a new VipMoreInfo from setVipMoreInfo, and bit 0x2, set by
 * invalidateAll, marks a full pass. executeBindings consumes both bits under the instance lock.
 * The name is rebound when either bit is set, while fake bold is applied only on 0x2 passes.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public class VipMoreListLyItemBindingImpl extends VipMoreListLyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by ID. All three slots, the root and both text views, are filled
        // from layout tags, which the constructor then clears.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VipMoreListLyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Needs 3 slots: the root at 0, nameText at 1 and leftText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VipMoreListLyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them. A pending 0x1 is still covered,
                // because a 0x2 pass also rebinds the name.
                mDirtyFlags = 0x2L;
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
        // 46 is this class's ID for vipMoreInfo; any other ID returns false and changes nothing.
        if (46 == variableId) {
            setVipMoreInfo((com.dalriro.health.app.bean.mine.VipMoreInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipMoreInfo(@Nullable com.dalriro.health.app.bean.mine.VipMoreInfo vipMoreInfo) {
        this.mVipMoreInfo = vipMoreInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 46 hear about the change before the rebind is requested.
        notifyPropertyChanged(46);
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
        java.lang.String vipMoreInfoName = null;
        com.dalriro.health.app.bean.mine.VipMoreInfo vipMoreInfo = mVipMoreInfo;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null info leaves the name null, which clears nameText.
                if (vipMoreInfo != null) {
                    // read vipMoreInfo.name
                    vipMoreInfoName = vipMoreInfo.getName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // leftText gets no text from the bean; this fake-bold call is its only binding.
            com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.leftText, this.leftText.getResources().getBoolean(R.bool.enableFakeBold));
            com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.nameText, this.nameText.getResources().getBoolean(R.bool.enableFakeBold));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, vipMoreInfoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
