/*
 * Binds the home second-navigation section, with eight required children under a LinearLayout
 * root. They include a NestedHorizontalRecyclerView of items, a menu-more container with its icon
 * and split line, and a reminder block holding a ViewPager2 and an IndicatorView. bind checks each
 * id in turn and builds the binding only when all are present; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.NestedHorizontalRecyclerView;
import com.dalriro.health.app.widget.IndicatorView;

public final class LayoutHomeSecondNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * IndicatorView is an app widget class; the view with id indicator_view must be of that class,
   * or the lookup's implicit cast fails.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ConstraintLayout menuMoreContainer;

  @NonNull
  public final ImageView menuMoreIcon;

  @NonNull
  public final ImageView menuMoreSplitLine;

  @NonNull
  public final NestedHorizontalRecyclerView recycleView;

  @NonNull
  public final LinearLayout reminderContainer;

  /**
   * ViewPager2 is a final class in its library, so the view with id reminder_pager must be exactly
   * a ViewPager2.
   */
  @NonNull
  public final ViewPager2 reminderPager;

  @NonNull
  public final ConstraintLayout secondNavItemsContainer;

  /**
   * menuMoreIcon and menuMoreSplitLine are both ImageView, so swapping their arguments would
   * compile and bind each field to the other view.
   */
  private LayoutHomeSecondNavBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ConstraintLayout menuMoreContainer,
      @NonNull ImageView menuMoreIcon, @NonNull ImageView menuMoreSplitLine,
      @NonNull NestedHorizontalRecyclerView recycleView, @NonNull LinearLayout reminderContainer,
      @NonNull ViewPager2 reminderPager, @NonNull ConstraintLayout secondNavItemsContainer) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.menuMoreContainer = menuMoreContainer;
    this.menuMoreIcon = menuMoreIcon;
    this.menuMoreSplitLine = menuMoreSplitLine;
    this.recycleView = recycleView;
    this.reminderContainer = reminderContainer;
    this.reminderPager = reminderPager;
    this.secondNavItemsContainer = secondNavItemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSecondNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.menu_more_container;
      ConstraintLayout menuMoreContainer = rootView.findViewById(id);
      if (menuMoreContainer == null) {
        break missingId;
      }

      id = R.id.menu_more_icon;
      ImageView menuMoreIcon = rootView.findViewById(id);
      if (menuMoreIcon == null) {
        break missingId;
      }

      id = R.id.menu_more_split_line;
      ImageView menuMoreSplitLine = rootView.findViewById(id);
      if (menuMoreSplitLine == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      NestedHorizontalRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.reminder_container;
      LinearLayout reminderContainer = rootView.findViewById(id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.reminder_pager;
      ViewPager2 reminderPager = rootView.findViewById(id);
      if (reminderPager == null) {
        break missingId;
      }

      id = R.id.second_nav_items_container;
      ConstraintLayout secondNavItemsContainer = rootView.findViewById(id);
      if (secondNavItemsContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, only after all eight lookups succeed.
      return new LayoutHomeSecondNavBinding((LinearLayout) rootView, indicatorView,
          menuMoreContainer, menuMoreIcon, menuMoreSplitLine, recycleView, reminderContainer,
          reminderPager, secondNavItemsContainer);
    }
    // Example: if both reminder_container and reminder_pager are removed, the block exits at
    // reminder_container, which is checked first. Only that id appears in the message, and
    // restoring it brings up reminder_pager on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
