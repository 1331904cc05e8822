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

/**
 * VIP family tab.
 */
public abstract class FragmentFamilyVipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageAdd;

  @NonNull
  public final android.widget.ImageView imgAngle045;

  @NonNull
  public final android.widget.ImageView imgAngle105;

  @NonNull
  public final android.widget.ImageView imgAngle165;

  @NonNull
  public final android.widget.ImageView imgAngle225;

  @NonNull
  public final android.widget.ImageView imgAngle285;

  @NonNull
  public final android.widget.ImageView imgAngle345;

  @NonNull
  public final android.widget.ImageView imgArrowTip01;

  @NonNull
  public final android.widget.ImageView imgArrowTip02;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerDepartmentsList;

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

  protected FragmentFamilyVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageAdd, android.widget.ImageView imgAngle045, android.widget.ImageView imgAngle105, android.widget.ImageView imgAngle165, android.widget.ImageView imgAngle225, android.widget.ImageView imgAngle285, android.widget.ImageView imgAngle345, android.widget.ImageView imgArrowTip01, android.widget.ImageView imgArrowTip02, androidx.recyclerview.widget.RecyclerView recyclerDepartmentsList, androidx.recyclerview.widget.RecyclerView recyclerDepartmentsTitle, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView textCoupons, android.widget.TextView textMedicalService, android.widget.TextView textMoney, android.widget.TextView textQrCode, android.widget.TextView textRegisterLogin, android.widget.TextView textRelation) {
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
  }

  @NonNull
  public static FragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyVipBinding>inflateInternal(inflater, R.layout.fragment_family_vip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyVipBinding>inflateInternal(inflater, R.layout.fragment_family_vip, null, false, component);
  }

  public static FragmentFamilyVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamilyVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFamilyVipBinding)bind(component, view, R.layout.fragment_family_vip);
  }
}
