/*
 * Declares the typed handle for fragment_mdc_main_layout: a header, a patient list, a count text,
 * a footer, an empty-family view, the root container and the nested content binding, plus a
 * bindable view model and the same inflate and bind factories as the content binding. The
 * constructor registers the nested binding as contained, so its rebind requests are routed through
 * this binding.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.core.BaseStateViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class FragmentMdcMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CommonHeader commonHeader;

  /**
   * The included content layout is exposed as its own binding object rather than as a view; its
   * views are reached through this field.
   */
  @NonNull
  public final FragmentMdcContentLayoutBinding contentBinding;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final PatientSelectRecyclerView patientRecycler;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Stays null until setViewModel is called; the concrete binding reads the family and authorized
   * state from it.
   */
  @Bindable
  protected BaseStateViewModel mViewModel;

  protected FragmentMdcMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonHeader commonHeader, ConstraintLayout rootContainer, EmptyFamilyView emptyFamilyView,
      FragmentMdcContentLayoutBinding contentBinding, PatientSelectRecyclerView patientRecycler,
      AppCompatTextView countText, LinearLayoutCompat footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeader = commonHeader;
    this.rootContainer = rootContainer;
    this.emptyFamilyView = emptyFamilyView;
    this.contentBinding = contentBinding;
    // Must come after the assignment above, since it links the nested binding that was just
    // stored; from then on that binding's rebind requests are handled by this one.
    setContainedBinding(this.contentBinding);
    this.patientRecycler = patientRecycler;
    this.countText = countText;
    this.footerLayout = footerLayout;
  }

  public abstract void setViewModel(@Nullable BaseStateViewModel viewModel);

  public abstract void setLn(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static FragmentMdcMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component, like the other short overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMdcMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_mdc_main_layout, whose include brings in the content layout, and
        // returns the binding for it cast to this type.
        return ViewDataBinding.<FragmentMdcMainLayoutBinding>inflateInternal(inflater, R.layout.fragment_mdc_main_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMdcMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMdcMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach; the caller adds the returned root.
        return ViewDataBinding.<FragmentMdcMainLayoutBinding>inflateInternal(inflater, R.layout.fragment_mdc_main_layout, null, false, component);
    }

    public static FragmentMdcMainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMdcMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the result is cast to this type.
        return (FragmentMdcMainLayoutBinding) bind(component, view, R.layout.fragment_mdc_main_layout);
    }
}
