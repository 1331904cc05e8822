package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with no bound views or variables.
 */
public abstract class FragmentMedicalProgressLayoutBinding extends ViewDataBinding {
  protected FragmentMedicalProgressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
