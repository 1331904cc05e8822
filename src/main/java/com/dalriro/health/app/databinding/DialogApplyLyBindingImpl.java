/*
 * Applies the dialog_apply_ly bindings: the visibility of one text view, taken from MdcInfoBean's
 * status, plus fixed visibility and fake-bold settings. Two dirty bits, guarded by the instance
 * lock, record what changed: 0x1 when setMdcInfo stores a bean, and 0x2 on invalidateAll.
 * executeBindings takes a snapshot of both bits and clears them. It recomputes the status-driven
 * visibility when either bit is set and reapplies the fixed settings only on a full invalidate.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.mine.MdcInfoBean;
import com.dalriro.health.app.di.BindingAdaptersKt;

public class DialogApplyLyBindingImpl extends DialogApplyLyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Only views that code addresses by id are listed here (slots 6 to 9). Slots 1 to 5 hold views
     * that carry binding expressions and are found by mapBindings through their tags; slot 0 is
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_dot, 6);
        sViewsWithIds.put(R.id.left_dot2, 7);
        sViewsWithIds.put(R.id.left_dot3, 8);
        sViewsWithIds.put(R.id.txt_apply_time, 9);
    }

    /**
     * Bit 0x1 means mMdcInfo changed and bit 0x2 means a full invalidate; -1 sets every bit, so
     * bindings are pending from creation.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * A view with no id (slot 4), kept so executeBindings can set its visibility and bold style.
     */
    @NonNull
    private final TextView mboundView4;

    public DialogApplyLyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, five expression-bound views and four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogApplyLyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Clears the binding tags on the expression-bound views now that mapBindings has used
        // them.
        this.separatorOne.setTag(null);
        this.separatorTwo.setTag(null);
        this.txtLabelOne.setTag(null);
        this.txtLabelTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for executeBindings to apply both the status visibility and
                // the fixed settings.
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
        // 9 is the same variable id that setMdcInfo notifies; a non-null variable of another type
        // throws ClassCastException on the cast below.
        if (9 == variableId) {
            setMdcInfo((com.dalriro.health.app.bean.mine.MdcInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMdcInfo(@Nullable com.dalriro.health.app.bean.mine.MdcInfoBean MdcInfo) {
        this.mMdcInfo = MdcInfo;
        synchronized(this) {
            // Sets only the bean bit, so the fixed settings are not reapplied on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Reports the property change to any registered listeners; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(9);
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
            // Copying and clearing under the lock means a setter call made during the rest of this
            // method sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mdcInfoStatus = 0;
        boolean mdcInfoStatusIsStatusSuccess = false;
        com.dalriro.health.app.bean.mine.MdcInfoBean mdcInfo = mMdcInfo;

        // Runs on either bit: status 3 gives true, while status 2 or a null bean (status stays 0)
        // gives false for setVisible.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mdcInfo != null) {
                    // read mdcInfo.status
                    mdcInfoStatus = mdcInfo.getStatus();
                }

                // read mdcInfo.status > 2
                mdcInfoStatusIsStatusSuccess = (mdcInfoStatus) > (2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.mboundView4, mdcInfoStatusIsStatusSuccess);
        }
        // Runs only after invalidateAll, since these values come from resources and constants
        // rather than from the bean, so a bean change leaves them alone.
        if ((dirtyFlags & 0x2L) != 0) {
                // enableFakeBold is a boolean resource read through each view's own resources, so
                // its value can differ by resource configuration.
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.mboundView4,
                        this.mboundView4.getResources().getBoolean(R.bool.enableFakeBold));
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.separatorOne, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.separatorTwo, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.txtLabelOne,
                        this.txtLabelOne.getResources().getBoolean(R.bool.enableFakeBold));
                com.dalriro.health.app.di.BindingAdaptersKt.setVisible(this.txtLabelTwo, true);
                com.dalriro.health.app.di.BindingAdaptersKt.setFakeBold(this.txtLabelTwo,
                        this.txtLabelTwo.getResources().getBoolean(R.bool.enableFakeBold));
        }
    }
}
