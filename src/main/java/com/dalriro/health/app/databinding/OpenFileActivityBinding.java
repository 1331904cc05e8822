/*
 * Binds the open_file_activity layout, holding its ConstraintLayout root and nine children,
 * including a WebView from the com.tencent.smtt.sdk package and a FrameLayout. As with the
 * appointment and confirm bindings, inflate delegates to bind, which checks every ID before the
 * private constructor runs. A missing child yields a NullPointerException naming its ID, so
 * callers get either a fully populated binding or an exception.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.tencent.smtt.sdk.WebView;

public final class OpenFileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final LinearLayoutCompat llBtn;

  /**
   * Typed as com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so bind's cast throws
   * ClassCastException if the layout declares the platform class under pdf_web_view.
   */
  @NonNull
  public final WebView pdfWebView;

  @NonNull
  public final FrameLayout tbsReaderLayout;

  @NonNull
  public final TextView tvDoctorTips;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEmail;

  /**
   * viewEnd and viewStart are plain Views, taken from findViewById without a cast.
   */
  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  private OpenFileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeader header, @NonNull LinearLayoutCompat llBtn,
      @NonNull WebView pdfWebView, @NonNull FrameLayout tbsReaderLayout,
      @NonNull TextView tvDoctorTips, @NonNull TextView tvDownload,
      @NonNull TextView tvEmail, @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.header = header;
    this.llBtn = llBtn;
    this.pdfWebView = pdfWebView;
    this.tbsReaderLayout = tbsReaderLayout;
    this.tvDoctorTips = tvDoctorTips;
    this.tvDownload = tvDownload;
    this.tvEmail = tvEmail;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to the parent by hand only when asked; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.open_file_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenFileActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Nine lookups in alphabetical order of ID name; if both tv_email and view_start are missing,
    // id holds R.id.tv_email at the break and that name is reported.
    missingId: {
      id = R.id.header;
      CommonHeader header = (CommonHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayoutCompat llBtn = (LinearLayoutCompat) rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.pdf_web_view;
      WebView pdfWebView = (WebView) rootView.findViewById(id);
      if (pdfWebView == null) {
        break missingId;
      }

      id = R.id.tbs_reader_layout;
      FrameLayout tbsReaderLayout = (FrameLayout) rootView.findViewById(id);
      if (tbsReaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_doctor_tips;
      TextView tvDoctorTips = (TextView) rootView.findViewById(id);
      if (tvDoctorTips == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      // Reached only once all nine children are found; the root must be a ConstraintLayout or this
      // cast throws.
      return new OpenFileActivityBinding((ConstraintLayout) rootView, header, llBtn, pdfWebView,
          tbsReaderLayout, tvDoctorTips, tvDownload, tvEmail, viewEnd, viewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
