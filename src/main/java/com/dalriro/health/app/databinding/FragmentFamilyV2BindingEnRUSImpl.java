package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Me tab's en-US layout carries the same views under the same ids as the default one.
 */
public class FragmentFamilyV2BindingEnRUSImpl extends FragmentFamilyV2BindingImpl {

    public FragmentFamilyV2BindingEnRUSImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
