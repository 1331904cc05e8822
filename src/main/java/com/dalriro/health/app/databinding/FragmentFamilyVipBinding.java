/*
 * Declares the VIP Me screen's views and its single view-model variable, and offers three ways to
 * get a binding: inflate with or without a parent, or bind to an already inflated root. The
 * protected constructor receives the views from a subclass in parameter order and stores each
 * once. setViewModel is left to that subclass, which stores the model in mViewModel and schedules
 * the rebind that reads it, while getViewModel only returns what was stored.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/** Binding of fragment_family_vip: the views its screen looks up by id. */
public abstract class FragmentFamilyVipBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and assigned only in the constructor.
   */
  @NonNull
  public final android.widget.ImageView imageAdd;

  /**
   * The six FlingImageView fields are typed to that custom class, so the layout must use it under
   * these ids or the subclass's cast fails.
   */
  @NonNull
  public final com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle045;

  @NonNull
  public final com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle105;

  @NonNull
  public final com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle165;

  @NonNull
  public final com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle225;

  @NonNull
  public final com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle285;

  @NonNull
  public final com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle345;

  @NonNull
  public final android.widget.ImageView imgArrowTip01;

  @NonNull
  public final android.widget.ImageView imgArrowTip02;

  /**
   * Despite the recycler prefix this is a ViewPager2; FragmentFamilyVipBindingImpl gives it the
   * view model's department list adapter.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 recyclerDepartmentsList;

  /**
   * Receives the view model's department title adapter in the same pass that sets the pager's
   * adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerDepartmentsTitle;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView textCoupons;

  @NonNull
  public final android.widget.TextView textMedicalService;

  @NonNull
  public final android.widget.TextView textMoney;

  @NonNull
  public final android.widget.TextView textQrCode;

  @NonNull
  public final android.widget.TextView textRegisterLogin;

  @NonNull
  public final android.widget.TextView textRelation;

  @NonNull
  public final android.widget.TextView testDebug;

  @NonNull
  public final android.widget.ImageView settingsEntry;

  @NonNull
  public final android.widget.LinearLayout vipCardLayout;

  @NonNull
  public final android.widget.LinearLayout couponLayout;

  @NonNull
  public final android.widget.TextView myReportEntry;

  @NonNull
  public final android.widget.TextView myApptEntry;

  @NonNull
  public final android.widget.TextView familyManagerEntry;

  @NonNull
  public final android.widget.TextView myBillEntry;

  @Bindable
  protected com.dalriro.health.app.viewmodel.FamilyFragmentVIPModel mViewModel;

  /**
   * Parameter order must match the subclass call, which passes bindings[1] through bindings[26] in
   * this order; many neighbours share a type, so a misordered argument would still compile.
   */
  protected FragmentFamilyVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageAdd, com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle045, com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle105, com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle165, com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle225, com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle285, com.dalriro.health.app.ui.mine.v2.FlingImageView imgAngle345, android.widget.ImageView imgArrowTip01, android.widget.ImageView imgArrowTip02, androidx.viewpager2.widget.ViewPager2 recyclerDepartmentsList, androidx.recyclerview.widget.RecyclerView recyclerDepartmentsTitle, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView textCoupons, android.widget.TextView textMedicalService, android.widget.TextView textMoney, android.widget.TextView textQrCode, android.widget.TextView textRegisterLogin, android.widget.TextView textRelation, android.widget.TextView testDebug, android.widget.ImageView settingsEntry, android.widget.LinearLayout vipCardLayout, android.widget.LinearLayout couponLayout, android.widget.TextView myReportEntry, android.widget.TextView myApptEntry, android.widget.TextView familyManagerEntry, android.widget.TextView myBillEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAdd = imageAdd;
    this.imgAngle045 = imgAngle045;
    this.imgAngle105 = imgAngle105;
    this.imgAngle165 = imgAngle165;
    this.imgAngle225 = imgAngle225;
    this.imgAngle285 = imgAngle285;
    this.imgAngle345 = imgAngle345;
    this.imgArrowTip01 = imgArrowTip01;
    this.imgArrowTip02 = imgArrowTip02;
    this.recyclerDepartmentsList = recyclerDepartmentsList;
    this.recyclerDepartmentsTitle = recyclerDepartmentsTitle;
    this.refreshLayout = refreshLayout;
    this.textCoupons = textCoupons;
    this.textMedicalService = textMedicalService;
    this.textMoney = textMoney;
    this.textQrCode = textQrCode;
    this.textRegisterLogin = textRegisterLogin;
    this.textRelation = textRelation;
    this.testDebug = testDebug;
    this.settingsEntry = settingsEntry;
    this.vipCardLayout = vipCardLayout;
    this.couponLayout = couponLayout;
    this.myReportEntry = myReportEntry;
    this.myApptEntry = myApptEntry;
    this.familyManagerEntry = familyManagerEntry;
    this.myBillEntry = myBillEntry;
  }

  /**
   * The implementation also sets the dirty flag and requests a rebind, so the views pick up the
   * model on the next pass, not during this call.
   */
  public abstract void setViewModel(@Nullable com.dalriro.health.app.viewmodel.FamilyFragmentVIPModel viewModel);

  @Nullable
  public com.dalriro.health.app.viewmodel.FamilyFragmentVIPModel getViewModel() {
    // Returns whatever the last setViewModel stored, which is null before the first call.
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentFamilyVipBinding>inflateInternal(inflater, R.layout.fragment_family_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<FragmentFamilyVipBinding>inflateInternal(inflater, R.layout.fragment_family_vip, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFamilyVipBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_family_vip, because the result of the lookup
    // for that layout id is cast to this type.
    return (FragmentFamilyVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_family_vip);
  }
}
