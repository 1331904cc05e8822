/*
 * Binds eight child views of the bottom_tool_view layout to typed public fields: four
 * LinearLayouts, an IconFont, two TextViews and a plain View. inflate creates the layout and hands
 * the root to bind. bind resolves each id in order and constructs the binding only if every lookup
 * succeeds; otherwise it throws with the first missing id. The ConstraintLayout root is kept
 * privately and returned by getRoot.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;

public final class BottomToolViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout apptLayout;

  @NonNull
  public final LinearLayout favoritesLayout;

  @NonNull
  public final IconFont favoriteIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final LinearLayout readCountLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView tvFavorite;

  private BottomToolViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout apptLayout, @NonNull LinearLayout favoritesLayout,
      @NonNull IconFont favoriteIcon, @NonNull View line, @NonNull TextView readCount,
      @NonNull LinearLayout readCountLayout, @NonNull LinearLayout shareLayout,
      @NonNull TextView tvFavorite) {
    this.rootView = rootView;
    this.apptLayout = apptLayout;
    this.favoritesLayout = favoritesLayout;
    this.favoriteIcon = favoriteIcon;
    this.line = line;
    this.readCount = readCount;
    this.readCountLayout = readCountLayout;
    this.shareLayout = shareLayout;
    this.tvFavorite = tvFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.bottom_tool_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomToolViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.appt_layout;
      LinearLayout apptLayout = rootView.findViewById(id);
      if (apptLayout == null) {
        break missingId;
      }

      id = R.id.favorites_layout;
      LinearLayout favoritesLayout = rootView.findViewById(id);
      if (favoritesLayout == null) {
        break missingId;
      }

      // favoriteIcon is looked up by the if_favorite id; the two names differ, so search by id
      // when editing the layout.
      id = R.id.if_favorite;
      IconFont favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // Typed as plain View, so any view class in the layout satisfies this lookup.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.read_count_layout;
      LinearLayout readCountLayout = rootView.findViewById(id);
      if (readCountLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new BottomToolViewBinding((ConstraintLayout) rootView, apptLayout, favoritesLayout,
          favoriteIcon, line, readCount, readCountLayout, shareLayout, tvFavorite);
    }
    // id holds the failed lookup's id, e.g. R.id.read_count if the first four views were found,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
