/*
 * Gives typed access to the doctor profile layout's views and its two variables, the
 * DoctorDetailViewModel and a click listener. A concrete subclass, picked by layout id through the
 * merged mapper, hands every view to the protected constructor and implements setViewModel and
 * setLn. The inflate and bind methods are the ways to obtain it. The getters read back the
 * protected fields mViewModel and mListener, which stay null until the matching setter runs.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * A doctor's profile (R.layout.activity_doctor_detail): avatar, flag, name and title, languages, expertise, introduction, departments and clinics, follow and share, and the bottom booking and consultation cards.
 */
public abstract class ActivityDoctorDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvExpand;

  @NonNull
  public final android.widget.LinearLayout llAction;

  @NonNull
  public final androidx.cardview.widget.CardView bottomAdviceCard;

  @NonNull
  public final android.widget.TextView tvBottomButton;

  @NonNull
  public final androidx.cardview.widget.CardView bottomAppointCard;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat bottomAppointGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnLanguage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnService;

  /**
   * Both headers exist at once as separate views; this class only exposes them and sets the
   * visibility of neither.
   */
  @NonNull
  public final com.dalriro.health.app.widget.header.CommonHeader headerDefault;

  @NonNull
  public final com.dalriro.health.app.widget.header.CommonHeader headerDoctor;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintHead;

  @NonNull
  public final com.dalriro.health.app.widget.DraggableView dragView;

  @NonNull
  public final android.widget.FrameLayout flTop;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView igLanguageBg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivNationality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView igServiceBg;

  @NonNull
  public final android.widget.FrameLayout llFocus;

  @NonNull
  public final android.widget.LinearLayout llIntroduce;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScroll;

  @NonNull
  public final android.widget.TextView onlineConsultPriceText;

  @NonNull
  public final android.widget.TextView onlineConsultText;

  /**
   * This class sets no adapter on either list; callers supply one before any row shows.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDepart;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHospital;

  @NonNull
  public final android.widget.TextView tvDoctorBtn;

  @NonNull
  public final android.widget.TextView tvNameTitle;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView tvExpertDescribe;

  @NonNull
  public final android.widget.TextView tvExpertDescribeLabel;

  @NonNull
  public final android.widget.TextView tvClinicLabel;

  @NonNull
  public final android.widget.TextView tvIntroduce;

  @NonNull
  public final android.widget.TextView tvIntroduceLabel;

  @NonNull
  public final android.widget.TextView tvLanguage;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.view.View viewBg;

  /**
   * Holds the model last passed to setViewModel; it is null before that call.
   */
  @Nullable
  protected com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel mViewModel;

  /**
   * Backs the layout variable ln (BR.ln). getLn returns this field, so the variable name and the
   * field name differ.
   */
  @Nullable
  protected android.view.View.OnClickListener mListener;

  /**
   * The subclass passes all 36 views positionally in this order, so adding, removing or reordering
   * a view means changing that call as well. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected ActivityDoctorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvExpand,
      android.widget.LinearLayout llAction,
      androidx.cardview.widget.CardView bottomAdviceCard,
      android.widget.TextView tvBottomButton,
      androidx.cardview.widget.CardView bottomAppointCard,
      androidx.appcompat.widget.LinearLayoutCompat bottomAppointGroup,
      androidx.appcompat.widget.AppCompatImageView btnLanguage,
      androidx.appcompat.widget.AppCompatImageView btnService,
      com.dalriro.health.app.widget.header.CommonHeader headerDefault,
      com.dalriro.health.app.widget.header.CommonHeader headerDoctor,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      androidx.constraintlayout.widget.ConstraintLayout constraintHead,
      com.dalriro.health.app.widget.DraggableView dragView,
      android.widget.FrameLayout flTop,
      com.google.android.material.imageview.ShapeableImageView ivAvatar,
      androidx.appcompat.widget.AppCompatImageView igLanguageBg,
      androidx.appcompat.widget.AppCompatImageView ivNationality,
      androidx.appcompat.widget.AppCompatImageView igServiceBg,
      android.widget.FrameLayout llFocus,
      android.widget.LinearLayout llIntroduce,
      androidx.core.widget.NestedScrollView nestedScroll,
      android.widget.TextView onlineConsultPriceText,
      android.widget.TextView onlineConsultText,
      androidx.recyclerview.widget.RecyclerView rvDepart,
      androidx.recyclerview.widget.RecyclerView rvHospital,
      android.widget.TextView tvDoctorBtn,
      android.widget.TextView tvNameTitle,
      android.widget.TextView tvFollow,
      android.widget.TextView tvExpertDescribe,
      android.widget.TextView tvExpertDescribeLabel,
      android.widget.TextView tvClinicLabel,
      android.widget.TextView tvIntroduce,
      android.widget.TextView tvIntroduceLabel,
      android.widget.TextView tvLanguage,
      android.widget.TextView tvShare,
      android.view.View viewBg) {
    // Runs before the fields are set, as Java requires of a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExpand = tvExpand;
    this.llAction = llAction;
    this.bottomAdviceCard = bottomAdviceCard;
    this.tvBottomButton = tvBottomButton;
    this.bottomAppointCard = bottomAppointCard;
    this.bottomAppointGroup = bottomAppointGroup;
    this.btnLanguage = btnLanguage;
    this.btnService = btnService;
    this.headerDefault = headerDefault;
    this.headerDoctor = headerDoctor;
    this.clRoot = clRoot;
    this.constraintHead = constraintHead;
    this.dragView = dragView;
    this.flTop = flTop;
    this.ivAvatar = ivAvatar;
    this.igLanguageBg = igLanguageBg;
    this.ivNationality = ivNationality;
    this.igServiceBg = igServiceBg;
    this.llFocus = llFocus;
    this.llIntroduce = llIntroduce;
    this.nestedScroll = nestedScroll;
    this.onlineConsultPriceText = onlineConsultPriceText;
    this.onlineConsultText = onlineConsultText;
    this.rvDepart = rvDepart;
    this.rvHospital = rvHospital;
    this.tvDoctorBtn = tvDoctorBtn;
    this.tvNameTitle = tvNameTitle;
    this.tvFollow = tvFollow;
    this.tvExpertDescribe = tvExpertDescribe;
    this.tvExpertDescribeLabel = tvExpertDescribeLabel;
    this.tvClinicLabel = tvClinicLabel;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceLabel = tvIntroduceLabel;
    this.tvLanguage = tvLanguage;
    this.tvShare = tvShare;
    this.viewBg = viewBg;
  }

  /**
   * Abstract here, so what setting a model does lies with the subclass; getViewModel only reads
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel ViewModel);

  @Nullable
  public com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parameter is named Ln after the variable. Like setViewModel it is abstract, and getLn
   * reads mListener rather than any field named after ln.
   */
  public abstract void setLn(@Nullable android.view.View.OnClickListener Ln);

  @Nullable
  public android.view.View.OnClickListener getLn() {
    return mListener;
  }

  @NonNull
  public static ActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates R.layout.activity_doctor_detail and returns its binding. If root is
    // given, it supplies layout params, and attachToRoot decides whether the view is also added to
    // it.
    return ViewDataBinding.<ActivityDoctorDetailBinding>inflateInternal(inflater, R.layout.activity_doctor_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view's layout_ attributes get no params, so the caller sets them
    // on adding the view.
    return ViewDataBinding.<ActivityDoctorDetailBinding>inflateInternal(inflater, R.layout.activity_doctor_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDoctorDetailBinding bind(@NonNull View view) {
    return (ActivityDoctorDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_doctor_detail);
  }
}
