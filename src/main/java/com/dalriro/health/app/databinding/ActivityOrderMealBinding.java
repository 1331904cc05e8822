/*
 * Wraps the activity_order_meal layout, whose root is a RelativeLayout, in an object with final
 * references to a header, a RecyclerView and two LinearLayouts. inflate builds the tree and passes
 * it to bind. bind looks up each id under the root and calls the private constructor only when all
 * four are found, so every field is non-null in any instance.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityOrderMealBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so this binding fits only a tree whose root is that
   * class; any other root throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final LinearLayout emptyDataButton;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final LinearLayout emptyDataView;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final CommonHeader header;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final RecyclerView patientListView;

  private ActivityOrderMealBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyDataButton, @NonNull LinearLayout emptyDataView,
      @NonNull CommonHeader header, @NonNull RecyclerView patientListView) {
    this.rootView = rootView;
    this.emptyDataButton = emptyDataButton;
    this.emptyDataView = emptyDataView;
    this.header = header;
    this.patientListView = patientListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, so root is the layout's own root. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_order_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order emptyDataButton, emptyDataView, header, patientListView. If the
    // first two are both absent, only emptyDataButton is named in the exception, because the block
    // exits at the first null.
    missingId: {
      id = R.id.emptyDataButton;
      LinearLayout emptyDataButton = rootView.findViewById(id);
      if (emptyDataButton == null) {
        break missingId;
      }

      id = R.id.emptyDataView;
      LinearLayout emptyDataView = rootView.findViewById(id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.patientListView;
      RecyclerView patientListView = rootView.findViewById(id);
      if (patientListView == null) {
        break missingId;
      }

      return new ActivityOrderMealBinding((RelativeLayout) rootView, emptyDataButton, emptyDataView,
          header, patientListView);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
