/*
 * Feeds four inputs (a start value, an end value, a date bean and a click listener) into four row
 * views through the data binding dirty-flag cycle. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock, notifies the change and requests a rebind. executeBindings
 * then takes and clears the bits and updates only the views whose inputs changed. Equal start and
 * end values mark the row selected, the date fills both texts, and the listener goes on the
 * container.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.di.BindingAdaptersKt;

public class ItemTimePickLyBindingImpl extends ItemTimePickLyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemTimePickLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a four-slot array of views indexed by binding
        // position, which the private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTimePickLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags these views carried during lookup, then tags the root with this binding
        // and forces a first full bind.
        this.icon.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 4 is enough for a full refresh, because every mask in
                // executeBindings (0x13, 0x14, 0x18) includes 0x10.
                mDirtyFlags = 0x10L;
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
        // The ids are the same ones each setter passes to notifyPropertyChanged; any other id
        // returns false so the caller knows it was not handled.
        boolean variableSet = true;
        if (8 == variableId) {
            // The int cast unboxes, so a null or non-Integer value for id 8 or 2 throws instead of
            // being ignored.
            setEndValue((int) variable);
        }
        else if (2 == variableId) {
            setStartValue((int) variable);
        }
        else if (9 == variableId) {
            setDate((com.dalriro.health.app.bean.DateBean) variable);
        }
        else if (21 == variableId) {
            setLn((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStartValue(int StartValue) {
        this.mStartValue = StartValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setEndValue(int EndValue) {
        this.mEndValue = EndValue;
        synchronized(this) {
            // Flag 0 shares the selection branch with flag 1, so changing either value recomputes
            // isSelect from both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setDate(@Nullable com.dalriro.health.app.bean.DateBean Date) {
        this.mDate = Date;
        synchronized(this) {
            // Flag 2 refreshes both text views from the new bean, or sets them to null if the bean
            // is null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLn(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Flag 3 only reaches the container's click listener; a null listener is passed
            // through as is.
            mDirtyFlags |= 0x8L;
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
            // Snapshots and clears the bits under the lock, so a setter running during this pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int startValue = mStartValue;
        int endValue = mEndValue;
        com.dalriro.health.app.bean.DateBean date = mDate;
        android.view.View.OnClickListener clickListener = mClickListener;

        boolean isSelect = false;
        java.lang.String dataWeek = null;
        java.lang.String dateStr = null;
        if ((dirtyFlags & 0x13L) != 0) {
        // For example, startValue 3 and endValue 3 give isSelect true, while 3 and 5 give false.
        isSelect = (startValue == endValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With a null date both strings stay null and are still written to the text views
            // below.
            if (date != null) {
                // read date.week
                dataWeek = date.getWeek();
                // read date.timeStr
                dateStr = date.getTimeStr();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            BindingAdaptersKt.setGoneVisible(this.icon, isSelect);
            BindingAdaptersKt.setViewSelect(this.label, isSelect);
            BindingAdaptersKt.setViewSelect(this.value, isSelect);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, dateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, dataWeek);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): endValue
        flag 1 (0x2L): startValue
        flag 2 (0x4L): date
        flag 3 (0x8L): ln
        flag 4 (0x10L): null
    flag mapping end*/
}
