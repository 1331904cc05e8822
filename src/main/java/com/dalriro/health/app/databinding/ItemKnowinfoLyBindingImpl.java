/*
 * Binds a KnowInfoBean and a click listener onto a list item with a check button and several text
 * views. Each setter stores its value, sets its bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes the bits under the lock and updates only the views those bits touch.
 * Bit 0x4 covers values that never depend on the variables, such as the button shape and bold
 * styling. Only invalidateAll sets it, and the constructor calls invalidateAll once.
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
import com.dalriro.health.app.bean.mine.KnowInfoBean;
import com.dalriro.health.app.di.BindingAdaptersKt;

public class ItemKnowinfoLyBindingImpl extends ItemKnowinfoLyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have no binding expressions to their slots in the bindings
     * array, so mapBindings puts them in slots 5 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_newborn_name, 5);
        sViewsWithIds.put(R.id.tv_newborn_tag, 6);
        sViewsWithIds.put(R.id.apply_date_title, 7);
        sViewsWithIds.put(R.id.apply_date_value, 8);
        sViewsWithIds.put(R.id.view_line, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Pending-change bits are 0x1 for knowInfo, 0x2 for the listener and 0x4 for static setup. The
     * initial all-ones value is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;

    public ItemKnowinfoLyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: 0 is the root, 1 to 4 are found through layout tags, and 5 to 9 are
        // the id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemKnowinfoLyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which matches onFieldChange reacting to none; a cast
        // throws if the view in that slot is not of the cast type.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[9]
            );
        // Clears the tags that identified these views during mapBindings; invalidateAll then
        // schedules the first full binding.
        this.checkBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dobText.setTag(null);
        this.title.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits, including the initial -1, collapse to
                // 0x4. This still refreshes every view, because 0x4 is inside the 0x5, 0x6 and 0x4
                // masks that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setter or invalidateAll until the next
            // executeBindings clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this binding does not own, so callers can tell the value was
        // ignored; a value of the wrong type for id 9 or 21 throws ClassCastException at the cast.
        if (9 == variableId) {
            setKnowInfo((KnowInfoBean) variable);
        }
        else if (21 == variableId) {
            setLn((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKnowInfo(@Nullable KnowInfoBean KnowInfo) {
        // Stores the bean before flagging, so the rebind reads the new bean; bit 0x1 makes the
        // next pass redo only the selection state of checkBtn and dobText.
        this.mKnowInfo = KnowInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLn(@Nullable View.OnClickListener Ln) {
        // Bit 0x2 limits the next pass to reattaching this listener on checkBtn.
        this.mLn = Ln;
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
        // Copies and clears the bits under the same lock the setters use, so a setter that races
        // this pass keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KnowInfoBean knowInfo = mKnowInfo;
        View.OnClickListener ln = mLn;
        boolean knowInfoStatus0 = false;

        // A null bean counts as status 0. Example: status 1 gives knowInfoStatus0 false, so false
        // is passed to setViewSelect for both views; status 0 or no bean passes true.
        if ((dirtyFlags & 0x5L) != 0) {
            int knowInfoStatus = knowInfo != null ? knowInfo.getStatus() : 0;
            knowInfoStatus0 = knowInfoStatus == 0;
        }
        // Runs for a new listener (0x2) or a full pass (0x4); a null listener is passed through as
        // is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.checkBtn.setOnClickListener(ln);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdaptersKt.setViewSelect(this.checkBtn, knowInfoStatus0);
            BindingAdaptersKt.setViewSelect(this.dobText, knowInfoStatus0);
        }
        // Only on the first or an invalidated pass: sets the corner shape, the select text from
        // its string resource, and fake bold from the R.bool.enableFakeBold flag.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdaptersKt.applyCornerShape(this.checkBtn, 100.0f, "#00000000", 1.0f, "#ff45d4a8");
            BindingAdaptersKt.setSelectText(this.dobText, this.dobText.getResources().getString(R.string.i18n_dob1MR6S_1647937885151_info));
            BindingAdaptersKt.setFakeBold(this.title, this.title.getResources().getBoolean(R.bool.enableFakeBold));
            BindingAdaptersKt.setFakeBold(this.valueText, this.valueText.getResources().getBoolean(R.bool.enableFakeBold));
        }
    }
    /* flag mapping
        flag 0 (0x1L): knowInfo
        flag 1 (0x2L): ln
        flag 2 (0x4L): null
    flag mapping end*/
}
