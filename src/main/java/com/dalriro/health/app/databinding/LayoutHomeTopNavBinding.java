/*
 * Binds the home top navigation layout by finding its five navigation items inside a given root
 * view, along with their icons and labels. bind looks up each child by resource id in a fixed
 * order and stops at the first one it cannot find. It then throws with that view's resource name.
 * If every lookup succeeds, it hands all the views to the private constructor. Callers then reach
 * the views through the public final fields, and reach the root through getRoot.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutHomeTopNavBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same rootView object here and to rootContainer, so both
   * fields refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Item 1 is typed as a FrameLayout, while items 2 to 5 are LinearLayouts. Item 1 is also the
   * only item with a subtext view besides its icon and text.
   */
  @NonNull
  public final FrameLayout topNavItem1;

  @NonNull
  public final ImageView topNavItem1Icon;

  @NonNull
  public final TextView topNavItem1Subtext;

  @NonNull
  public final TextView topNavItem1Text;

  @NonNull
  public final LinearLayout topNavItem2;

  @NonNull
  public final ImageView topNavItem2Icon;

  @NonNull
  public final TextView topNavItem2Text;

  @NonNull
  public final LinearLayout topNavItem3;

  @NonNull
  public final ImageView topNavItem3Icon;

  @NonNull
  public final TextView topNavItem3Text;

  @NonNull
  public final LinearLayout topNavItem4;

  @NonNull
  public final ImageView topNavItem4Icon;

  @NonNull
  public final TextView topNavItem4Text;

  @NonNull
  public final LinearLayout topNavItem5;

  @NonNull
  public final ImageView topNavItem5Icon;

  @NonNull
  public final TextView topNavItem5Text;

  /**
   * This field is not found by id. bind fills it by casting rootView itself, so it equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private LayoutHomeTopNavBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout topNavItem1, @NonNull ImageView topNavItem1Icon,
      @NonNull TextView topNavItem1Subtext, @NonNull TextView topNavItem1Text,
      @NonNull LinearLayout topNavItem2, @NonNull ImageView topNavItem2Icon,
      @NonNull TextView topNavItem2Text, @NonNull LinearLayout topNavItem3,
      @NonNull ImageView topNavItem3Icon, @NonNull TextView topNavItem3Text,
      @NonNull LinearLayout topNavItem4, @NonNull ImageView topNavItem4Icon,
      @NonNull TextView topNavItem4Text, @NonNull LinearLayout topNavItem5,
      @NonNull ImageView topNavItem5Icon, @NonNull TextView topNavItem5Text,
      @NonNull ConstraintLayout rootContainer) {
    this.rootLayout = rootLayout;
    this.topNavItem1 = topNavItem1;
    this.topNavItem1Icon = topNavItem1Icon;
    this.topNavItem1Subtext = topNavItem1Subtext;
    this.topNavItem1Text = topNavItem1Text;
    this.topNavItem2 = topNavItem2;
    this.topNavItem2Icon = topNavItem2Icon;
    this.topNavItem2Text = topNavItem2Text;
    this.topNavItem3 = topNavItem3;
    this.topNavItem3Icon = topNavItem3Icon;
    this.topNavItem3Text = topNavItem3Text;
    this.topNavItem4 = topNavItem4;
    this.topNavItem4Icon = topNavItem4Icon;
    this.topNavItem4Text = topNavItem4Text;
    this.topNavItem5 = topNavItem5;
    this.topNavItem5Icon = topNavItem5Icon;
    this.topNavItem5Text = topNavItem5Text;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * findViewById searches rootView and its descendants, so rootView must be the top of the
   * inflated layout, not one of the items. There is no inflate method here, so the caller inflates
   * the layout and passes its root in.
   */
  @NonNull
  public static LayoutHomeTopNavBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as an early exit. Any null lookup breaks out of it to the throw
    // below, skipping both the remaining lookups and the construction.
    missingId: {
      // id is assigned before each search, so at a break it names the view that was missing. For
      // example, if top_nav_item3_icon is absent, id holds that value and the lookups for items 3
      // to 5 text never run.
      id = R.id.top_nav_item1;
      FrameLayout topNavItem1 = rootView.findViewById(R.id.top_nav_item1);
      if (topNavItem1 == null) {
        break missingId;
      }

      id = R.id.top_nav_item1_icon;
      ImageView topNavItem1Icon = rootView.findViewById(R.id.top_nav_item1_icon);
      if (topNavItem1Icon == null) {
        break missingId;
      }

      id = R.id.top_nav_item1_subtext;
      TextView topNavItem1Subtext = rootView.findViewById(R.id.top_nav_item1_subtext);
      if (topNavItem1Subtext == null) {
        break missingId;
      }

      id = R.id.top_nav_item1_text;
      TextView topNavItem1Text = rootView.findViewById(R.id.top_nav_item1_text);
      if (topNavItem1Text == null) {
        break missingId;
      }

      id = R.id.top_nav_item2;
      LinearLayout topNavItem2 = rootView.findViewById(R.id.top_nav_item2);
      if (topNavItem2 == null) {
        break missingId;
      }

      id = R.id.top_nav_item2_icon;
      ImageView topNavItem2Icon = rootView.findViewById(R.id.top_nav_item2_icon);
      if (topNavItem2Icon == null) {
        break missingId;
      }

      id = R.id.top_nav_item2_text;
      TextView topNavItem2Text = rootView.findViewById(R.id.top_nav_item2_text);
      if (topNavItem2Text == null) {
        break missingId;
      }

      id = R.id.top_nav_item3;
      LinearLayout topNavItem3 = rootView.findViewById(R.id.top_nav_item3);
      if (topNavItem3 == null) {
        break missingId;
      }

      id = R.id.top_nav_item3_icon;
      ImageView topNavItem3Icon = rootView.findViewById(R.id.top_nav_item3_icon);
      if (topNavItem3Icon == null) {
        break missingId;
      }

      id = R.id.top_nav_item3_text;
      TextView topNavItem3Text = rootView.findViewById(R.id.top_nav_item3_text);
      if (topNavItem3Text == null) {
        break missingId;
      }

      id = R.id.top_nav_item4;
      LinearLayout topNavItem4 = rootView.findViewById(R.id.top_nav_item4);
      if (topNavItem4 == null) {
        break missingId;
      }

      id = R.id.top_nav_item4_icon;
      ImageView topNavItem4Icon = rootView.findViewById(R.id.top_nav_item4_icon);
      if (topNavItem4Icon == null) {
        break missingId;
      }

      id = R.id.top_nav_item4_text;
      TextView topNavItem4Text = rootView.findViewById(R.id.top_nav_item4_text);
      if (topNavItem4Text == null) {
        break missingId;
      }

      id = R.id.top_nav_item5;
      LinearLayout topNavItem5 = rootView.findViewById(R.id.top_nav_item5);
      if (topNavItem5 == null) {
        break missingId;
      }

      id = R.id.top_nav_item5_icon;
      ImageView topNavItem5Icon = rootView.findViewById(R.id.top_nav_item5_icon);
      if (topNavItem5Icon == null) {
        break missingId;
      }

      id = R.id.top_nav_item5_text;
      TextView topNavItem5Text = rootView.findViewById(R.id.top_nav_item5_text);
      if (topNavItem5Text == null) {
        break missingId;
      }

      // The cast happens only after all the lookups. A missing child is therefore reported before
      // a root of the wrong type would raise a ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new LayoutHomeTopNavBinding((ConstraintLayout) rootView, topNavItem1, topNavItem1Icon,
          topNavItem1Subtext, topNavItem1Text, topNavItem2, topNavItem2Icon, topNavItem2Text,
          topNavItem3, topNavItem3Icon, topNavItem3Text, topNavItem4, topNavItem4Icon,
          topNavItem4Text, topNavItem5, topNavItem5Icon, topNavItem5Text, rootContainer);
    }
    // getResourceName returns the package:type/entry form, so a missing item 2 gives a message
    // ending in id/top_nav_item2, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
