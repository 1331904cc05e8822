/*
 * Binds activity_my_reservation, whose root is a LinearLayout, to four typed child views. inflate
 * inflates the layout, optionally adds it to the parent, and hands the root to bind. bind looks up
 * each required id in order and builds the holder only when all four are found; the first missing
 * id stops the lookup with a NullPointerException naming that resource.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.PatientSelectView;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityMyReservationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final PatientSelectView patientSelectView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityMyReservationBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeader header, @NonNull PatientSelectView patientSelectView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.header = header;
    this.patientSelectView = patientSelectView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView still lets the parent resolve
    // layout params, while the layout's own root, not the parent, goes on to bind.
    View root = inflater.inflate(R.layout.activity_my_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReservationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.patientSelectView;
      PatientSelectView patientSelectView = rootView.findViewById(id);
      if (patientSelectView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast expects the view passed in to be the layout's LinearLayout root; any other root
      // type throws ClassCastException.
      return new ActivityMyReservationBinding((LinearLayout) rootView, header, patientSelectView,
          tabLayout, viewpager);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
