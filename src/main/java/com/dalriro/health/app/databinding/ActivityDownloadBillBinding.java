/*
 * Holds typed references to the five named views of the activity_download_bill layout under a
 * ConstraintLayout root. Callers either inflate the layout through this class or pass an inflated
 * root to bind, which looks up each view by id and fails at once if any is absent.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Instances come only from bind after every view has been found, so none of the view fields can be
 * null.
 */
public final class ActivityDownloadBillBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final WebView pdfViewer;

  @NonNull
  public final TextView sendEmailBtn;

  private ActivityDownloadBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull TextView downloadBtn,
      @NonNull CommonHeader header, @NonNull WebView pdfViewer, @NonNull TextView sendEmailBtn) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.downloadBtn = downloadBtn;
    this.header = header;
    this.pdfViewer = pdfViewer;
    this.sendEmailBtn = sendEmailBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBillBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bottom_area;
      LinearLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.download_btn;
      TextView downloadBtn = rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pdf_viewer;
      WebView pdfViewer = rootView.findViewById(id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.send_email_btn;
      TextView sendEmailBtn = rootView.findViewById(id);
      if (sendEmailBtn == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDownloadBillBinding((ConstraintLayout) rootView, bottomArea, downloadBtn,
          header, pdfViewer, sendEmailBtn);
    }
    // Converts the numeric id to its resource name for the message, so a missing send_email_btn is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
