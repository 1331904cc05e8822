/*
 * Declares the typed binding for the vip_list_ly_item layout, with public final fields for its
 * five views, a bindable VipInfoBean variable and static factories. The inflate overloads pass the
 * layout to ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is
 * already inflated. The forms without a component argument only supply DataBindingUtil's default
 * component. The constructor just stores the views, and the subclass's setVipInfo decides how the
 * stored bean reaches them.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.mine.VipInfoBean;

public abstract class VipListLyItemBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView rightArrowView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timeText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView fullNameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cardNameText;

  /**
   * Written by the subclass's setVipInfo and returned as-is by getVipInfo; the value may be null.
   */
  @Bindable
  protected VipInfoBean mVipInfo;

  protected VipListLyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ImageView rightArrowView,
      androidx.appcompat.widget.AppCompatTextView timeText,
      androidx.appcompat.widget.AppCompatTextView fullNameText,
      androidx.appcompat.widget.AppCompatTextView cardNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.rightArrowView = rightArrowView;
    this.timeText = timeText;
    this.fullNameText = fullNameText;
    this.cardNameText = cardNameText;
  }

  @Nullable
  public VipInfoBean getVipInfo() {
    return mVipInfo;
  }

  /**
   * The concrete subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setVipInfo(@Nullable VipInfoBean vipInfo);

    @NonNull
    public static VipListLyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipListLyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the returned
        // binding's root is the newly inflated view.
        return ViewDataBinding.<VipListLyItemBinding>inflateInternal(inflater, R.layout.vip_list_ly_item, root, attachToRoot, component);
    }

    @NonNull
    public static VipListLyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipListLyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the new view is not attached and gets no parent layout
        // parameters.
        return ViewDataBinding.<VipListLyItemBinding>inflateInternal(inflater, R.layout.vip_list_ly_item, null, false, component);
    }

    public static VipListLyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipListLyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout's ID and casts the result to
        // this type.
        return (VipListLyItemBinding) bind(component, view, R.layout.vip_list_ly_item);
    }
}
