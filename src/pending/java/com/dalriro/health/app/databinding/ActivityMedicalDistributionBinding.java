package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.widget.FloatingDragView;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Data-binding base for the medical distribution screen; subclasses supply the views through the
 * constructor, which stores them without checking.
 */
public abstract class ActivityMedicalDistributionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final FloatingDragView draggableImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  protected ActivityMedicalDistributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, CommonHeader header,
      FloatingDragView draggableImage, FrameLayout frameLayout, MapView mapView,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView) {
    // The binding component, root and local field count go straight to ViewDataBinding before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.header = header;
    this.draggableImage = draggableImage;
    this.frameLayout = frameLayout;
    this.mapView = mapView;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }
}
