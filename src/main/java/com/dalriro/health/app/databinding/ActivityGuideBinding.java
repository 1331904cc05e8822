/*
 * Gives typed access to 23 child views of the activity_guide layout plus its ConstraintLayout
 * root. Among them are a TextureVideoView, agree and reject texts, seven numbered En/Zh content
 * pairs and an En/Zh title pair. The inflate overloads inflate that layout and pass its root to
 * bind. bind looks up every view by id in declaration order, stops at the first one missing and
 * throws with its resource name; otherwise it builds the instance through the private constructor.
 * Because bind either returns a complete binding or throws, callers can use any field without null
 * checks.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.TextureVideoView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionLayout;

  /**
   * Bound from R.id.backgroundVideoView, not from an id matching the field name.
   */
  @NonNull
  public final TextureVideoView backgroundVideo;

  /**
   * Bound from R.id.setOutButton, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView rejectText;

  /**
   * The seven numbered content pairs and the title pair are each two separate TextViews, and bind
   * requires all sixteen of them to exist.
   */
  @NonNull
  public final TextView userAgreeContent1En;

  @NonNull
  public final TextView userAgreeContent1Zh;

  @NonNull
  public final TextView userAgreeContent2En;

  @NonNull
  public final TextView userAgreeContent2Zh;

  @NonNull
  public final TextView userAgreeContent3En;

  @NonNull
  public final TextView userAgreeContent3Zh;

  @NonNull
  public final TextView userAgreeContent4En;

  @NonNull
  public final TextView userAgreeContent4Zh;

  @NonNull
  public final TextView userAgreeContent5En;

  @NonNull
  public final TextView userAgreeContent5Zh;

  @NonNull
  public final TextView userAgreeContent6En;

  @NonNull
  public final TextView userAgreeContent6Zh;

  @NonNull
  public final TextView userAgreeContent7En;

  @NonNull
  public final TextView userAgreeContent7Zh;

  /**
   * This RelativeLayout is looked up after all fourteen content texts, so a missing content view
   * is reported before a missing container.
   */
  @NonNull
  public final RelativeLayout userAgreeLayout;

  @NonNull
  public final TextView userAgreeTitleEn;

  @NonNull
  public final TextView userAgreeTitleZh;

  /**
   * Checked last in bind, so its absence is reported only if every other view was found.
   */
  @NonNull
  public final LinearLayout userButtonLayout;

  /**
   * Takes 24 arguments in field order, 18 of them TextViews. The call in bind must keep the same
   * order, because a swapped pair of TextViews still compiles but puts text in the wrong view.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionLayout, @NonNull TextureVideoView backgroundVideo,
      @NonNull ImageView skipButton, @NonNull TextView agreeText, @NonNull TextView rejectText,
      @NonNull TextView userAgreeContent1En, @NonNull TextView userAgreeContent1Zh,
      @NonNull TextView userAgreeContent2En, @NonNull TextView userAgreeContent2Zh,
      @NonNull TextView userAgreeContent3En, @NonNull TextView userAgreeContent3Zh,
      @NonNull TextView userAgreeContent4En, @NonNull TextView userAgreeContent4Zh,
      @NonNull TextView userAgreeContent5En, @NonNull TextView userAgreeContent5Zh,
      @NonNull TextView userAgreeContent6En, @NonNull TextView userAgreeContent6Zh,
      @NonNull TextView userAgreeContent7En, @NonNull TextView userAgreeContent7Zh,
      @NonNull RelativeLayout userAgreeLayout, @NonNull TextView userAgreeTitleEn,
      @NonNull TextView userAgreeTitleZh, @NonNull LinearLayout userButtonLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backgroundVideo = backgroundVideo;
    this.skipButton = skipButton;
    this.agreeText = agreeText;
    this.rejectText = rejectText;
    this.userAgreeContent1En = userAgreeContent1En;
    this.userAgreeContent1Zh = userAgreeContent1Zh;
    this.userAgreeContent2En = userAgreeContent2En;
    this.userAgreeContent2Zh = userAgreeContent2Zh;
    this.userAgreeContent3En = userAgreeContent3En;
    this.userAgreeContent3Zh = userAgreeContent3Zh;
    this.userAgreeContent4En = userAgreeContent4En;
    this.userAgreeContent4Zh = userAgreeContent4Zh;
    this.userAgreeContent5En = userAgreeContent5En;
    this.userAgreeContent5Zh = userAgreeContent5Zh;
    this.userAgreeContent6En = userAgreeContent6En;
    this.userAgreeContent6Zh = userAgreeContent6Zh;
    this.userAgreeContent7En = userAgreeContent7En;
    this.userAgreeContent7Zh = userAgreeContent7Zh;
    this.userAgreeLayout = userAgreeLayout;
    this.userAgreeTitleEn = userAgreeTitleEn;
    this.userAgreeTitleZh = userAgreeTitleZh;
    this.userButtonLayout = userButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout attributes are not
    // applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so bind receives the inflated root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this block leaves it naming the absent
    // view. A view that exists but has another class makes the typed assignment throw
    // ClassCastException instead.
    missingId: {
      id = R.id.actionLayout;
      FrameLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.backgroundVideoView;
      TextureVideoView backgroundVideo = rootView.findViewById(id);
      if (backgroundVideo == null) {
        break missingId;
      }

      id = R.id.setOutButton;
      ImageView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView rejectText = rootView.findViewById(id);
      if (rejectText == null) {
        break missingId;
      }

      id = R.id.userAgreeContent1En;
      TextView userAgreeContent1En = rootView.findViewById(id);
      if (userAgreeContent1En == null) {
        break missingId;
      }

      id = R.id.userAgreeContent1Zh;
      TextView userAgreeContent1Zh = rootView.findViewById(id);
      if (userAgreeContent1Zh == null) {
        break missingId;
      }

      id = R.id.userAgreeContent2En;
      TextView userAgreeContent2En = rootView.findViewById(id);
      if (userAgreeContent2En == null) {
        break missingId;
      }

      id = R.id.userAgreeContent2Zh;
      TextView userAgreeContent2Zh = rootView.findViewById(id);
      if (userAgreeContent2Zh == null) {
        break missingId;
      }

      id = R.id.userAgreeContent3En;
      TextView userAgreeContent3En = rootView.findViewById(id);
      if (userAgreeContent3En == null) {
        break missingId;
      }

      // If only userAgreeContent3Zh is absent, the search stops here with id holding
      // R.id.userAgreeContent3Zh, and the eight lookups after it never run.
      id = R.id.userAgreeContent3Zh;
      TextView userAgreeContent3Zh = rootView.findViewById(id);
      if (userAgreeContent3Zh == null) {
        break missingId;
      }

      id = R.id.userAgreeContent4En;
      TextView userAgreeContent4En = rootView.findViewById(id);
      if (userAgreeContent4En == null) {
        break missingId;
      }

      id = R.id.userAgreeContent4Zh;
      TextView userAgreeContent4Zh = rootView.findViewById(id);
      if (userAgreeContent4Zh == null) {
        break missingId;
      }

      id = R.id.userAgreeContent5En;
      TextView userAgreeContent5En = rootView.findViewById(id);
      if (userAgreeContent5En == null) {
        break missingId;
      }

      id = R.id.userAgreeContent5Zh;
      TextView userAgreeContent5Zh = rootView.findViewById(id);
      if (userAgreeContent5Zh == null) {
        break missingId;
      }

      id = R.id.userAgreeContent6En;
      TextView userAgreeContent6En = rootView.findViewById(id);
      if (userAgreeContent6En == null) {
        break missingId;
      }

      id = R.id.userAgreeContent6Zh;
      TextView userAgreeContent6Zh = rootView.findViewById(id);
      if (userAgreeContent6Zh == null) {
        break missingId;
      }

      id = R.id.userAgreeContent7En;
      TextView userAgreeContent7En = rootView.findViewById(id);
      if (userAgreeContent7En == null) {
        break missingId;
      }

      id = R.id.userAgreeContent7Zh;
      TextView userAgreeContent7Zh = rootView.findViewById(id);
      if (userAgreeContent7Zh == null) {
        break missingId;
      }

      id = R.id.userAgreeLayout;
      RelativeLayout userAgreeLayout = rootView.findViewById(id);
      if (userAgreeLayout == null) {
        break missingId;
      }

      id = R.id.userAgreeTitleEn;
      TextView userAgreeTitleEn = rootView.findViewById(id);
      if (userAgreeTitleEn == null) {
        break missingId;
      }

      id = R.id.userAgreeTitleZh;
      TextView userAgreeTitleZh = rootView.findViewById(id);
      if (userAgreeTitleZh == null) {
        break missingId;
      }

      id = R.id.userButtonLayout;
      LinearLayout userButtonLayout = rootView.findViewById(id);
      if (userButtonLayout == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. Casting the root throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, actionLayout, backgroundVideo,
          skipButton, agreeText, rejectText, userAgreeContent1En, userAgreeContent1Zh,
          userAgreeContent2En, userAgreeContent2Zh, userAgreeContent3En, userAgreeContent3Zh,
          userAgreeContent4En, userAgreeContent4Zh, userAgreeContent5En, userAgreeContent5Zh,
          userAgreeContent6En, userAgreeContent6Zh, userAgreeContent7En, userAgreeContent7Zh,
          userAgreeLayout, userAgreeTitleEn, userAgreeTitleZh, userButtonLayout);
    }
    // getResourceName expands the failing id into its full resource name, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
