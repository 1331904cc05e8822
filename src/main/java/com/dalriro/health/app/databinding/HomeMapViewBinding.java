/*
 * Holds typed references to a home map layout: a FrameLayout root, six dot views, a map image,
 * four pop images, a hospital banner and a card. inflate creates the view tree and hands it to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when every one
 * is found. The first missing id ends the search with an exception that names that id's resource.
 * All fields are final and are set once in the private constructor.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.banner.Banner;

public final class HomeMapViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dotHk;

  @NonNull
  public final View dotShOne;

  @NonNull
  public final View dotShThree;

  @NonNull
  public final View dotShTwo;

  @NonNull
  public final View dotSuzhou;

  @NonNull
  public final View dotSz;

  @NonNull
  public final Banner hospitalBanner;

  @NonNull
  public final AppCompatImageView ivHomeMap;

  @NonNull
  public final CardView layoutHospitalAbout;

  @NonNull
  public final AppCompatImageView popHk;

  @NonNull
  public final AppCompatImageView popSh;

  @NonNull
  public final AppCompatImageView popSuzhou;

  @NonNull
  public final AppCompatImageView popSz;

  /**
   * Only bind calls this constructor, and only after each lookup has returned a view.
   */
  private HomeMapViewBinding(@NonNull FrameLayout rootView, @NonNull View dotHk,
      @NonNull View dotShOne, @NonNull View dotShThree, @NonNull View dotShTwo,
      @NonNull View dotSuzhou, @NonNull View dotSz, @NonNull Banner hospitalBanner,
      @NonNull AppCompatImageView ivHomeMap, @NonNull CardView layoutHospitalAbout,
      @NonNull AppCompatImageView popHk, @NonNull AppCompatImageView popSh,
      @NonNull AppCompatImageView popSuzhou, @NonNull AppCompatImageView popSz) {
    this.rootView = rootView;
    this.dotHk = dotHk;
    this.dotShOne = dotShOne;
    this.dotShThree = dotShThree;
    this.dotShTwo = dotShTwo;
    this.dotSuzhou = dotSuzhou;
    this.dotSz = dotSz;
    this.hospitalBanner = hospitalBanner;
    this.ivHomeMap = ivHomeMap;
    this.layoutHospitalAbout = layoutHospitalAbout;
    this.popHk = popHk;
    this.popSh = popSh;
    this.popSuzhou = popSuzhou;
    this.popSz = popSz;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout parameters.
   * The root is then added to parent by hand when asked, which needs a non-null parent.
   */
  @NonNull
  public static HomeMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMapViewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below. Reaching the
    // return means all thirteen views exist.
    missingId: {
      id = R.id.dot_hk;
      View dotHk = rootView.findViewById(id);
      if (dotHk == null) {
        break missingId;
      }

      id = R.id.dot_sh_one;
      View dotShOne = rootView.findViewById(id);
      if (dotShOne == null) {
        break missingId;
      }

      id = R.id.dot_sh_three;
      View dotShThree = rootView.findViewById(id);
      if (dotShThree == null) {
        break missingId;
      }

      id = R.id.dot_sh_two;
      View dotShTwo = rootView.findViewById(id);
      if (dotShTwo == null) {
        break missingId;
      }

      id = R.id.dot_suzhou;
      View dotSuzhou = rootView.findViewById(id);
      if (dotSuzhou == null) {
        break missingId;
      }

      id = R.id.dot_sz;
      View dotSz = rootView.findViewById(id);
      if (dotSz == null) {
        break missingId;
      }

      id = R.id.hospital_banner;
      // findViewById's generic result is cast to Banner on assignment, so a view of another type
      // at this id throws ClassCastException instead of breaking to missingId.
      Banner hospitalBanner = rootView.findViewById(id);
      if (hospitalBanner == null) {
        break missingId;
      }

      id = R.id.iv_home_map;
      AppCompatImageView ivHomeMap = rootView.findViewById(id);
      if (ivHomeMap == null) {
        break missingId;
      }

      id = R.id.layout_hospital_about;
      CardView layoutHospitalAbout = rootView.findViewById(id);
      if (layoutHospitalAbout == null) {
        break missingId;
      }

      id = R.id.pop_hk;
      AppCompatImageView popHk = rootView.findViewById(id);
      if (popHk == null) {
        break missingId;
      }

      id = R.id.pop_sh;
      AppCompatImageView popSh = rootView.findViewById(id);
      if (popSh == null) {
        break missingId;
      }

      id = R.id.pop_suzhou;
      AppCompatImageView popSuzhou = rootView.findViewById(id);
      if (popSuzhou == null) {
        break missingId;
      }

      id = R.id.pop_sz;
      AppCompatImageView popSz = rootView.findViewById(id);
      if (popSz == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a different root type throws
      // ClassCastException here.
      return new HomeMapViewBinding((FrameLayout) rootView, dotHk, dotShOne, dotShThree, dotShTwo,
          dotSuzhou, dotSz, hospitalBanner, ivHomeMap, layoutHospitalAbout, popHk, popSh,
          popSuzhou, popSz);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
