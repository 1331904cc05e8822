package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.mine.VipMoreInfo;

/**
 * Base binding for a row in the "more" VIP list. Only nameText takes data. leftText only gets the
 * fake-bold style.
 */
public abstract class VipMoreListLyItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView leftText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;

  @Bindable
  protected VipMoreInfo mVipMoreInfo;

  protected VipMoreListLyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView leftText,
      androidx.appcompat.widget.AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.nameText = nameText;
  }

  /**
   * A null value clears nameText.
   */
  public abstract void setVipMoreInfo(@Nullable VipMoreInfo vipMoreInfo);
}
