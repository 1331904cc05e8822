/*
 * Wraps the views of the about-us layout in typed fields, so callers do not repeat lookups. There
 * are two ways in: inflate, which always inflates the layout unattached and then adds the root to
 * the parent itself if asked, or bind, which wraps a view that is already inflated. Both paths end
 * in bind. It looks up each required id in a fixed order and throws on the first one that is
 * absent. Three of the rows are not stored as views but wrapped in their own
 * CommonHorRvItemBinding. The fields are final and set once, so a binding reflects the view tree
 * as it was when bind ran.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and mWebsite and mWechat hold nested bindings, not views, so a row's child views
   * are reached through the nested binding's own fields.
   */
  @NonNull
  public final CommonHorRvItemBinding mVersion;

  @NonNull
  public final CommonHorRvItemBinding mWebsite;

  @NonNull
  public final CommonHorRvItemBinding mWechat;

  @NonNull
  public final AppCompatImageView aboutUsLogo;

  @NonNull
  public final CommonHeader header;

  /**
   * line1 and line2 stay plain View because bind only checks that they exist and casts them to
   * nothing narrower.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView tvCopyright;

  @NonNull
  public final AppCompatTextView tvPrivacy01;

  @NonNull
  public final AppCompatTextView tvPrivacy02;

  @NonNull
  public final AppCompatTextView tvPrivacy03;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected any
   * null lookup.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aboutUsLogo, @NonNull CommonHeader header,
      @NonNull View line1, @NonNull View line2,
      @NonNull CommonHorRvItemBinding mVersion, @NonNull CommonHorRvItemBinding mWebsite,
      @NonNull CommonHorRvItemBinding mWechat,
      @NonNull AppCompatTextView tvCopyright, @NonNull AppCompatTextView tvPrivacy01,
      @NonNull AppCompatTextView tvPrivacy02, @NonNull AppCompatTextView tvPrivacy03) {
    this.rootView = rootView;
    this.mVersion = mVersion;
    this.mWebsite = mWebsite;
    this.mWechat = mWechat;
    this.aboutUsLogo = aboutUsLogo;
    this.header = header;
    this.line1 = line1;
    this.line2 = line2;
    this.tvCopyright = tvCopyright;
    this.tvPrivacy01 = tvPrivacy01;
    this.tvPrivacy02 = tvPrivacy02;
    this.tvPrivacy03 = tvPrivacy03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind, cast to ConstraintLayout there, so a layout with a
    // different root type fails with ClassCastException in bind.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout parameters have no parent to be resolved against, so
    // they are dropped and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent, not the layout root, and bind needs the layout root. The parent is still passed so
    // that the root gets proper layout parameters.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before the search, so a break leaves id naming the view that
    // was not found. For example, if about_us_logo is found but header is not, the block exits
    // with id equal to R.id.header.
    missingId: {
      id = R.id.about_us_logo;
      // findViewById searches the whole subtree under rootView. A view found under this id but of
      // another type fails the cast with ClassCastException, not with the missing-id message.
      AppCompatImageView aboutUsLogo = (AppCompatImageView) rootView.findViewById(id);
      if (aboutUsLogo == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = (CommonHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      View mVersion;
      id = R.id.mVersion;
      mVersion = rootView.findViewById(id);
      if (mVersion == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. Any exception from
      // CommonHorRvItemBinding.bind passes straight out of this method.
      CommonHorRvItemBinding binding_mVersion = CommonHorRvItemBinding.bind(mVersion);

      View mWebsite;
      id = R.id.mWebsite;
      mWebsite = rootView.findViewById(id);
      if (mWebsite == null) {
        break missingId;
      }
      CommonHorRvItemBinding binding_mWebsite = CommonHorRvItemBinding.bind(mWebsite);

      View mWechat;
      id = R.id.mWechat;
      mWechat = rootView.findViewById(id);
      if (mWechat == null) {
        break missingId;
      }
      CommonHorRvItemBinding binding_mWechat = CommonHorRvItemBinding.bind(mWechat);

      id = R.id.tv_copyright;
      AppCompatTextView tvCopyright = (AppCompatTextView) rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_privacy_01;
      AppCompatTextView tvPrivacy01 = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy01 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_02;
      AppCompatTextView tvPrivacy02 = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy02 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_03;
      AppCompatTextView tvPrivacy03 = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy03 == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups succeeded.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, aboutUsLogo, header, line1,
          line2, binding_mVersion, binding_mWebsite, binding_mWechat, tvCopyright, tvPrivacy01,
          tvPrivacy02, tvPrivacy03);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
