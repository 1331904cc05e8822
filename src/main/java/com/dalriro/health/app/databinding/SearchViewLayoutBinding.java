/*
 * View binding that checks, when it binds, that the root is a LinearLayout holding a LinearLayout
 * with id search_bar and an IconFont with id search_icon. It exposes those views as fields. Every
 * inflate path ends in bind, which looks up each id under the given root. It builds the object
 * only when both views are found; otherwise it throws, naming the first id that was not found.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;

/**
 * Binding for R.layout.search_view_layout, the search bar included at the top of the discovery
 * and video screens.
 */
public final class SearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final IconFont searchIcon;

  private SearchViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchBar,
      @NonNull IconFont searchIcon) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so layout params are still taken from
    // parent while bind gets the layout's own root rather than parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out while id still holds the id that was
    // not found, so the code after the block can name it in the message.
    missingId: {
      id = R.id.search_bar;
      LinearLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      IconFont searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SearchViewLayoutBinding((LinearLayout) rootView, searchBar, searchIcon);
    }
    // getResourceName gives the full package:type/entry form, for example ending in
    // id/search_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
