/*
 * Binds the user_agree_activity layout to typed fields: a check box, a header, four LinearLayout
 * containers and four text views. inflate builds the view tree from that layout and hands the root
 * to bind. bind resolves every child by id and either returns a complete binding or throws, naming
 * the first id that was missing. All fields are final and are assigned only in the private
 * constructor, so callers get an instance only through inflate or bind, and a returned binding
 * never has a null child field.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class UserAgreeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox acceptPolicy;

  @NonNull
  public final CommonHeader commonHeader;

  @NonNull
  public final LinearLayout itemOne;

  @NonNull
  public final LinearLayout itemTwo;

  @NonNull
  public final LinearLayout lastItemLayout;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeDetail;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvReject;

  private UserAgreeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox acceptPolicy, @NonNull CommonHeader commonHeader,
      @NonNull LinearLayout itemOne, @NonNull LinearLayout itemTwo,
      @NonNull LinearLayout lastItemLayout, @NonNull LinearLayout protocolLayout,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeDetail, @NonNull TextView tvPolicy,
      @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.acceptPolicy = acceptPolicy;
    this.commonHeader = commonHeader;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.lastItemLayout = lastItemLayout;
    this.protocolLayout = protocolLayout;
    this.tvAgree = tvAgree;
    this.tvAgreeDetail = tvAgreeDetail;
    this.tvPolicy = tvPolicy;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root receives no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static UserAgreeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added
    // here afterwards, so passing a null parent with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_agree_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from accept_policy first to tv_reject last. The final cast needs
   * the passed root to be a ConstraintLayout, otherwise ClassCastException is thrown.
   */
  @NonNull
  public static UserAgreeActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.accept_policy;
      AppCompatCheckBox acceptPolicy = rootView.findViewById(id);
      if (acceptPolicy == null) {
        break missingId;
      }

      id = R.id.commonHeader;
      CommonHeader commonHeader = rootView.findViewById(id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.item_one;
      LinearLayout itemOne = rootView.findViewById(id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      LinearLayout itemTwo = rootView.findViewById(id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.last_item_layout;
      LinearLayout lastItemLayout = rootView.findViewById(id);
      if (lastItemLayout == null) {
        break missingId;
      }

      id = R.id.protocol_layout;
      LinearLayout protocolLayout = rootView.findViewById(id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_detail;
      TextView tvAgreeDetail = rootView.findViewById(id);
      if (tvAgreeDetail == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      return new UserAgreeActivityBinding((ConstraintLayout) rootView, acceptPolicy, commonHeader,
          itemOne, itemTwo, lastItemLayout, protocolLayout, tvAgree, tvAgreeDetail, tvPolicy,
          tvReject);
    }
    // Only reachable through a break, which leaves id set to the failed lookup. For example, if
    // item_two is absent, accept_policy, commonHeader and item_one resolve, and the exception
    // message carries the item_two resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
