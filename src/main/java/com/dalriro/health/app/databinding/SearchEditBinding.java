/*
 * Plain view binding for R.layout.search_edit. It finds the keyword field and its clear icon by id
 * once and keeps them as final fields. inflate creates the view detached, adds it to parent if
 * asked, and passes it to bind. bind looks up each required id in turn and throws
 * NullPointerException naming the first one not found. The root is cast to LinearLayout, so the
 * layout's root must be one.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;

/**
 * Binding for R.layout.search_edit, the keyword input with its clear icon on the search screen.
 */
public final class SearchEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText acetSearch;

  @NonNull
  public final IconFont ifSearchKeywordClear;

  private SearchEditBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText acetSearch,
      @NonNull IconFont ifSearchKeywordClear) {
    this.rootView = rootView;
    this.acetSearch = acetSearch;
    this.ifSearchKeywordClear = ifSearchKeywordClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view by hand keeps root as the inflated view, which bind
    // needs. With attachToRoot true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.search_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEditBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // A break leaves this labelled block and falls through to the throw below; only the success
    // path returns inside it.
    missingId: {
      id = R.id.acet_search;
      AppCompatEditText acetSearch = rootView.findViewById(id);
      if (acetSearch == null) {
        break missingId;
      }

      id = R.id.if_search_keyword_clear;
      IconFont ifSearchKeywordClear = rootView.findViewById(id);
      if (ifSearchKeywordClear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SearchEditBinding((LinearLayout) rootView, acetSearch, ifSearchKeywordClear);
    }
    // getResourceName gives the full resource name, such as one ending in id/acet_search when the
    // field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
