/*
 * Binds the data-load tips layout by looking up five child views by ID and holding them in final
 * fields. inflate puts the layout straight into parent and then binds parent itself, so the
 * binding's root is the parent passed in. bind looks up each view in turn and stops at the first
 * missing one. That view's ID is turned into its resource name and thrown in a
 * NullPointerException, so bind never returns a binding with a null view.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class YxDataLoadTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView idTipWidgetContentTips;

  @NonNull
  public final TextView idTipWidgetContentTx;

  @NonNull
  public final ImageView idTipWidgetImgLoading;

  @NonNull
  public final TextView idTipWidgetLoadingTips;

  @NonNull
  public final TextView idTipWidgetRetryBtn;

  private YxDataLoadTipsViewBinding(@NonNull View rootView, @NonNull TextView idTipWidgetContentTips,
      @NonNull TextView idTipWidgetContentTx, @NonNull ImageView idTipWidgetImgLoading,
      @NonNull TextView idTipWidgetLoadingTips, @NonNull TextView idTipWidgetRetryBtn) {
    this.rootView = rootView;
    this.idTipWidgetContentTips = idTipWidgetContentTips;
    this.idTipWidgetContentTx = idTipWidgetContentTx;
    this.idTipWidgetImgLoading = idTipWidgetImgLoading;
    this.idTipWidgetLoadingTips = idTipWidgetLoadingTips;
    this.idTipWidgetRetryBtn = idTipWidgetRetryBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YxDataLoadTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because the layout is attached to
    // parent and parent then becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent, and not the
    // returned view, is passed to bind.
    inflater.inflate(R.layout.yx_data_load_tips_view, parent);
    return bind(parent);
  }

  @NonNull
  public static YxDataLoadTipsViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID that was not
    // found.
    missingId: {
      id = R.id.id_tip_widget_content_tips;
      TextView idTipWidgetContentTips = rootView.findViewById(id);
      if (idTipWidgetContentTips == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_content_tx;
      TextView idTipWidgetContentTx = rootView.findViewById(id);
      if (idTipWidgetContentTx == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_img_loading;
      ImageView idTipWidgetImgLoading = rootView.findViewById(id);
      if (idTipWidgetImgLoading == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_loading_tips;
      TextView idTipWidgetLoadingTips = rootView.findViewById(id);
      if (idTipWidgetLoadingTips == null) {
        break missingId;
      }

      id = R.id.id_tip_widget_retry_btn;
      TextView idTipWidgetRetryBtn = rootView.findViewById(id);
      if (idTipWidgetRetryBtn == null) {
        break missingId;
      }

      return new YxDataLoadTipsViewBinding(rootView, idTipWidgetContentTips, idTipWidgetContentTx, idTipWidgetImgLoading,
          idTipWidgetLoadingTips, idTipWidgetRetryBtn);
    }
    // For example, if only the retry button is absent, id is R.id.id_tip_widget_retry_btn, and the
    // message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
