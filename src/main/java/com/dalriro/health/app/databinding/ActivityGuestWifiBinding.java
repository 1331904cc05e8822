/*
 * Gives typed access to the nine child views of the activity_guest_wifi layout plus its
 * ConstraintLayout root. The inflate overloads inflate that layout and delegate to bind, which
 * finds each view by id in a fixed order and builds the instance through the private constructor.
 * The first id not found stops the search and raises an exception naming it.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityGuestWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * This is a TextView, not a Button, bound from R.id.wifiConnectBtn, so code using it can rely
   * only on TextView and View methods.
   */
  @NonNull
  public final TextView wifiConnectButton;

  @NonNull
  public final ImageView wifiConnectStatusIcon;

  @NonNull
  public final TextView wifiConnectStatusText;

  @NonNull
  public final ImageView wifiConnectSuccessIcon;

  @NonNull
  public final TextView wifiConnectTipText;

  /**
   * Bound from R.id.wifiSSIDText. The field and id spellings differ, so search the layout by id
   * when renaming.
   */
  @NonNull
  public final TextView wifiSsidText;

  /**
   * Reached only from bind. Parameter order follows the field order, and since six of the nine
   * views are TextViews, a swapped argument still compiles.
   */
  private ActivityGuestWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeader header, @NonNull TextView subTitleText, @NonNull TextView titleText,
      @NonNull TextView wifiConnectButton, @NonNull ImageView wifiConnectStatusIcon,
      @NonNull TextView wifiConnectStatusText, @NonNull ImageView wifiConnectSuccessIcon,
      @NonNull TextView wifiConnectTipText, @NonNull TextView wifiSsidText) {
    this.rootView = rootView;
    this.header = header;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.wifiConnectButton = wifiConnectButton;
    this.wifiConnectStatusIcon = wifiConnectStatusIcon;
    this.wifiConnectStatusText = wifiConnectStatusText;
    this.wifiConnectSuccessIcon = wifiConnectSuccessIcon;
    this.wifiConnectTipText = wifiConnectTipText;
    this.wifiSsidText = wifiSsidText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's XML layout attributes
    // against, so they are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guest_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the view that was
    // absent. The title lookups use the plain ids R.id.title and R.id.subTitle. If another view in
    // the hierarchy shares one of them, findViewById returns whichever it reaches first.
    missingId: {
      id = R.id.common_header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wifiConnectBtn;
      TextView wifiConnectButton = rootView.findViewById(id);
      if (wifiConnectButton == null) {
        break missingId;
      }

      id = R.id.wifiConnectStatusIcon;
      ImageView wifiConnectStatusIcon = rootView.findViewById(id);
      if (wifiConnectStatusIcon == null) {
        break missingId;
      }

      id = R.id.wifiConnectStatusText;
      TextView wifiConnectStatusText = rootView.findViewById(id);
      if (wifiConnectStatusText == null) {
        break missingId;
      }

      id = R.id.wifiConnectSuccessIcon;
      ImageView wifiConnectSuccessIcon = rootView.findViewById(id);
      if (wifiConnectSuccessIcon == null) {
        break missingId;
      }

      id = R.id.wifiConnectTipText;
      TextView wifiConnectTipText = rootView.findViewById(id);
      if (wifiConnectTipText == null) {
        break missingId;
      }

      id = R.id.wifiSSIDText;
      TextView wifiSsidText = rootView.findViewById(id);
      if (wifiSsidText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityGuestWifiBinding((ConstraintLayout) rootView, header, subTitleText,
          titleText, wifiConnectButton, wifiConnectStatusIcon, wifiConnectStatusText,
          wifiConnectSuccessIcon, wifiConnectTipText, wifiSsidText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
