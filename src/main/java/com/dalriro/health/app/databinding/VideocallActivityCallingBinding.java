/*
 * Declares typed view fields for the video call screen as a data-binding class, not a plain view
 * binding. It extends ViewDataBinding and is abstract, so instances come from the library through
 * inflateInternal or bind for R.layout.videocall_activity_calling. The one-argument and
 * three-argument inflate and the one-argument bind are the non-deprecated entry points. Each of
 * them forwards to a deprecated overload with DataBindingUtil.getDefaultComponent(), and that
 * overload calls the library. No id lookups happen here: the protected constructor receives all
 * seventeen views already resolved, along with the root and the local field count.
 */
package com.dalriro.health.app.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.message.rtc.widget.VideoDragView;

public abstract class VideocallActivityCallingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cameraImage;

  @NonNull
  public final AppCompatImageView endCallImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayoutCompat bottomPanel;

  @NonNull
  public final LinearLayoutCompat controlPanel;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final LinearLayoutCompat topPanel;

  @NonNull
  public final AppCompatImageView muteImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView speakerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final VideoDragView localVideoView;

  @NonNull
  public final VideoDragView remoteVideoView;

  /**
   * Hands the component, root and local field count to ViewDataBinding before any field is set.
   * Parameters are positional and often share a type, such as four AppCompatImageViews in a row,
   * so the caller's argument order decides which view each field gets.
   */
  protected VideocallActivityCallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cameraImage, AppCompatImageView endCallImage,
      AppCompatImageView muteImage, AppCompatImageView speakerImage,
      LinearLayoutCompat bottomPanel, LinearLayoutCompat controlPanel,
      VideoDragView localVideoView, LinearLayoutCompat topPanel, LinearLayout infoLayout,
      RelativeLayout rootLayout, AppCompatTextView hintText, AppCompatTextView nameText,
      AppCompatTextView statusText, AppCompatTextView timeText, TextView titleText,
      AppCompatTextView tipText, VideoDragView remoteVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
    this.endCallImage = endCallImage;
    this.infoLayout = infoLayout;
    this.bottomPanel = bottomPanel;
    this.controlPanel = controlPanel;
    this.hintText = hintText;
    this.topPanel = topPanel;
    this.muteImage = muteImage;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.speakerImage = speakerImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.tipText = tipText;
    this.localVideoView = localVideoView;
    this.remoteVideoView = remoteVideoView;
  }

  @NonNull
  public static VideocallActivityCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was registered with DataBindingUtil, and it may be null
    // when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideocallActivityCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach. inflateInternal builds the binding for this layout
    // id, and the explicit type argument types the result.
    return ViewDataBinding.<VideocallActivityCallingBinding>inflateInternal(inflater, R.layout.videocall_activity_calling, null, false, component);
  }

    @NonNull
    public static VideocallActivityCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same default-component lookup as the one-argument form, but with a parent and attach
        // flag passed through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideocallActivityCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag go straight to the library, which handles adding the layout
        // to root when attachToRoot is true.
        return ViewDataBinding.<VideocallActivityCallingBinding>inflateInternal(inflater, R.layout.videocall_activity_calling, root, attachToRoot, component);
    }

    public static VideocallActivityCallingBinding bind(@NonNull View view) {
        // Binds an already inflated videocall_activity_calling tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideocallActivityCallingBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind maps the layout id to a binding instance. The cast depends on that
        // mapping producing this type for R.layout.videocall_activity_calling.
        return (VideocallActivityCallingBinding) bind(component, view, R.layout.videocall_activity_calling);
    }
}
