/*
 * Declares the Me tab's views as final public fields so screen code can reach them without
 * lookups. The class is abstract and holds only these fields and a protected constructor, so a
 * binding comes from a subclass that maps the inflated layout and passes each view in parameter
 * order. No variable or binding expression is declared here, so the views' contents and adapters
 * are set by the code that uses the binding.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the Me tab (fragment_family_v2): views looked up by id, no variables.
 */
public abstract class FragmentFamilyV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout copyMrnContainer;

  @NonNull
  public final com.dalriro.health.app.widget.FamilyPatientView familyPatientView;

  @NonNull
  public final android.widget.ImageView ivAmountVisible;

  @NonNull
  public final android.widget.ImageView ivEnterprise;

  @NonNull
  public final android.widget.ImageView ivSettings;

  @NonNull
  public final android.widget.ImageView ivVipLevel;

  @NonNull
  public final android.widget.LinearLayout layoutConsultation;

  @NonNull
  public final android.widget.LinearLayout layoutCoupons;

  @NonNull
  public final android.widget.LinearLayout layoutCustomerService;

  @NonNull
  public final android.widget.LinearLayout layoutPoints;

  @NonNull
  public final android.widget.LinearLayout layoutVip;

  /**
   * The two RecyclerView fields show nothing until an adapter is attached, and this class attaches
   * none, so screen code must set it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerFollowDoctor;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerOrderService;

  /**
   * Unlike its neighbours, this field receives bindings[0] in FragmentFamilyV2BindingImpl, the
   * root of the mapped layout, so it is the same view as the binding's root.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView testDebug;

  @NonNull
  public final android.widget.TextView textCommonServices;

  @NonNull
  public final android.widget.TextView textCoupons;

  @NonNull
  public final android.widget.TextView textFamilyManager;

  @NonNull
  public final android.widget.TextView textFollowDoctor;

  @NonNull
  public final android.widget.TextView textFollowMore;

  @NonNull
  public final android.widget.TextView textMedicalService;

  @NonNull
  public final android.widget.TextView textMoney;

  @NonNull
  public final android.widget.TextView textMyAppt;

  @NonNull
  public final android.widget.TextView textMyReport;

  @NonNull
  public final android.widget.TextView textPoints;

  @NonNull
  public final android.widget.TextView textQrCode;

  @NonNull
  public final android.widget.TextView textRegisterLogin;

  /**
   * Like the RecyclerView fields, this ViewPager2 stays empty until screen code gives it an
   * adapter.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpagerRemind;

  /**
   * Parameter order is the contract with FragmentFamilyV2BindingImpl, which passes bindings[1] to
   * bindings[28] in this order and bindings[0] in the refreshLayout position; adding or moving a
   * parameter means changing that call to match.
   */
  protected FragmentFamilyV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout copyMrnContainer,
      com.dalriro.health.app.widget.FamilyPatientView familyPatientView,
      android.widget.ImageView ivAmountVisible,
      android.widget.ImageView ivEnterprise,
      android.widget.ImageView ivSettings,
      android.widget.ImageView ivVipLevel,
      android.widget.LinearLayout layoutConsultation,
      android.widget.LinearLayout layoutCoupons,
      android.widget.LinearLayout layoutCustomerService,
      android.widget.LinearLayout layoutPoints,
      android.widget.LinearLayout layoutVip,
      androidx.recyclerview.widget.RecyclerView recyclerFollowDoctor,
      androidx.recyclerview.widget.RecyclerView recyclerOrderService,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView testDebug,
      android.widget.TextView textCommonServices,
      android.widget.TextView textCoupons,
      android.widget.TextView textFamilyManager,
      android.widget.TextView textFollowDoctor,
      android.widget.TextView textFollowMore,
      android.widget.TextView textMedicalService,
      android.widget.TextView textMoney,
      android.widget.TextView textMyAppt,
      android.widget.TextView textMyReport,
      android.widget.TextView textPoints,
      android.widget.TextView textQrCode,
      android.widget.TextView textRegisterLogin,
      androidx.viewpager2.widget.ViewPager2 viewpagerRemind) {
    // The subclass passes 0 for _localFieldCount, so the base class registers no field listeners
    // for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.copyMrnContainer = copyMrnContainer;
    this.familyPatientView = familyPatientView;
    this.ivAmountVisible = ivAmountVisible;
    this.ivEnterprise = ivEnterprise;
    this.ivSettings = ivSettings;
    this.ivVipLevel = ivVipLevel;
    this.layoutConsultation = layoutConsultation;
    this.layoutCoupons = layoutCoupons;
    this.layoutCustomerService = layoutCustomerService;
    this.layoutPoints = layoutPoints;
    this.layoutVip = layoutVip;
    this.recyclerFollowDoctor = recyclerFollowDoctor;
    this.recyclerOrderService = recyclerOrderService;
    this.refreshLayout = refreshLayout;
    this.testDebug = testDebug;
    this.textCommonServices = textCommonServices;
    this.textCoupons = textCoupons;
    this.textFamilyManager = textFamilyManager;
    this.textFollowDoctor = textFollowDoctor;
    this.textFollowMore = textFollowMore;
    this.textMedicalService = textMedicalService;
    this.textMoney = textMoney;
    this.textMyAppt = textMyAppt;
    this.textMyReport = textMyReport;
    this.textPoints = textPoints;
    this.textQrCode = textQrCode;
    this.textRegisterLogin = textRegisterLogin;
    this.viewpagerRemind = viewpagerRemind;
  }
}
