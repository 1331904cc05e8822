/*
 * Binds the fragment_home_v2 layout, whose root must be a ConstraintLayout, to typed fields.
 * inflate creates the view tree and always passes its root to bind. bind looks up eight views by
 * id in a fixed order, throws naming the first one missing, and otherwise returns one instance
 * holding all of them. contentLayout is not looked up: it is the root itself, so contentLayout and
 * getRoot return the same object.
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
import com.dalriro.health.app.widget.DraggableView;
import com.dalriro.health.app.widget.StatusBarHeightView;

public final class FragmentHomeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appIvHomeTop;

  @NonNull
  public final DraggableView dragMrnView;

  @NonNull
  public final AppCompatImageView icArrowDown;

  @NonNull
  public final AppCompatImageView iconCustomerService;

  @NonNull
  public final LinearLayout languageLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by a
   * lookup, so it can never be the missing view that gets reported.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StatusBarHeightView searchRlTop;

  @NonNull
  public final AppCompatTextView txtLanguage;

  @NonNull
  public final ViewPager2 viewpagerHome;

  private FragmentHomeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appIvHomeTop, @NonNull DraggableView dragMrnView,
      @NonNull AppCompatImageView icArrowDown, @NonNull AppCompatImageView iconCustomerService,
      @NonNull LinearLayout languageLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull StatusBarHeightView searchRlTop, @NonNull AppCompatTextView txtLanguage,
      @NonNull ViewPager2 viewpagerHome) {
    this.rootView = rootView;
    this.appIvHomeTop = appIvHomeTop;
    this.dragMrnView = dragMrnView;
    this.icArrowDown = icArrowDown;
    this.iconCustomerService = iconCustomerService;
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
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_iv_home_top;
      AppCompatImageView appIvHomeTop = rootView.findViewById(id);
      if (appIvHomeTop == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its underscored neighbours, so the layout must
      // declare exactly dragMrnView.
      id = R.id.dragMrnView;
      DraggableView dragMrnView = rootView.findViewById(id);
      if (dragMrnView == null) {
        break missingId;
      }

      id = R.id.ic_arrow_down;
      AppCompatImageView icArrowDown = rootView.findViewById(id);
      if (icArrowDown == null) {
        break missingId;
      }

      id = R.id.icon_customer_service;
      AppCompatImageView iconCustomerService = rootView.findViewById(id);
      if (iconCustomerService == null) {
        break missingId;
      }

      id = R.id.layout_language;
      LinearLayout languageLayout = rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      // This cast runs before the last three lookups. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, even if the later views exist.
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

      return new FragmentHomeV2Binding((ConstraintLayout) rootView, appIvHomeTop, dragMrnView,
          icArrowDown, iconCustomerService, languageLayout, contentLayout, searchRlTop,
          txtLanguage, viewpagerHome);
    }
    // This line is reached only through a break. For example, if txt_language is missing while
    // every earlier view exists, id was last set to R.id.txt_language and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
