/*
 * Holds final references to the views of the activity_search_v2 layout, plus a bindable
 * SearchV2ViewModel slot. The static inflate and bind methods are the entry points that create a
 * binding. Overloads without a component argument pass DataBindingUtil's default component on to
 * the overloads that take one. Those overloads hand the layout id to ViewDataBinding, which builds
 * the concrete subclass.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ui.appointment.viewModel.SearchV2ViewModel;

/**
 * Data binding base for the V2 search layout; a concrete subclass wires the expressions that read
 * mViewModel.
 */
public abstract class ActivitySearchV2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final RecyclerView tipsList;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final RecyclerView discoveryList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final RecyclerView hotwordList;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected SearchV2ViewModel mViewModel;

  protected ActivitySearchV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, RecyclerView tipsList, AppCompatImageView clearButton,
      LinearLayout historyContainer, RecyclerView discoveryList, RecyclerView resultList,
      RecyclerView suggestionList, RecyclerView hotwordList, TextView cancelLabel,
      TextView titleText) {
    // _localFieldCount gives how many observable fields the binding tracks; the superclass sizes
    // its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    // The view fields are final and assigned only here, so each binding keeps the same view
    // instances for its whole lifetime.
    this.searchInput = searchInput;
    this.tipsList = tipsList;
    this.clearButton = clearButton;
    this.historyContainer = historyContainer;
    this.discoveryList = discoveryList;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
    this.hotwordList = hotwordList;
    this.cancelLabel = cancelLabel;
    this.titleText = titleText;
  }

    @NonNull
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component, so callers that pass none get the app-wide binding
        // component, if one is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout params and the inflated
        // view stays detached; with true it is added to root.
        return ViewDataBinding.<ActivitySearchV2Binding>inflateInternal(inflater, R.layout.activity_search_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the layout is inflated detached, with no parent layout
        // params applied to its root view.
        return ViewDataBinding.<ActivitySearchV2Binding>inflateInternal(inflater, R.layout.activity_search_v2, null, false, component);
    }

    /**
     * The view passed in must be the root of an inflated activity_search_v2 layout.
     */
    public static ActivitySearchV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id passed in, which maps to this binding type.
        return (ActivitySearchV2Binding) bind(component, view, R.layout.activity_search_v2);
    }
}
