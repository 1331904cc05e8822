/*
 * Declares the typed data-binding class for the reservation detail layout. It holds final
 * references to the layout's views and three bindable variables (an unfolded flag, an ApptInfoBean
 * and a remark string) whose setters are abstract. Callers get an instance from a static inflate
 * or bind factory and then call the setters. A concrete subclass records what changed and later
 * pushes derived text and visibility into the views. The getters only return the last value set,
 * so each reads null until its setter has run.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.bean.ApptInfoBean;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityReservationDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView deptTipsText;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final TextView apptTipsTitle;

  @NonNull
  public final ConstraintLayout statusBlock;

  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final AppCompatTextView subheadText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout contentWrap;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final CommonHeader header;

  @NonNull
  public final AppCompatImageView icStatus;

  @NonNull
  public final View bottom;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final RecyclerView recyclerViewTask;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final AppCompatTextView statusName;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final ConstraintLayout topBlock;

  @NonNull
  public final TextView btnAddCalendar;

  /**
   * Kept as a boxed Boolean so it can be null; the concrete binding unboxes it with safeUnbox, so
   * null behaves as false.
   */
  @Bindable
  protected Boolean unfolded;

  /**
   * Null is accepted; the concrete binding then reads every value derived from it as null, false
   * or zero.
   */
  @Bindable
  protected ApptInfoBean apptInfo;

  /**
   * Shown as-is in remarkText; no other derived value depends on it.
   */
  @Bindable
  protected String remark;

  /**
   * Stores each view the subclass located in its final field. Several parameters share a type, so
   * passing them out of order would still compile but bind the wrong view. _localFieldCount is the
   * number of observable fields the base class tracks; the concrete subclass passes 0.
   */
  protected ActivityReservationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deptTipsText, RelativeLayout tipsLayout,
      TextView apptTipsTitle, ConstraintLayout statusBlock, AppCompatTextView headlineText,
      AppCompatTextView subheadText, AppCompatTextView captionText, AppCompatTextView statusText,
      ConstraintLayout clContent, ConstraintLayout contentWrap, FrameLayout flEmpty,
      CommonHeader header, AppCompatImageView icStatus, View bottom, RecyclerView recyclerViewInfo,
      RecyclerView recyclerViewTask, NestedScrollView scrollContent, TextView remarkText,
      Space spaceView, AppCompatTextView statusName, TextView subscribeText,
      ConstraintLayout topBlock, TextView btnAddCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptTipsText = deptTipsText;
    this.tipsLayout = tipsLayout;
    this.apptTipsTitle = apptTipsTitle;
    this.statusBlock = statusBlock;
    this.headlineText = headlineText;
    this.subheadText = subheadText;
    this.captionText = captionText;
    this.statusText = statusText;
    this.clContent = clContent;
    this.contentWrap = contentWrap;
    this.flEmpty = flEmpty;
    this.header = header;
    this.icStatus = icStatus;
    this.bottom = bottom;
    this.recyclerViewInfo = recyclerViewInfo;
    this.recyclerViewTask = recyclerViewTask;
    this.scrollContent = scrollContent;
    this.remarkText = remarkText;
    this.spaceView = spaceView;
    this.statusName = statusName;
    this.subscribeText = subscribeText;
    this.topBlock = topBlock;
    this.btnAddCalendar = btnAddCalendar;
  }

  /**
   * Implementations store the value and schedule a rebind; the visibility of headlineText,
   * subheadText and captionText depends on it.
   */
  public abstract void setUnfolded(@Nullable Boolean unfolded);

  @Nullable
  public Boolean getUnfolded() {
    return unfolded;
  }

  @Nullable
  public ApptInfoBean getApptInfo() {
    return apptInfo;
  }

  @Nullable
  public String getRemark() {
    return remark;
  }

  /**
   * Most derived text and visibility on the screen depends on this value, so setting it drives
   * most of a refresh.
   */
  public abstract void setApptInfo(@Nullable ApptInfoBean apptInfo);

  public abstract void setRemark(@Nullable String remark);

    /**
     * Delegates to the component-taking overload with DataBindingUtil's default component, so
     * callers need not supply one.
     */
    @NonNull
    public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_reservation_detail through ViewDataBinding, which creates the
     * binding class registered for that layout; the type argument only fixes the return type.
     */
    @NonNull
    @Deprecated
    public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReservationDetailBinding>inflateInternal(inflater, R.layout.activity_reservation_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, which leaves the caller to place the root view,
     * for example with setContentView.
     */
    @NonNull
    public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityReservationDetailBinding>inflateInternal(inflater, R.layout.activity_reservation_detail, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout, using the default component like the
     * inflate overloads.
     */
    public static ActivityReservationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReservationDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from activity_reservation_detail, whose layout
        // id is what bind looks up.
        return (ActivityReservationDetailBinding) bind(component, view, R.layout.activity_reservation_detail);
    }
}
