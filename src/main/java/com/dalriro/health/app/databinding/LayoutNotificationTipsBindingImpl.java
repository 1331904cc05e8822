/*
 * Concrete binding for the notification tips layout: it maps three views, keeps the root and a
 * second text view privately, and writes a quoted resource string into that second view. It
 * declares no variables, so setVariable stores nothing and the only dirty bit comes from
 * invalidateAll. The text is therefore written on the first bind and again only after another
 * invalidateAll.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.StringUtils;

public class LayoutNotificationTipsBindingImpl extends LayoutNotificationTipsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2, found by the tv_open_notification id, feeds the superclass field
        // mOpenNotificationText; slot 1 is a different view kept here as mOpenNotificationText2,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_open_notification, 2);
    }
    /**
     * All bits stay set until the first executeBindings clears them; invalidateAll sets only 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mOpenNotificationText2;

    public LayoutNotificationTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutNotificationTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.mOpenNotificationText2 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mOpenNotificationText2.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, though no variable is kept.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so an invalidateAll during the bind is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // The string is read from the view's resources at bind time, so it follows the
            // configuration in effect then, and it passes through StringUtils.quote before being
            // set.
            TextViewBindingAdapter.setText(this.mOpenNotificationText2,
                    StringUtils.quote(mOpenNotificationText2.getResources().getString(R.string.i18n_NSI09O10_1654768389809_info)));
        }
    }
}
