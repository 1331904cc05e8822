/*
 * Declares the typed fields and factory methods of a data binding for the department layout. The
 * work of tracking changes and running bindings is left to a subclass, through the abstract setLn
 * and the ViewDataBinding hooks. Every factory goes through ViewDataBinding.inflateInternal or
 * bind with this layout id, so the data-binding library picks the concrete class. The protected
 * constructor receives views the subclass has already located. The included layout's binding is
 * registered as a contained child, and a click-listener variable is kept in mLn, read through
 * getLn.
 */
package com.dalriro.health.app.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityDepartmentBinding extends ViewDataBinding {
    @NonNull
    public final CommonHeader commonHeader;

    /**
     * Binding of the included layout rather than a plain view; it has its own bindings and
     * lifecycle.
     */
    @NonNull
    public final IcdCtlLyBinding ctlLy;

    @NonNull
    public final ImageView noticeFinger;

    @NonNull
    public final ConstraintLayout layoutNotice;

    @NonNull
    public final RecyclerView rvDepartmentDetail;

    @NonNull
    public final RecyclerView rvDepartmentTitle;

    @NonNull
    public final AppCompatTextView searchText;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
     * fields from it.
     */
    protected ActivityDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonHeader commonHeader,
            IcdCtlLyBinding ctlLy, ImageView noticeFinger, ConstraintLayout layoutNotice,
            RecyclerView rvDepartmentDetail, RecyclerView rvDepartmentTitle, AppCompatTextView searchText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonHeader = commonHeader;
        this.ctlLy = ctlLy;
        // Makes ctlLy a contained binding of this one, so a rebind it requests is passed up to
        // this binding instead of being scheduled on its own.
        setContainedBinding(this.ctlLy);
        this.noticeFinger = noticeFinger;
        this.layoutNotice = layoutNotice;
        this.rvDepartmentDetail = rvDepartmentDetail;
        this.rvDepartmentTitle = rvDepartmentTitle;
        this.searchText = searchText;
    }

    @Deprecated
    @NonNull
    public static ActivityDepartmentBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, using the given component.
        return (ActivityDepartmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_department, null, false, component);
    }

    @NonNull
    public static ActivityDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the library's default component, so one set through
        // DataBindingUtil.setDefaultComponent applies here.
        return ActivityDepartmentBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    protected View.OnClickListener mLn;

    @Nullable
    public View.OnClickListener getLn() {
        return mLn;
    }

    /**
     * The concrete subclass decides what storing the listener does beyond holding it.
     */
    public abstract void setLn(@Nullable View.OnClickListener ln);

    @NonNull
    public static ActivityDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form with the default component; when attachToRoot is true,
        // the inflated root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding the library creates and returns here.
        return ViewDataBinding.<ActivityDepartmentBinding>inflateInternal(inflater, R.layout.activity_department, root, attachToRoot, component);
    }

    public static ActivityDepartmentBinding bind(@NonNull View view) {
        // Binds an already inflated tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDepartmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result is cast to this type.
        return (ActivityDepartmentBinding) bind(component, view, R.layout.activity_department);
    }
}
