/*
 * Wraps the activity_personal layout, rooted in a ConstraintLayout, in an object holding its
 * header and a RecyclerView. inflate creates the tree and passes it to bind. bind finds both views
 * by id and calls the private constructor only if neither is missing, so both fields are non-null
 * in any instance.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final CommonHeader header;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final RecyclerView mPersonalRv;

  private ActivityPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeader header, @NonNull RecyclerView mPersonalRv) {
    this.rootView = rootView;
    this.header = header;
    this.mPersonalRv = mPersonalRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout root itself. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // header is checked before mPersonalRv, so if both are missing, only header is named in the
    // exception.
    missingId: {
      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mPersonalRv;
      RecyclerView mPersonalRv = rootView.findViewById(id);
      if (mPersonalRv == null) {
        break missingId;
      }

      // Runs only when both lookups returned non-null views.
      return new ActivityPersonalBinding((ConstraintLayout) rootView, header, mPersonalRv);
    }
    // id holds the id of the view that was not found, and getResourceName makes it readable for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
