/*
 * Holds typed references to the views of the fragment_home_first_vip layout, so callers can reach
 * each one without calling findViewById again. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order, casts it to
 * the declared class and hands them all to the private constructor. If any lookup returns null,
 * bind stops at that id and throws a NullPointerException naming the resource, so every binding
 * that is returned has all of its fields set. The references are final and never change after
 * construction.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.banner.Banner;
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure;
import com.dalriro.health.app.widget.treasurebox.TreasureBox;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing
 * this class.
 */
public final class FragmentHomeFirstVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RedPointTreasure apptServiceRedDot;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView ivApptService;

  @NonNull
  public final AppCompatImageView ivPrivateDoctor;

  @NonNull
  public final AppCompatImageView ivVipDoc;

  @NonNull
  public final AppCompatImageView ivVipPromotions;

  @NonNull
  public final TreasureBox layoutApptService;

  @NonNull
  public final FrameLayout layoutCaptionFirst;

  @NonNull
  public final FrameLayout layoutCaptionSecond;

  @NonNull
  public final FrameLayout layoutCaptionThird;

  @NonNull
  public final TreasureBox layoutPrivateDoctor;

  @NonNull
  public final TreasureBox layoutVipDoc;

  @NonNull
  public final TreasureBox layoutVipPromotions;

  @NonNull
  public final RedPointTreasure privateDoctorRedDot;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAccountSafe;

  @NonNull
  public final AppCompatTextView tvApptService;

  @NonNull
  public final TextView tvInfoSecurity;

  @NonNull
  public final TextView tvPrivacySafeguard;

  @NonNull
  public final AppCompatTextView tvPrivateDoctor;

  @NonNull
  public final TextView tvServiceSafeguard;

  @NonNull
  public final AppCompatTextView tvVipDoc;

  @NonNull
  public final AppCompatTextView tvVipPromotions;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final RedPointTreasure vipDocRedDot;

  @NonNull
  public final RedPointTreasure vipPromotionsRedDot;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references.
   */
  private FragmentHomeFirstVipBinding(@NonNull FrameLayout rootView,
      @NonNull RedPointTreasure apptServiceRedDot, @NonNull Banner banner,
      @NonNull AppCompatImageView ivApptService, @NonNull AppCompatImageView ivPrivateDoctor,
      @NonNull AppCompatImageView ivVipDoc, @NonNull AppCompatImageView ivVipPromotions,
      @NonNull TreasureBox layoutApptService, @NonNull FrameLayout layoutCaptionFirst,
      @NonNull FrameLayout layoutCaptionSecond, @NonNull FrameLayout layoutCaptionThird,
      @NonNull TreasureBox layoutPrivateDoctor, @NonNull TreasureBox layoutVipDoc,
      @NonNull TreasureBox layoutVipPromotions, @NonNull RedPointTreasure privateDoctorRedDot,
      @NonNull Space space, @NonNull TextView tvAccountSafe, @NonNull AppCompatTextView tvApptService,
      @NonNull TextView tvInfoSecurity, @NonNull TextView tvPrivacySafeguard,
      @NonNull AppCompatTextView tvPrivateDoctor, @NonNull TextView tvServiceSafeguard,
      @NonNull AppCompatTextView tvVipDoc, @NonNull AppCompatTextView tvVipPromotions,
      @NonNull TextView tvVipTitle, @NonNull View vLeft, @NonNull View vRight,
      @NonNull RedPointTreasure vipDocRedDot, @NonNull RedPointTreasure vipPromotionsRedDot) {
    this.rootView = rootView;
    this.apptServiceRedDot = apptServiceRedDot;
    this.banner = banner;
    this.ivApptService = ivApptService;
    this.ivPrivateDoctor = ivPrivateDoctor;
    this.ivVipDoc = ivVipDoc;
    this.ivVipPromotions = ivVipPromotions;
    this.layoutApptService = layoutApptService;
    this.layoutCaptionFirst = layoutCaptionFirst;
    this.layoutCaptionSecond = layoutCaptionSecond;
    this.layoutCaptionThird = layoutCaptionThird;
    this.layoutPrivateDoctor = layoutPrivateDoctor;
    this.layoutVipDoc = layoutVipDoc;
    this.layoutVipPromotions = layoutVipPromotions;
    this.privateDoctorRedDot = privateDoctorRedDot;
    this.space = space;
    this.tvAccountSafe = tvAccountSafe;
    this.tvApptService = tvApptService;
    this.tvInfoSecurity = tvInfoSecurity;
    this.tvPrivacySafeguard = tvPrivacySafeguard;
    this.tvPrivateDoctor = tvPrivateDoctor;
    this.tvServiceSafeguard = tvServiceSafeguard;
    this.tvVipDoc = tvVipDoc;
    this.tvVipPromotions = tvVipPromotions;
    this.tvVipTitle = tvVipTitle;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vipDocRedDot = vipDocRedDot;
    this.vipPromotionsRedDot = vipPromotionsRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFirstVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without attaching it. Attaching is done separately below, so when attachToParent is true
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_first_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFirstVipBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Java allows break on a labelled plain block. Control leaves this block either by one of
    // those breaks or by the return at its end, so the code after the block runs only when a view
    // is missing.
    missingId: {
      id = R.id.appt_service_red_dot;
      // Lookups run in the order written, which follows the id names alphabetically, and only the
      // first missing view is reported. For example, with both banner and space absent, the
      // message names banner. A view that has the id but belongs to another class throws
      // ClassCastException here instead.
      RedPointTreasure apptServiceRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (apptServiceRedDot == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_appt_service;
      AppCompatImageView ivApptService = (AppCompatImageView) rootView.findViewById(id);
      if (ivApptService == null) {
        break missingId;
      }

      id = R.id.iv_private_doctor;
      AppCompatImageView ivPrivateDoctor = (AppCompatImageView) rootView.findViewById(id);
      if (ivPrivateDoctor == null) {
        break missingId;
      }

      id = R.id.iv_vip_doc;
      AppCompatImageView ivVipDoc = (AppCompatImageView) rootView.findViewById(id);
      if (ivVipDoc == null) {
        break missingId;
      }

      id = R.id.iv_vip_promotions;
      AppCompatImageView ivVipPromotions = (AppCompatImageView) rootView.findViewById(id);
      if (ivVipPromotions == null) {
        break missingId;
      }

      id = R.id.layout_appt_service;
      TreasureBox layoutApptService = (TreasureBox) rootView.findViewById(id);
      if (layoutApptService == null) {
        break missingId;
      }

      id = R.id.layout_caption_first;
      FrameLayout layoutCaptionFirst = (FrameLayout) rootView.findViewById(id);
      if (layoutCaptionFirst == null) {
        break missingId;
      }

      id = R.id.layout_caption_second;
      FrameLayout layoutCaptionSecond = (FrameLayout) rootView.findViewById(id);
      if (layoutCaptionSecond == null) {
        break missingId;
      }

      id = R.id.layout_caption_third;
      FrameLayout layoutCaptionThird = (FrameLayout) rootView.findViewById(id);
      if (layoutCaptionThird == null) {
        break missingId;
      }

      id = R.id.layout_private_doctor;
      TreasureBox layoutPrivateDoctor = (TreasureBox) rootView.findViewById(id);
      if (layoutPrivateDoctor == null) {
        break missingId;
      }

      id = R.id.layout_vip_doc;
      TreasureBox layoutVipDoc = (TreasureBox) rootView.findViewById(id);
      if (layoutVipDoc == null) {
        break missingId;
      }

      id = R.id.layout_vip_promotions;
      TreasureBox layoutVipPromotions = (TreasureBox) rootView.findViewById(id);
      if (layoutVipPromotions == null) {
        break missingId;
      }

      id = R.id.private_doctor_red_dot;
      RedPointTreasure privateDoctorRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (privateDoctorRedDot == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_account_safe;
      TextView tvAccountSafe = (TextView) rootView.findViewById(id);
      if (tvAccountSafe == null) {
        break missingId;
      }

      id = R.id.tv_appt_service;
      AppCompatTextView tvApptService = (AppCompatTextView) rootView.findViewById(id);
      if (tvApptService == null) {
        break missingId;
      }

      id = R.id.tv_info_security;
      TextView tvInfoSecurity = (TextView) rootView.findViewById(id);
      if (tvInfoSecurity == null) {
        break missingId;
      }

      id = R.id.tv_privacy_safeguard;
      TextView tvPrivacySafeguard = (TextView) rootView.findViewById(id);
      if (tvPrivacySafeguard == null) {
        break missingId;
      }

      id = R.id.tv_private_doctor;
      AppCompatTextView tvPrivateDoctor = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivateDoctor == null) {
        break missingId;
      }

      id = R.id.tv_service_safeguard;
      TextView tvServiceSafeguard = (TextView) rootView.findViewById(id);
      if (tvServiceSafeguard == null) {
        break missingId;
      }

      id = R.id.tv_vip_doc;
      AppCompatTextView tvVipDoc = (AppCompatTextView) rootView.findViewById(id);
      if (tvVipDoc == null) {
        break missingId;
      }

      id = R.id.tv_vip_promotions;
      AppCompatTextView tvVipPromotions = (AppCompatTextView) rootView.findViewById(id);
      if (tvVipPromotions == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = (TextView) rootView.findViewById(id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.v_left;
      // Kept as a plain View, so there is no cast and a view of any class with this id is
      // accepted.
      View vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = rootView.findViewById(id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.vip_doc_red_dot;
      RedPointTreasure vipDocRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (vipDocRedDot == null) {
        break missingId;
      }

      id = R.id.vip_promotions_red_dot;
      RedPointTreasure vipPromotionsRedDot = (RedPointTreasure) rootView.findViewById(id);
      if (vipPromotionsRedDot == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The root cast to FrameLayout happens
      // here, after the lookups.
      return new FragmentHomeFirstVipBinding((FrameLayout) rootView, apptServiceRedDot, banner,
          ivApptService, ivPrivateDoctor, ivVipDoc, ivVipPromotions, layoutApptService,
          layoutCaptionFirst, layoutCaptionSecond, layoutCaptionThird, layoutPrivateDoctor,
          layoutVipDoc, layoutVipPromotions, privateDoctorRedDot, space, tvAccountSafe,
          tvApptService, tvInfoSecurity, tvPrivacySafeguard, tvPrivateDoctor, tvServiceSafeguard,
          tvVipDoc, tvVipPromotions, tvVipTitle, vLeft, vRight, vipDocRedDot, vipPromotionsRedDot);
    }
    // getResourceName gives the full name in package:type/entry form, so when the banner lookup
    // fails the name ends in id/banner. Resources come from the root view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is built or returned for a partial match. The NullPointerException message names the
    // view that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
