/*
 * Binds the show_report_activity layout to typed fields: a header, a button row, a WebView, a
 * reader container, four text views and two plain views. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find. Every field is final and is set
 * once in the private constructor, so a binding can only be obtained through inflate or bind.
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

public final class ShowReportActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final WebView pdfWebView;

  @NonNull
  public final FrameLayout tbsReaderLayout;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMoreBtn;

  @NonNull
  public final TextView tvOpenFilm;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  private ShowReportActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeader header, @NonNull LinearLayoutCompat llBtn, @NonNull WebView pdfWebView,
      @NonNull FrameLayout tbsReaderLayout, @NonNull TextView tvDownload,
      @NonNull TextView tvEmail, @NonNull TextView tvMoreBtn, @NonNull TextView tvOpenFilm,
      @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.header = header;
    this.llBtn = llBtn;
    this.pdfWebView = pdfWebView;
    this.tbsReaderLayout = tbsReaderLayout;
    this.tvDownload = tvDownload;
    this.tvEmail = tvEmail;
    this.tvMoreBtn = tvMoreBtn;
    this.tvOpenFilm = tvOpenFilm;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ShowReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added
    // here instead, so a null parent in that case fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.show_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from header first to view_start last. The final cast requires
   * the given root itself to be a ConstraintLayout, or it throws ClassCastException.
   */
  @NonNull
  public static ShowReportActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayoutCompat llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.pdf_web_view;
      WebView pdfWebView = rootView.findViewById(id);
      if (pdfWebView == null) {
        break missingId;
      }

      id = R.id.tbs_reader_layout;
      FrameLayout tbsReaderLayout = rootView.findViewById(id);
      if (tbsReaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_more_btn;
      TextView tvMoreBtn = rootView.findViewById(id);
      if (tvMoreBtn == null) {
        break missingId;
      }

      id = R.id.tv_open_film;
      TextView tvOpenFilm = rootView.findViewById(id);
      if (tvOpenFilm == null) {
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

      return new ShowReportActivityBinding((ConstraintLayout) rootView, header, llBtn, pdfWebView,
          tbsReaderLayout, tvDownload, tvEmail, tvMoreBtn, tvOpenFilm, viewEnd, viewStart);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // tv_email is absent, the lookups for header, ll_btn, pdf_web_view, tbs_reader_layout and
    // tv_download pass, and the message names the tv_email resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
