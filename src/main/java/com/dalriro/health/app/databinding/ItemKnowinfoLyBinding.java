/*
 * Holds the views of item_knowinfo_ly and two bindable values, a KnowInfoBean and a click
 * listener. Subclasses implement the two setters, and the getters here return whatever mKnowInfo
 * and mLn currently hold. Both inflate and bind go through the default binding component and this
 * layout id.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.mine.KnowInfoBean;

/**
 * Data-binding base of item_knowinfo_ly (one consent form row): the views ItemKnowinfoLyBindingImpl
 * and KnowInfoAdapter fill from the bound KnowInfoBean (form name, apply date, newborn lines, the
 * sign / view button), and the variables knowInfo and ln (the button's click listener).
 */
public abstract class ItemKnowinfoLyBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyDateTitle;

  @NonNull
  public final TextView applyDateValue;

  @NonNull
  public final TextView checkBtn;

  @NonNull
  public final TextView dobText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView tvNewbornName;

  @NonNull
  public final TextView tvNewbornTag;

  @NonNull
  public final View viewLine;

  /**
   * Read back by getKnowInfo; it stays null until something assigns it.
   */
  @Bindable
  protected KnowInfoBean mKnowInfo;

  @Bindable
  protected View.OnClickListener mLn;

  /**
   * The nine views are kept in the order given; the constructor does no lookup or checks of its
   * own.
   */
  protected ItemKnowinfoLyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyDateTitle, TextView applyDateValue, TextView checkBtn, TextView dobText,
      TextView title, TextView valueText, TextView tvNewbornName, TextView tvNewbornTag, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyDateTitle = applyDateTitle;
    this.applyDateValue = applyDateValue;
    this.checkBtn = checkBtn;
    this.dobText = dobText;
    this.title = title;
    this.valueText = valueText;
    this.tvNewbornName = tvNewbornName;
    this.tvNewbornTag = tvNewbornTag;
    this.viewLine = viewLine;
  }

  public abstract void setKnowInfo(@Nullable KnowInfoBean knowInfo);

  @Nullable
  public KnowInfoBean getKnowInfo() {
    // Returns the field directly, so it is null while nothing has assigned mKnowInfo.
    return mKnowInfo;
  }

  public abstract void setLn(@Nullable View.OnClickListener ln);

  @Nullable
  public View.OnClickListener getLn() {
    // Works like getKnowInfo, but for the listener field mLn.
    return mLn;
  }

  @NonNull
  public static ItemKnowinfoLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only this three-argument form exists here; pass attachToRoot false when a RecyclerView
    // adapter will attach the row itself.
    return ViewDataBinding.<ItemKnowinfoLyBinding>inflateInternal(inflater, R.layout.item_knowinfo_ly, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemKnowinfoLyBinding bind(@NonNull View view) {
    // Casts the library's result to this type, so the view must be the root of item_knowinfo_ly.
    return (ItemKnowinfoLyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_knowinfo_ly);
  }
}
