/*
 * Declares the views of one item_advice_ly row, plus two bindable values stored for it: an
 * AdviceBean and a click listener. The two setters are abstract, so a concrete subclass must store
 * them; the getters only read the protected fields back. Callers get an instance in one of two
 * ways: inflate builds the layout, and bind attaches to a row view that was already inflated. Both
 * use DataBindingUtil's default binding component.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.mine.AdviceBean;

/**
 * Data-binding base of item_advice_ly (one evaluation row): the views ItemAdviceLyBindingImpl
 * fills from the bound AdviceBean, the department chips list and the "evaluate" action, and the
 * variables adviceBean and ln (the row's click listener).
 */
public abstract class ItemAdviceLyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nationalityImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView doctorNameText;

  @NonNull
  public final TextView siteNameText;

  @NonNull
  public final View mdcSplitLine;

  /**
   * A nested list inside the row. Its adapter and layout manager are not set anywhere in this
   * class, so the caller must supply them.
   */
  @NonNull
  public final RecyclerView recyclerDepartment;

  @NonNull
  public final TextView actionView;

  @Bindable
  protected AdviceBean mAdviceBean;

  /**
   * Backs the ln variable. getLn returns this field, so the variable is called ln in the accessors
   * but is stored under this field name.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The subclass passes in views it has already located in the inflated layout. _localFieldCount
   * is the number of observable fields the base class watches for this binding.
   */
  protected ItemAdviceLyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nationalityImage, ImageView headImage, TextView timeText, TextView doctorNameText,
      TextView siteNameText, View mdcSplitLine, RecyclerView recyclerDepartment, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nationalityImage = nationalityImage;
    this.headImage = headImage;
    this.timeText = timeText;
    this.doctorNameText = doctorNameText;
    this.siteNameText = siteNameText;
    this.mdcSplitLine = mdcSplitLine;
    this.recyclerDepartment = recyclerDepartment;
    this.actionView = actionView;
  }

  /**
   * The concrete subclass implements this. getAdviceBean only reads back what ends up in
   * mAdviceBean, which is null before any value is stored.
   */
  public abstract void setAdviceBean(@Nullable AdviceBean adviceBean);

  @Nullable
  public AdviceBean getAdviceBean() {
    return mAdviceBean;
  }

  public abstract void setLn(@Nullable View.OnClickListener ln);

  @Nullable
  public View.OnClickListener getLn() {
    return clickListener;
  }

  @NonNull
  public static ItemAdviceLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates item_advice_ly. When attachToRoot is false, the row gets layout params from root
    // but is not added to it, which is the form a RecyclerView adapter expects.
    return ViewDataBinding.<ItemAdviceLyBinding>inflateInternal(inflater, R.layout.item_advice_ly, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAdviceLyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_advice_ly. The cast holds only if the binding mapper
    // resolves this layout id to a subclass of this class.
    return (ItemAdviceLyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_advice_ly);
  }
}
