/*
 * Typed base for the layout_medical_certificate_process_view binding. It holds eleven views found
 * by id: seven TextViews for step labels, status and the apply time, two ProgressBars and two
 * DashLineViews. It declares no variables, so callers set progress, text and visibility through
 * these fields directly. The static inflate and bind methods pass the default binding component to
 * the library's inflateInternal or bind for this layout.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;


/**
 * The progress view of an applied certificate (applied, doctor handling, signed), with the apply time.
 */
public abstract class LayoutMedicalCertificateProcessViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView doctorDoing;

  @NonNull
  public final android.widget.TextView firstStepText;

  @NonNull
  public final android.widget.TextView secondStepText;

  @NonNull
  public final android.widget.TextView thirdStepText;

  /**
   * leftProgress and leftProgress2 are separate bars, and each must be updated on its own.
   */
  @NonNull
  public final android.widget.ProgressBar leftProgress;

  @NonNull
  public final android.widget.ProgressBar leftProgress2;

  @NonNull
  public final android.widget.TextView signFinished;

  @NonNull
  public final android.widget.TextView tvApplyTime;

  @NonNull
  public final android.widget.TextView txtApply;

  /**
   * An app widget type, not a platform View; both line fields share this type.
   */
  @NonNull
  public final com.dalriro.health.app.widget.DashLineView viewLine;

  @NonNull
  public final com.dalriro.health.app.widget.DashLineView viewLine2;

  /**
   * Views are passed in this parameter order; callers of this constructor must keep it, since
   * every TextView argument has the same type and a swap still compiles.
   */
  protected LayoutMedicalCertificateProcessViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView doctorDoing, android.widget.TextView firstStepText, android.widget.TextView secondStepText, android.widget.TextView thirdStepText, android.widget.ProgressBar leftProgress, android.widget.ProgressBar leftProgress2, android.widget.TextView signFinished, android.widget.TextView tvApplyTime, android.widget.TextView txtApply, com.dalriro.health.app.widget.DashLineView viewLine, com.dalriro.health.app.widget.DashLineView viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doctorDoing = doctorDoing;
    this.firstStepText = firstStepText;
    this.secondStepText = secondStepText;
    this.thirdStepText = thirdStepText;
    this.leftProgress = leftProgress;
    this.leftProgress2 = leftProgress2;
    this.signFinished = signFinished;
    this.tvApplyTime = tvApplyTime;
    this.txtApply = txtApply;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static LayoutMedicalCertificateProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMedicalCertificateProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutMedicalCertificateProcessViewBinding>inflateInternal(inflater, R.layout.layout_medical_certificate_process_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMedicalCertificateProcessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMedicalCertificateProcessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<LayoutMedicalCertificateProcessViewBinding>inflateInternal(inflater, R.layout.layout_medical_certificate_process_view, null, false, component);
  }

  public static LayoutMedicalCertificateProcessViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMedicalCertificateProcessViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_medical_certificate_process_view.
    return (LayoutMedicalCertificateProcessViewBinding)bind(component, view, R.layout.layout_medical_certificate_process_view);
  }
}
