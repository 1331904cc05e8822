/*
 * Declares typed view fields for the activity_medical_distribution layout on top of the data
 * binding library's ViewDataBinding, which this class extends abstractly. Its static inflate and
 * bind methods do no lookups themselves. They pass the layout id and a binding component to
 * ViewDataBinding, which creates the binding and fills these fields through the protected
 * constructor. The overloads without a component use DataBindingUtil's default component.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.widget.FloatingDragView;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public abstract class ActivityMedicalDistributionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final FloatingDragView imageMedicalAbility;

  @NonNull
  public final FrameLayout layoutIvMap;

  @NonNull
  public final MapView mapviewTencent;

  @NonNull
  public final RecyclerView recyclerClinic;

  @NonNull
  public final RecyclerView recyclerRegin;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding. The seven views
   * are stored as given, with no null checks here.
   */
  protected ActivityMedicalDistributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, CommonHeader header,
      FloatingDragView imageMedicalAbility, FrameLayout layoutIvMap, MapView mapviewTencent,
      RecyclerView recyclerClinic, RecyclerView recyclerRegin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.header = header;
    this.imageMedicalAbility = imageMedicalAbility;
    this.layoutIvMap = layoutIvMap;
    this.mapviewTencent = mapviewTencent;
    this.recyclerClinic = recyclerClinic;
    this.recyclerRegin = recyclerRegin;
  }

    @NonNull
    public static ActivityMedicalDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both share one
        // inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMedicalDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMedicalDistributionBinding>inflateInternal(inflater, R.layout.activity_medical_distribution, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMedicalDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMedicalDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like the four-argument overload with no parent and no attachment.
        return ViewDataBinding.<ActivityMedicalDistributionBinding>inflateInternal(inflater, R.layout.activity_medical_distribution, null, false, component);
    }

    public static ActivityMedicalDistributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMedicalDistributionBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so that ViewDataBinding builds the binding for this layout from
        // view, then casts the result to this type.
        return (ActivityMedicalDistributionBinding) bind(component, view, R.layout.activity_medical_distribution);
    }
}
