/*
 * Holds direct references to the face photo capture screen: a ConstraintLayout root with a
 * CameraView preview, a cancel label, an IconFont icon and a take-photo image. inflate builds the
 * layout and hands its root to bind. bind checks the four children in a fixed order and either
 * builds the holder or throws, naming the first id it could not find.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.otaliastudios.cameraview.CameraView;

public final class FragmentFaceCollectTakephotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  /**
   * This view is looked up under the id cancel. reserveIcon and takePhotoView likewise come from
   * the ids reserve and take_photo, not from ids that match the field names.
   */
  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final IconFont reserveIcon;

  @NonNull
  public final AppCompatImageView takePhotoView;

  private FragmentFaceCollectTakephotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull AppCompatTextView cancelView,
      @NonNull IconFont reserveIcon, @NonNull AppCompatImageView takePhotoView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.cancelView = cancelView;
    this.reserveIcon = reserveIcon;
    this.takePhotoView = takePhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceCollectTakephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, not parent. attachToParent
    // must only be true when parent is non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_face_collect_takephoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceCollectTakephotoBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.reserve;
      IconFont reserveIcon = rootView.findViewById(id);
      if (reserveIcon == null) {
        break missingId;
      }

      id = R.id.take_photo;
      AppCompatImageView takePhotoView = rootView.findViewById(id);
      if (takePhotoView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new FragmentFaceCollectTakephotoBinding((ConstraintLayout) rootView, cameraView,
          cancelView, reserveIcon, takePhotoView);
    }
    // id holds whichever lookup broke out first; for example, a missing cancel view yields
    // cancel's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
