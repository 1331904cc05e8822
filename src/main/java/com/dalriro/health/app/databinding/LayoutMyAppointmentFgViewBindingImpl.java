/*
 * Implements the appointment list binding by tracking the view model's state LiveData and showing
 * exactly one content area per state value. mapBindings fills seven slots: the recycler by its id
 * in slot 6, and the other six views in slots 0 to 5. Setting the view model, a change in the
 * LiveData, or invalidateAll each set a dirty bit and request a rebind. executeBindings then
 * re-registers the LiveData, reads its integer value and toggles visibility of the frame, loading,
 * refresh and empty views. The dirty flags are shared between the UI thread and these callers, and
 * every read or write of them goes through a lock on this object.
 */
package com.dalriro.health.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.di.BindingAdaptersKt;
import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentFgViewModel;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.filter.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LayoutMyAppointmentFgViewBindingImpl extends LayoutMyAppointmentFgViewBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the recycler has an id mapping. Slot 6 is the last index, so the count of 7 passed to
    // mapBindings covers it.
    sViewsWithIds.put(R.id.rec_appointment, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final FrameLayout frameLayout;

  @NonNull
  private final LoadingView loadingView;

  /**
   * Bit 0x1 means the state LiveData's value changed, 0x2 means a new view model was set, and 0x4
   * is the full invalidation. A rebind looks only at these three bits through the mask 0x7.
   */
  private long mDirtyFlags = -1L;

  public LayoutMyAppointmentFgViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutMyAppointmentFgViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves observer slot 0, which executeBindings later fills with
    // the view model's state LiveData.
    super(bindingComponent, root, 1, (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[1]
        , (EmptyFamilyView) bindings[4], (EmptyFamilyView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.frameLayout = (FrameLayout) bindings[2];
    this.frameLayout.setTag(null);
    this.loadingView = (LoadingView) bindings[5];
    this.loadingView.setTag(null);
    this.refreshLayout.setTag(null);
    this.emptyView.setTag(null);
    this.emptyFamilyView.setTag(null);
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
    // 24 is the variable id of the view model
    if (24 == variableId) {
      setViewModel((com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentFgViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentFgViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // The view model is stored before the bit is set, so the pass triggered by requestRebind reads
    // the new model.
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered field, so any other local id means no rebind is needed.
        return onLiveDataChanged((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(MutableLiveData<Integer> ViewModelState, int fieldId) {
    switch (fieldId) {
      // Field id 0 means the LiveData value itself changed. Returning true is what makes the
      // library schedule executeBindings.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyAppointmentFgViewModel viewModel = mViewModel;
    boolean showFrameLayout = false;
    boolean showEmptyView = false;
    boolean showEmptyFamilyView = false;
    boolean showLoadingView = false;
    boolean showFrameOrEmptyView = false;
    boolean showRefreshLayout = false;

    // Any of the three dirty reasons leads to re-reading the state. Re-registering slot 0 lets a
    // model swap drop its observation of the old LiveData and observe the new one.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Integer> viewModelState1 = null;
      if (viewModel != null) {
        viewModelState1 = viewModel.getState();
      }
      updateLiveDataRegistration(0, viewModelState1);
      // safeUnbox turns a missing model, a missing LiveData or a null value into 0. Since 0
      // matches no state, all five views below end up gone.
      int viewModelState = ViewDataBinding.safeUnbox(viewModelState1 != null ? viewModelState1.getValue() : null);
      showFrameLayout = viewModelState == 1;
      showEmptyView = viewModelState == 2;
      showEmptyFamilyView = viewModelState == 3;
      showLoadingView = viewModelState == 4;
      dirtyFlags |= showFrameLayout ? 0x10L : 0x8L;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      showFrameOrEmptyView = showFrameLayout || showEmptyView;
      dirtyFlags |= showFrameOrEmptyView ? 0x40L : 0x20L;
    }
    // Example: with state 3, showFrameOrEmptyView is false and showEmptyFamilyView is true, so the
    // refresh layout and the family empty view are visible, while the frame, the loading view and
    // the plain empty view are gone.
    if ((dirtyFlags & 0x7L) != 0) {
      // the refresh layout stays visible for states 1 to 3
      showRefreshLayout = showFrameOrEmptyView || showEmptyFamilyView;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Loading, at state 4, is the only state in which the refresh layout is hidden. That lets
      // the loading view appear on its own.
      BindingAdaptersKt.setGoneVisible(this.frameLayout, showFrameLayout);
      BindingAdaptersKt.setGoneVisible(this.loadingView, showLoadingView);
      BindingAdaptersKt.setGoneVisible(this.refreshLayout, showRefreshLayout);
      BindingAdaptersKt.setGoneVisible(this.emptyView, showEmptyView);
      BindingAdaptersKt.setGoneVisible(this.emptyFamilyView, showEmptyFamilyView);
    }
  }
}
