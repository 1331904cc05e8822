/*
 * Holds the views of the medical-service menu layout and builds the binding either by inflating
 * that layout or by attaching to a view that is already inflated. Both inflate overloads go
 * through ViewDataBinding.inflateInternal with the default binding component, and bind casts the
 * result of the shared bind lookup for the same layout id. The class is abstract with a protected
 * constructor, so every path ends in a subclass that fills the final view fields once.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * Binding base of the medical-service menu (activity_medical_service): the header and the menu
 * entries, one field per id in the layout, in the order ActivityMedicalServiceBindingImpl hands them
 * on. The layout has no variables.
 */
public abstract class ActivityMedicalServiceBinding extends ViewDataBinding {

    /**
     * Like every view field here, this is final and assigned only once, in the constructor, so it
     * refers to the same view for the whole life of the binding.
     */
    @NonNull
    public final CommonHeader chHeader;

    @NonNull
    public final ConstraintLayout constraintMyAppointment;

    @NonNull
    public final ConstraintLayout constraintReportQury;

    @NonNull
    public final LinearLayout linearlayout01;

    @NonNull
    public final LinearLayout linearlayout02;

    @NonNull
    public final TextView textCommercialInsuranceRights;

    @NonNull
    public final TextView textElectronicInvoice;

    @NonNull
    public final TextView textMedicalService;

    @NonNull
    public final TextView textMyAppointment;

    @NonNull
    public final TextView textMyComment;

    @NonNull
    public final TextView textMyDeclaration;

    @NonNull
    public final TextView textMySignature;

    @NonNull
    public final TextView textQuestionnaire;

    @NonNull
    public final TextView textReportQury;

    /**
     * Only a subclass can call this, passing views it has already looked up in the order the
     * parameters list them; many neighbours share a type (nine TextViews), so two swapped
     * arguments would still compile but wire the wrong view to a field.
     */
    protected ActivityMedicalServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonHeader chHeader
        , ConstraintLayout constraintMyAppointment
        , ConstraintLayout constraintReportQury
        , LinearLayout linearlayout01
        , LinearLayout linearlayout02
        , TextView textCommercialInsuranceRights
        , TextView textElectronicInvoice
        , TextView textMedicalService
        , TextView textMyAppointment
        , TextView textMyComment
        , TextView textMyDeclaration
        , TextView textMySignature
        , TextView textQuestionnaire
        , TextView textReportQury
    ) {
        // Java requires the base constructor to run first; it keeps the root view and sizes its
        // tracking of observed fields by _localFieldCount before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chHeader = chHeader;
        this.constraintMyAppointment = constraintMyAppointment;
        this.constraintReportQury = constraintReportQury;
        this.linearlayout01 = linearlayout01;
        this.linearlayout02 = linearlayout02;
        this.textCommercialInsuranceRights = textCommercialInsuranceRights;
        this.textElectronicInvoice = textElectronicInvoice;
        this.textMedicalService = textMedicalService;
        this.textMyAppointment = textMyAppointment;
        this.textMyComment = textMyComment;
        this.textMyDeclaration = textMyDeclaration;
        this.textMySignature = textMySignature;
        this.textQuestionnaire = textQuestionnaire;
        this.textReportQury = textReportQury;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, a non-null root only
     * supplies layout parameters, which is the standard LayoutInflater meaning.
     */
    @NonNull
    public static ActivityMedicalServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityMedicalServiceBinding>inflateInternal(inflater, R.layout.activity_medical_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMedicalServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attach, so the caller must add
        // getRoot() to a view hierarchy itself.
        return ViewDataBinding.<ActivityMedicalServiceBinding>inflateInternal(inflater, R.layout.activity_medical_service, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view inflated elsewhere, such as by setContentView: the inherited static bind receives
     * the default component and this layout id, and its result is cast to this type, so view must
     * be the root of an inflated activity_medical_service.
     */
    public static ActivityMedicalServiceBinding bind(@NonNull View view) {
        return (ActivityMedicalServiceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_medical_service);
    }
}
