/*
 * Wraps the empty report layout, a LinearLayoutCompat root with an add button, a tips image and
 * two tips text views. bind finds the four children by id in a fixed order and returns the
 * binding, or throws NullPointerException with the resource name of the first id that fails.
 * inflate builds the tree detached, attaches it on request and binds it.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutEmptyReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatImageView tipsImage;

  @NonNull
  public final TextView tvSoundTips;

  @NonNull
  public final TextView tvTips;

  private LayoutEmptyReportViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AppCompatImageView tipsImage,
      @NonNull TextView tvSoundTips, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.tipsImage = tipsImage;
    this.tvSoundTips = tvSoundTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyReportViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // The field is tipsImage but the layout id is image_tips, so renaming either side must keep
      // this lookup in step.
      id = R.id.image_tips;
      AppCompatImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.tv_sound_tips;
      TextView tvSoundTips = rootView.findViewById(id);
      if (tvSoundTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; tvSoundTips and tvTips share a type, so swapping
      // them would compile and bind the wrong text.
      return new LayoutEmptyReportViewBinding((LinearLayoutCompat) rootView, btnAdd, tipsImage,
          tvSoundTips, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
