/*
 * Gives typed access to the activity_main_v2 layout: a bottom navigation area, a ViewPager2, a
 * guide animation with its container, a shadow view and a text view. bind looks up seven views by
 * id in order and stops at the first one missing. mainContainer is not looked up; it is taken as
 * the root itself. The inflate overloads only inflate the layout and defer to bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalriro.health.app.R;

public final class ActivityMainV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomNav;

  /**
   * The same object that getRoot returns, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Typed as plain View, so a view of any class under R.id.home_bottom_shadow satisfies bind.
   */
  @NonNull
  public final View homeBottomShadow;

  @NonNull
  public final LottieAnimationView guideAnimation;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final RelativeLayout lottieLayout;

  @NonNull
  public final TextView proxyEnvText;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNav, @NonNull ConstraintLayout mainContainer,
      @NonNull View homeBottomShadow, @NonNull LottieAnimationView guideAnimation,
      @NonNull BottomNavigationView navView, @NonNull RelativeLayout lottieLayout,
      @NonNull TextView proxyEnvText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.mainContainer = mainContainer;
    this.homeBottomShadow = homeBottomShadow;
    this.guideAnimation = guideAnimation;
    this.navView = navView;
    this.lottieLayout = lottieLayout;
    this.proxyEnvText = proxyEnvText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens by hand so that the inflated root
    // reaches bind, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example,
    // with bottom_nav present and nav_view absent, the error names nav_view after the shadow and
    // animation lookups succeed.
    missingId: {
      id = R.id.bottom_nav;
      ConstraintLayout bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      // Uses the root instead of findViewById, so no id is checked here. The cast throws
      // ClassCastException before any later lookup if the root is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.home_bottom_shadow;
      View homeBottomShadow = rootView.findViewById(id);
      if (homeBottomShadow == null) {
        break missingId;
      }

      id = R.id.lottie_guide;
      LottieAnimationView guideAnimation = rootView.findViewById(id);
      if (guideAnimation == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.relative_lottie;
      RelativeLayout lottieLayout = rootView.findViewById(id);
      if (lottieLayout == null) {
        break missingId;
      }

      id = R.id.tv_proxy_env;
      TextView proxyEnvText = rootView.findViewById(id);
      if (proxyEnvText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainV2Binding((ConstraintLayout) rootView, bottomNav, mainContainer,
          homeBottomShadow, guideAnimation, navView, lottieLayout, proxyEnvText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
