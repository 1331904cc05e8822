/*
 * Fills a scroll-view dialog's title and message, each with StringUtils.concatStrings over a
 * number, a period and a string resource. The constructor maps the layout's views into slots,
 * clears their binding tags and calls invalidateAll. invalidateAll sets the single dirty bit and
 * requests a rebind, and executeBindings later consumes that bit to set both texts. No variables
 * or observable fields are declared, so in this class only invalidateAll marks the binding dirty
 * again.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.StringUtils;

public class DialogMdcExplainBindingImpl extends DialogMdcExplainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the image view is mapped by id, into slot 3. Slots 0 to 2 hold the root and the two
        // bound text views, as the private constructor's casts show, which is why mapBindings is
        // given 4 slots.
        sViewsWithIds.put(R.id.image_view, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DialogMdcExplainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMdcExplainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tags after mapBindings has read them leaves the views' tags free for other
        // use.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.message.setTag(null);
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
        boolean variableSet = true;
            // Stores nothing and reports true for every variableId.
            return variableSet;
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
            // The read and the clear happen under the same lock invalidateAll uses, so an
            // invalidation that arrives after this point sets the bit again and causes another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.title, StringUtils.concatStrings(String.valueOf(1), String.valueOf('.'),
                    this.title.getResources().getString(R.string.i18n_WvuKdGrf_1637308408878_info)));
            TextViewBindingAdapter.setText(this.message, StringUtils.concatStrings(String.valueOf(2), String.valueOf('.'),
                    this.message.getResources().getString(R.string.i18n_Of1m1nQH_1637308408878_info)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
