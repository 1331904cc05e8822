/*
 * Declares the binding type for the activity_self_process layout: it holds six views from that
 * layout and a bindable SelfProcessModel, and its static inflate and bind methods build instances
 * through ViewDataBinding with R.layout.activity_self_process. The overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the deprecated overloads that
 * take one. Every entry point therefore ends in inflateInternal or bind with the same layout id.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.ui.sign.viewModel.SelfProcessModel;
import com.dalriro.health.app.widget.FloatingDragView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Abstract, so every instance is a subclass; the static factories below return it typed as this
 * class.
 */
public abstract class ActivitySelfProcessBinding extends ViewDataBinding {

    @NonNull
    public final CommonHeader header;

    @NonNull
    public final EmptyFamilyView emptyFamilyView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FloatingDragView imageView;

    @NonNull
    public final PatientSelectRecyclerView patientRecyclerView;

    @NonNull
    public final View bottomView;

    @Bindable
    protected SelfProcessModel selfProcessModel;

    /**
     * Each view argument is stored unchanged in a final field; _localFieldCount goes to the base
     * class, which sizes its observer slots from it.
     */
    protected ActivitySelfProcessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonHeader header
        , EmptyFamilyView emptyFamilyView
        , FrameLayout container
        , FloatingDragView imageView
        , PatientSelectRecyclerView patientRecyclerView
        , View bottomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.emptyFamilyView = emptyFamilyView;
        this.container = container;
        this.imageView = imageView;
        this.patientRecyclerView = patientRecyclerView;
        this.bottomView = bottomView;
    }

    @NonNull
    public static ActivitySelfProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_self_process, attaching it to root only when
        // attachToRoot is true, and returns the binding for the new tree.
        return ViewDataBinding.<ActivitySelfProcessBinding>inflateInternal(inflater, R.layout.activity_self_process, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelfProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelfProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false the inflated tree stays detached, so the caller
        // must add getRoot() to a parent itself.
        return ViewDataBinding.<ActivitySelfProcessBinding>inflateInternal(inflater, R.layout.activity_self_process, null, false, component);
    }

    public static ActivitySelfProcessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelfProcessBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view tree that already exists instead of inflating one; the cast holds only
        // when view came from activity_self_process.
        return (ActivitySelfProcessBinding) bind(component, view, R.layout.activity_self_process);
    }
}
