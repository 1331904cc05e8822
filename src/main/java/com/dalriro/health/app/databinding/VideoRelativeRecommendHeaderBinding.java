/*
 * Binds a header layout under a ConstraintLayout root. It holds video title and subtitle texts, a
 * play count, collect icon, layout and text, shareLayout, momentLayout and wechatLayout, a product
 * RecyclerView, a related-recommend label and a divider. Callers inflate
 * R.layout.video_relative_recommend_header through either inflate overload, or call bind on an
 * existing tree. bind resolves twelve child views by id in resource-name order and throws
 * NullPointerException with the first missing name, so a binding that is returned never holds a
 * null field. bind only finds the product list; adapter and layout manager setup is left to the
 * caller.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class VideoRelativeRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final LinearLayout momentLayout;

  @NonNull
  public final TextView playNumText;

  @NonNull
  public final TextView relativeRecommendText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView videoSubTitleText;

  @NonNull
  public final TextView videoTitleText;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Parameters are positional, with three LinearLayouts in a row and five TextViews in a row. bind
   * must pass them in exactly this order, because a swap between views of the same type still
   * compiles.
   */
  private VideoRelativeRecommendHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shareLayout, @NonNull ImageView collectIcon,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout momentLayout,
      @NonNull LinearLayout wechatLayout, @NonNull RecyclerView productList,
      @NonNull TextView collectText, @NonNull TextView playNumText,
      @NonNull TextView relativeRecommendText, @NonNull TextView videoSubTitleText,
      @NonNull TextView videoTitleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.productList = productList;
    this.shareLayout = shareLayout;
    this.collectIcon = collectIcon;
    this.collectLayout = collectLayout;
    this.collectText = collectText;
    this.momentLayout = momentLayout;
    this.playNumText = playNumText;
    this.relativeRecommendText = relativeRecommendText;
    this.dividerView = dividerView;
    this.videoSubTitleText = videoSubTitleText;
    this.videoTitleText = videoTitleText;
    this.wechatLayout = wechatLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRelativeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRelativeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the header's own root and not the parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.video_relative_recommend_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRelativeRecommendHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is written before each lookup so a break carries the missing view's id. Order decides
    // what is reported: if both tv_collect and tv_video_title are absent, tv_collect is named
    // because it is looked up first.
    missingId: {
      id = R.id.cl_share;
      ConstraintLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView collectIcon = rootView.findViewById(id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.ll_moment;
      LinearLayout momentLayout = rootView.findViewById(id);
      if (momentLayout == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_play_num_text;
      TextView playNumText = rootView.findViewById(id);
      if (playNumText == null) {
        break missingId;
      }

      id = R.id.tv_relative_recommend;
      TextView relativeRecommendText = rootView.findViewById(id);
      if (relativeRecommendText == null) {
        break missingId;
      }

      id = R.id.tv_video_sub_title;
      TextView videoSubTitleText = rootView.findViewById(id);
      if (videoSubTitleText == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView videoTitleText = rootView.findViewById(id);
      if (videoTitleText == null) {
        break missingId;
      }

      // The divider is checked last, so a layout missing only v_divider still runs all eleven
      // earlier lookups before failing.
      id = R.id.v_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new VideoRelativeRecommendHeaderBinding((ConstraintLayout) rootView, shareLayout,
          collectIcon, collectLayout, momentLayout, wechatLayout, productList, collectText,
          playNumText, relativeRecommendText, videoSubTitleText, videoTitleText, dividerView);
    }
    // Converts the stored id into its package:type/entry name so the message names the view in
    // layout terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
