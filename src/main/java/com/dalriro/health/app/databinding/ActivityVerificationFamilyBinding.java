/*
 * Declares the data-binding contract for the family verification screen. Five views from the
 * activity_verification_family layout are held as final fields, and a bindable view model slot is
 * kept for the generated subclass to fill. Every static factory ends in either
 * ViewDataBinding.inflateInternal or the base bind, and both are keyed by the same layout
 * resource, so callers get a concrete subclass back without naming it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.verfiction_family.VerificationFamilyViewModel;
import com.dalriro.health.app.widget.VerificationCodeEditText;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityVerificationFamilyBinding extends ViewDataBinding {

    @NonNull
    public final VerificationCodeEditText codeEditText;

    @NonNull
    public final CommonHeader header;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout familyContent;

    @NonNull
    public final AppCompatTextView confirmButton;

    /**
     * Holds the view model that the subclass reads while binding. The Impl setter writes this
     * field and also marks it dirty, so assigning the field alone would not refresh any view.
     */
    @Bindable
    protected VerificationFamilyViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The view arguments
     * arrive already resolved by the subclass and are stored unchanged.
     */
    protected ActivityVerificationFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                VerificationCodeEditText codeEditText, CommonHeader header, LinearLayout rootLayout, FrameLayout familyContent, AppCompatTextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeEditText = codeEditText;
        this.header = header;
        this.rootLayout = rootLayout;
        this.familyContent = familyContent;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static ActivityVerificationFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerificationFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. attachToRoot is passed
        // straight through, so a non-null root with true adds the inflated tree to that root.
        return ViewDataBinding.<ActivityVerificationFamilyBinding>inflateInternal(inflater, R.layout.activity_verification_family, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerificationFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerificationFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated tree stays detached and no layout params
        // are generated from a parent.
        return ViewDataBinding.<ActivityVerificationFamilyBinding>inflateInternal(inflater, R.layout.activity_verification_family, null, false, component);
    }

    public static ActivityVerificationFamilyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVerificationFamilyBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the component-first base overload with this layout id. That overload returns a
        // ViewDataBinding, so the cast narrows the result to this class.
        return (ActivityVerificationFamilyBinding) bind(component, view, R.layout.activity_verification_family);
    }
}
