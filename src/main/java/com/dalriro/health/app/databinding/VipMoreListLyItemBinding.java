/*
 * Declares the typed binding for a layout with two text views and one bindable VipMoreInfo
 * variable. The inflate and bind factories resolve R.layout.vip_more_list_ly_item through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * argument pass DataBindingUtil's default component. Storing the variable and pushing it into the
 * views is left to the concrete subclass's setVipMoreInfo and its binding pass.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.mine.VipMoreInfo;

public abstract class VipMoreListLyItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView leftText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;

  /**
   * May be null; getVipMoreInfo returns it unchanged.
   */
  @Bindable
  protected VipMoreInfo mVipMoreInfo;

  protected VipMoreListLyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView leftText,
      androidx.appcompat.widget.AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.nameText = nameText;
  }

  @Nullable
  public VipMoreInfo getVipMoreInfo() {
    return mVipMoreInfo;
  }

  public abstract void setVipMoreInfo(@Nullable VipMoreInfo vipMoreInfo);

    @NonNull
    public static VipMoreListLyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipMoreListLyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<VipMoreListLyItemBinding>inflateInternal(inflater, R.layout.vip_more_list_ly_item, root, attachToRoot, component);
    }

    @NonNull
    public static VipMoreListLyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipMoreListLyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<VipMoreListLyItemBinding>inflateInternal(inflater, R.layout.vip_more_list_ly_item, null, false, component);
    }

    public static VipMoreListLyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipMoreListLyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding's static bind for this layout to this type.
        return (VipMoreListLyItemBinding) bind(component, view, R.layout.vip_more_list_ly_item);
    }
}
