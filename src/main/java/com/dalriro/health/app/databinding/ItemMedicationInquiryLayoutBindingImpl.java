/*
 * Binds a MedicationInquiryBean onto the medication-inquiry item. Four drug sections are shown or
 * hidden by whether their lists are empty, and the header receives episode type, department name
 * and episode date. The view slots are built in the constructor, and invalidateAll schedules the
 * first pass. setMedicationInquiry stores the bean and raises bit 0x1; executeBindings snapshots
 * and clears the bits, then reads the bean once. No click listener is wired: setLn accepts one but
 * discards it.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;

public class ItemMedicationInquiryLayoutBindingImpl extends ItemMedicationInquiryLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with ids get fixed slots 8 to 22. Slots 0 to 7 are filled from binding tags in the
   * layout, for 23 slots in all.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_line, 8);
    sViewsWithIds.put(R.id.iv_mrn, 9);
    sViewsWithIds.put(R.id.rv_pending_list, 10);
    sViewsWithIds.put(R.id.tv_pending_status, 11);
    sViewsWithIds.put(R.id.foot_pending, 12);
    sViewsWithIds.put(R.id.rv_received_list, 13);
    sViewsWithIds.put(R.id.tv_received_status, 14);
    sViewsWithIds.put(R.id.foot_received, 15);
    sViewsWithIds.put(R.id.rv_back_list, 16);
    sViewsWithIds.put(R.id.tv_back_status, 17);
    sViewsWithIds.put(R.id.foot_back, 18);
    sViewsWithIds.put(R.id.rv_history_list, 19);
    sViewsWithIds.put(R.id.foot_history, 20);
    sViewsWithIds.put(R.id.tv_detail, 21);
    sViewsWithIds.put(R.id.tv_show_mrn, 22);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * 23 must match the highest slot number plus one, or mapBindings has no room for the id-mapped
   * views.
   */
  public ItemMedicationInquiryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the type of the matching base parameter. Only the views found by tag have
   * their tags cleared, and invalidateAll runs last so the first pass binds everything.
   */
  private ItemMedicationInquiryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.dalriro.health.app.widget.NoTouchRecyclerView) bindings[16]
        , (com.dalriro.health.app.widget.NoTouchRecyclerView) bindings[19]
        , (com.dalriro.health.app.widget.NoTouchRecyclerView) bindings[10]
        , (com.dalriro.health.app.widget.NoTouchRecyclerView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (com.dalriro.health.app.ui.appointment.weight.ShapeStatusView) bindings[17]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[21]
        , (com.dalriro.health.app.ui.appointment.weight.ShapeStatusView) bindings[11]
        , (com.dalriro.health.app.ui.appointment.weight.ShapeStatusView) bindings[14]
        , (android.widget.TextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[8]
        );
    this.backDrugLayout.setTag(null);
    this.historyLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noDrugLayout.setTag(null);
    this.receivedLayout.setTag(null);
    this.episodeTypeText.setTag(null);
    this.deptNameText.setTag(null);
    this.episodeDateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x4, which the 0x5 mask in executeBindings includes, so the whole bean is
        // re-read.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while a setter or invalidateAll has left a bit that no pass has cleared yet.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 21 is accepted and routed to setLn, which does nothing here, so the method still returns
    // true for it.
    boolean variableSet = true;
    // 9 and 21 are the generated variable ids of the bean and the click listener
    if (9 == variableId) {
      setMedicationInquiry((com.dalriro.health.app.bean.mine.MedicationInquiryBean) variable);
    }
    else if (21 == variableId) {
      setLn((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMedicationInquiry(@Nullable com.dalriro.health.app.bean.mine.MedicationInquiryBean MedicationInquiry) {
    // Stores the bean and raises bit 0x1. Nothing is drawn until executeBindings runs.
    this.medicationInquiry = MedicationInquiry;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every id falls through to false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags together lets a setter called during the pass schedule another
    // pass instead of being dropped.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String episodeDate = null;
    com.dalriro.health.app.bean.mine.MedicationInquiryBean medicationInquiry = this.medicationInquiry;
    java.util.List<com.dalriro.health.app.bean.mine.DrugBean> noDrugs = null;
    java.lang.String episodeType = null;
    java.util.List<com.dalriro.health.app.bean.mine.DrugBean> receiveDrugs = null;
    java.lang.String deptName = null;
    java.util.List<com.dalriro.health.app.bean.mine.DrugBean> historyDrugs = null;
    java.util.List<com.dalriro.health.app.bean.mine.DrugBean> backDrugs = null;
    boolean backDrugsEmpty = false;
    boolean noDrugsEmpty = false;
    boolean historyDrugsEmpty = false;
    boolean receiveDrugsEmpty = false;
    boolean backVisible = false;
    boolean noDrugVisible = false;
    boolean historyVisible = false;
    boolean receivedVisible = false;

    // Mask 0x5 means the bean changed or invalidateAll ran. A null bean leaves all four lists
    // null, so every emptiness flag stays false and all four sections are shown, with null texts.
    if ((dirtyFlags & 0x5L) != 0) {
            if (medicationInquiry != null) {
                backDrugs = medicationInquiry.getBackDrugList();
                noDrugs = medicationInquiry.getNoDrugList();
                historyDrugs = medicationInquiry.getHistoryDrugList();
                deptName = medicationInquiry.getDeptName();
                episodeType = medicationInquiry.getEpisodeType();
                receiveDrugs = medicationInquiry.getReceiveDrugList();
                episodeDate = medicationInquiry.getEpisodeDate();
            }

            // a missing list counts as not empty, so its section stays visible
            if (backDrugs != null) {
                backDrugsEmpty = backDrugs.isEmpty();
            }
            if (noDrugs != null) {
                noDrugsEmpty = noDrugs.isEmpty();
            }
            if (historyDrugs != null) {
                historyDrugsEmpty = historyDrugs.isEmpty();
            }
            if (receiveDrugs != null) {
                receiveDrugsEmpty = receiveDrugs.isEmpty();
            }
        // Example: an empty back list gives backDrugsEmpty true and backVisible false. A back list
        // of two drugs gives backVisible true.
        backVisible = !backDrugsEmpty;
        noDrugVisible = !noDrugsEmpty;
        historyVisible = !historyDrugsEmpty;
        receivedVisible = !receiveDrugsEmpty;
    }
    // Only the back, history, no-drug and received sections follow their lists. The pending
    // section has no visibility binding here.
    if ((dirtyFlags & 0x5L) != 0) {
        com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.backDrugLayout, backVisible);
        com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.historyLayout, historyVisible);
        com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.noDrugLayout, noDrugVisible);
        com.dalriro.health.app.di.BindingAdaptersKt.setGoneVisible(this.receivedLayout, receivedVisible);
        // Episode type and department name are set as plain text. The date string goes through the
        // episodeDate helper.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTypeText, episodeType);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptNameText, deptName);
        com.dalriro.health.app.bean.mine.MedicationInquiryBeanKt.episodeDate(this.episodeDateText, episodeDate);
    }
  }

  // the layout binds no click listener, so it is ignored
  @Override
  public void setLn(@Nullable View.OnClickListener clickListener) {
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): medicationInquiry
      flag 2 (0x4L): invalidateAll
  flag mapping end*/
}
