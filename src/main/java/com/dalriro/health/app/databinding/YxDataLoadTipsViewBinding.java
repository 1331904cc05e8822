package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

/**
 * The layout root is the parent passed to inflate, so the tip views are added straight into the
 * caller's container.
 */
public final class YxDataLoadTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentTipsText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingTipsText;

  @NonNull
  public final TextView retryButton;

  private YxDataLoadTipsViewBinding(@NonNull View rootView, @NonNull TextView contentTipsText,
      @NonNull TextView contentText, @NonNull ImageView loadingImage,
      @NonNull TextView loadingTipsText, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.contentTipsText = contentTipsText;
    this.contentText = contentText;
    this.loadingImage = loadingImage;
    this.loadingTipsText = loadingTipsText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is inflated into it and then bound from it. A null
   * parent throws before any inflation.
   */
  @NonNull
  public static YxDataLoadTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are added to parent rather than being returned as a separate root. bind
    // therefore searches parent.
    inflater.inflate(R.layout.yx_data_load_tips_view, parent);
    return bind(parent);
  }

  @NonNull
  public static YxDataLoadTipsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before the check. If a view is missing, the loop breaks out and
    // the error message names the exact resource that was missing.
    missingId: {
      id = R.id.id_tip_widget_content_tips;
      TextView contentTipsText = rootView.findViewById(id);
      if (contentTipsText == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_content_tx;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_img_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_loading_tips;
      TextView loadingTipsText = rootView.findViewById(id);
      if (loadingTipsText == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_retry_btn;
      TextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only when all five views are found.
      return new YxDataLoadTipsViewBinding(rootView, contentTipsText, contentText, loadingImage,
          loadingTipsText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null field to fail later at use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
