/*
 * Binds the loading report layout, which holds an image and a tips text under a LinearLayoutCompat
 * root. inflate always inflates without attaching, adds the view to the parent itself when asked,
 * and then calls bind. bind finds the image first and the text second. Whichever is missing first
 * stops the bind with an exception naming its resource. With both present, bind builds an instance
 * whose fields callers use to set the image and tips.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutLoadingReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ImageView ivLoadingReportImg;

  @NonNull
  public final TextView tvLoadingReportTips;

  private LayoutLoadingReportViewBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ImageView ivLoadingReportImg, @NonNull TextView tvLoadingReportTips) {
    this.rootLayout = rootLayout;
    this.ivLoadingReportImg = ivLoadingReportImg;
    this.tvLoadingReportTips = tvLoadingReportTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  /**
   * Unlike some other bindings, this one offers only this three-argument form. A caller with no
   * parent passes null with attachToParent false.
   */
  @NonNull
  public static LayoutLoadingReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. That
    // is why addView below is needed, and why bind receives the LinearLayoutCompat.
    View root = inflater.inflate(R.layout.layout_loading_report_view, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingReportViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each lookup, so breaking out of this block leaves id naming the
    // first view not found.
    missingId: {
      id = R.id.iv_loading_report_img;
      ImageView ivLoadingReportImg = rootView.findViewById(R.id.iv_loading_report_img);
      if (ivLoadingReportImg == null) {
        break missingId;
      }

      id = R.id.tv_loading_report_tips;
      TextView tvLoadingReportTips = rootView.findViewById(R.id.tv_loading_report_tips);
      if (tvLoadingReportTips == null) {
        break missingId;
      }

      // If the root view is not a LinearLayoutCompat, this cast throws a ClassCastException. That
      // only happens once both children have been found.
      return new LayoutLoadingReportViewBinding((LinearLayoutCompat) rootView, ivLoadingReportImg,
          tvLoadingReportTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
