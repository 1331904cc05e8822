/*
 * Holds typed references to the views of the nickname-editing layout so callers don't have to look
 * them up again. Both inflate overloads end in bind. Inflation never attaches the view directly;
 * it adds the view to the parent by hand only when asked. bind looks up the four required views by
 * id in a fixed order. It either builds the binding or throws an exception that names the first id
 * it could not find. bind casts the root view to ConstraintLayout, so it expects the layout's root
 * to be one.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText nickNameInput;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final IconFont clearIcon;

  private ActivityModifyNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText nickNameInput, @NonNull CommonHeader header,
      @NonNull TextView tipsText, @NonNull IconFont clearIcon) {
    this.rootView = rootView;
    this.nickNameInput = nickNameInput;
    this.header = header;
    this.tipsText = tipsText;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always gets the layout's own root back rather
    // than the parent; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after any break it still holds the id of
    // the view that failed, which the exception message then reports.
    int id;
    // Each lookup breaks out of this block on the first missing view, so control reaches the
    // return only when all four views were found.
    missingId: {
      id = R.id.etNickName;
      AppCompatEditText nickNameInput = rootView.findViewById(id);
      if (nickNameInput == null) {
        break missingId;
      }

      id = R.id.header;
      CommonHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tvClear;
      IconFont clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      return new ActivityModifyNicknameBinding((ConstraintLayout) rootView, nickNameInput, header,
          tipsText, clearIcon);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // failing view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
