/*
 * Wraps the drop filter view layout, a LinearLayout root that carries an arrow icon and a filter
 * name text. bind resolves icon_arrow and tv_filter_name by id, reuses the root itself as
 * llFilterView, and throws NullPointerException naming the first id it cannot find. inflate
 * creates the tree, attaches it to parent only on request, then binds it.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutDropFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final LinearLayout llFilterView;

  @NonNull
  public final AppCompatTextView tvFilterName;

  private LayoutDropFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconArrow, @NonNull LinearLayout llFilterView,
      @NonNull AppCompatTextView tvFilterName) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.llFilterView = llFilterView;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate is offered, so callers without a parent pass null and
    // false; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_drop_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropFilterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon_arrow is checked first, so when both views are absent the error reports icon_arrow.
      id = R.id.icon_arrow;
      AppCompatImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      // The root itself is the llFilterView, so no lookup can fail for it and no id is recorded.
      LinearLayout llFilterView = (LinearLayout) rootView;

      id = R.id.tv_filter_name;
      AppCompatTextView tvFilterName = rootView.findViewById(id);
      if (tvFilterName == null) {
        break missingId;
      }

      // llFilterView and root refer to the same LinearLayout instance.
      return new LayoutDropFilterViewBinding((LinearLayout) rootView, iconArrow, llFilterView,
          tvFilterName);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
