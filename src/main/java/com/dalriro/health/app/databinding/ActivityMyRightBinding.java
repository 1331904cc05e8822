/*
 * Binds activity_my_right, rooted in a ConstraintLayout, to a notice text, a header, a
 * SmartRefreshLayout and a RecyclerView. Both inflate overloads end in bind, which checks the four
 * ids in a fixed order and builds the holder only when every one resolves. A missing view ends the
 * lookup at once with a NullPointerException that names the resource that failed.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyRightBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvNotice;

  @NonNull
  public final CommonHeader chHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMyRight;

  /**
   * Private, so a holder exists only after bind has found all four views.
   */
  private ActivityMyRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvNotice, @NonNull CommonHeader chHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMyRight) {
    this.rootView = rootView;
    this.actvNotice = actvNotice;
    this.chHeader = chHeader;
    this.refreshLayout = refreshLayout;
    this.rvMyRight = rvMyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the returned root must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, so the view returned
    // to bind is still the layout's own root.
    View root = inflater.inflate(R.layout.activity_my_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the first missing one; for
    // example, if rv_my_right alone is absent, the message names rv_my_right.
    missingId: {
      id = R.id.actv_notice;
      AppCompatTextView actvNotice = rootView.findViewById(id);
      if (actvNotice == null) {
        break missingId;
      }

      id = R.id.ch_header;
      CommonHeader chHeader = rootView.findViewById(id);
      if (chHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_right;
      RecyclerView rvMyRight = rootView.findViewById(id);
      if (rvMyRight == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's ConstraintLayout root; another type
      // throws ClassCastException.
      return new ActivityMyRightBinding((ConstraintLayout) rootView, actvNotice, chHeader,
          refreshLayout, rvMyRight);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
