/*
 * Binds the fragment_home_v2_vip layout to seven typed fields rooted at a ConstraintLayout. bind
 * looks up six of them by id in a fixed order, and the first one missing ends the call with a
 * NullPointerException naming its id. The seventh field, contentLayout, is the root itself.
 * inflate only creates the tree and then defers to bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.StatusBarHeightView;

public final class FragmentHomeV2VipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appIvHomeTop;

  @NonNull
  public final AppCompatImageView icArrowDown;

  @NonNull
  public final LinearLayout languageLayout;

  /**
   * This is the same object as rootView. It comes from a cast rather than a lookup, so it never
   * triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StatusBarHeightView searchRlTop;

  @NonNull
  public final AppCompatTextView txtLanguage;

  @NonNull
  public final ViewPager2 viewpagerHome;

  private FragmentHomeV2VipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appIvHomeTop, @NonNull AppCompatImageView icArrowDown,
      @NonNull LinearLayout languageLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull StatusBarHeightView searchRlTop, @NonNull AppCompatTextView txtLanguage,
      @NonNull ViewPager2 viewpagerHome) {
    this.rootView = rootView;
    this.appIvHomeTop = appIvHomeTop;
    this.icArrowDown = icArrowDown;
    this.languageLayout = languageLayout;
    this.contentLayout = contentLayout;
    this.searchRlTop = searchRlTop;
    this.txtLanguage = txtLanguage;
    this.viewpagerHome = viewpagerHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2VipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while leaving
    // attachment to the addView below. That addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_v2_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2VipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_iv_home_top;
      AppCompatImageView appIvHomeTop = rootView.findViewById(id);
      if (appIvHomeTop == null) {
        break missingId;
      }

      id = R.id.ic_arrow_down;
      AppCompatImageView icArrowDown = rootView.findViewById(id);
      if (icArrowDown == null) {
        break missingId;
      }

      id = R.id.layout_language;
      LinearLayout languageLayout = rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      // The cast comes after three lookups and before the other three. A root of the wrong type
      // fails here with a ClassCastException, not with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.search_rl_top;
      StatusBarHeightView searchRlTop = rootView.findViewById(id);
      if (searchRlTop == null) {
        break missingId;
      }

      id = R.id.txt_language;
      AppCompatTextView txtLanguage = rootView.findViewById(id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.viewpager_home;
      ViewPager2 viewpagerHome = rootView.findViewById(id);
      if (viewpagerHome == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, so both fields hold
      // the same view.
      return new FragmentHomeV2VipBinding((ConstraintLayout) rootView, appIvHomeTop, icArrowDown,
          languageLayout, contentLayout, searchRlTop, txtLanguage, viewpagerHome);
    }
    // For example, if app_iv_home_top is found but ic_arrow_down is not, id holds
    // R.id.ic_arrow_down when the block is left, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
