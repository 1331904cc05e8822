/*
 * Keeps the list item's views in step with a VipInfoBean using two dirty bits: setVipInfo sets 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears both bits under the instance lock.
 * If either bit is set, it reads the full name, the card name and timeWrap() from the bean and
 * pushes them into three text views. The fake-bold setting on cardNameText, read from the
 * enableFakeBold boolean resource, is applied only on passes that carry 0x2.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

public class VipListLyItemBindingImpl extends VipListLyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two views without layout tags are mapped by ID here. Slots 1 to 3, the text
        // views, come from tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.background_v, 4);
        sViewsWithIds.put(R.id.right_arrow, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VipListLyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Needs 6 slots: the root at 0, three text views at 1 to 3, and the ID-mapped views at 4
        // and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VipListLyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.fullNameText.setTag(null);
        this.cardNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and drops any pending 0x1, which does no harm because a 0x2 pass
                // also rebinds the texts through the 0x3 mask.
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
        // 45 is the ID this class uses for vipInfo. Any other ID returns false and changes
        // nothing, and a value that is not a VipInfoBean throws ClassCastException on the cast.
        if (45 == variableId) {
            setVipInfo((com.dalriro.health.app.bean.mine.VipInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipInfo(@Nullable com.dalriro.health.app.bean.mine.VipInfoBean vipInfo) {
        this.mVipInfo = vipInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 45, then requests a rebind so that executeBindings
        // applies the new bean.
        notifyPropertyChanged(45);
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
        java.lang.String vipInfoFullName = null;
        java.lang.String vipInfoTimeWrap = null;
        java.lang.String vipInfoCardName = null;
        // Read once, so every getter call in this pass works on the same bean.
        com.dalriro.health.app.bean.mine.VipInfoBean vipInfo = mVipInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the three strings stay null and the text views are cleared.
                if (vipInfo != null) {
                    // read vipInfo.fullName
                    vipInfoFullName = vipInfo.getFullName();
                    // read vipInfo.cardName
                    vipInfoCardName = vipInfo.getCardName();
                    // read vipInfo.timeWrap()
                    vipInfoTimeWrap = vipInfo.timeWrap();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, vipInfoTimeWrap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, vipInfoFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNameText, vipInfoCardName);
        }
        // For example, constructing the binding and then calling setVipInfo leaves 0x3, so the
        // first pass sets the texts and fake bold. A later setVipInfo leaves only 0x1, which
        // passes the 0x3 tests but fails this one, so fake bold is not reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.cardNameText, this.cardNameText.getResources().getBoolean(R.bool.enableFakeBold));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
