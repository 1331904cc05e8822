/*
 * Declares the view fields of the report query layout, its two bindable values (a
 * ReportQueryViewModel and a click listener), and static factories that inflate
 * R.layout.activity_report_query or bind to a view tree that already holds it. The fields cover
 * the header, the finish and question rows with their marquee, button and arrow views, the date
 * and desk drop filters, the patient list, the tab layout, the view pager and the count text. A
 * subclass supplies the located views through the constructor and implements setLn and the rebinds
 * that follow the bindable values.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.ui.report.viewModel.ReportQueryViewModel;
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView;
import com.dalriro.health.app.widget.MarqueeView;
import com.dalriro.health.app.widget.ZYTabLayout;
import com.dalriro.health.app.widget.filter.CommonDropFilterView;
import com.dalriro.health.app.widget.filter.EmptyFamilyView;
import com.dalriro.health.app.widget.header.CommonHeader;

public abstract class ActivityReportQueryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView checkBtn;

  @NonNull
  public final CommonHeader commonHeader;

  /**
   * The root layout is a public field here, so callers can reach it directly and the subclass
   * clears its tag through it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonDropFilterView dropDate;

  @NonNull
  public final CommonDropFilterView dropDesk;

  @NonNull
  public final EmptyFamilyView emptyFamilyView;

  @NonNull
  public final MarqueeView finishMarqueeView;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final PatientSelectRecyclerView patientRecyclerView;

  @NonNull
  public final ImageView questionArrowRight;

  @NonNull
  public final TextView questionCheckBtn;

  @NonNull
  public final MarqueeView questionMarqueeView;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final ZYTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout dropLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * Written by the subclass's setViewModel, which also schedules a rebind; the subclass observes
   * this model's reportMode and checkEnabled values.
   */
  @Bindable
  protected ReportQueryViewModel viewModel;

  /**
   * Set by setLn; the subclass attaches this listener to the finish and question rows.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The views arrive in the order the subclass casts them from its binding array, so the parameter
   * order here and the argument order there must match.
   */
  protected ActivityReportQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, TextView checkBtn, CommonHeader commonHeader,
      ConstraintLayout rootLayout, CommonDropFilterView dropDate, CommonDropFilterView dropDesk,
      EmptyFamilyView emptyFamilyView, MarqueeView finishMarqueeView, RelativeLayout finishLayout,
      CardView cardView, PatientSelectRecyclerView patientRecyclerView,
      ImageView questionArrowRight, TextView questionCheckBtn, MarqueeView questionMarqueeView,
      RelativeLayout questionLayout, ZYTabLayout tabLayout, ConstraintLayout dropLayout,
      AppCompatTextView countText, ViewFlipper viewFlipper, ViewPager2 viewPager,
      LinearLayoutCompat linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.checkBtn = checkBtn;
    this.commonHeader = commonHeader;
    this.rootLayout = rootLayout;
    this.dropDate = dropDate;
    this.dropDesk = dropDesk;
    this.emptyFamilyView = emptyFamilyView;
    this.finishMarqueeView = finishMarqueeView;
    this.finishLayout = finishLayout;
    this.cardView = cardView;
    this.patientRecyclerView = patientRecyclerView;
    this.questionArrowRight = questionArrowRight;
    this.questionCheckBtn = questionCheckBtn;
    this.questionMarqueeView = questionMarqueeView;
    this.questionLayout = questionLayout;
    this.tabLayout = tabLayout;
    this.dropLayout = dropLayout;
    this.countText = countText;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
    this.linearLayout = linearLayout;
  }

  /**
   * The subclass stores the listener in clickListener and requests a rebind.
   */
  public abstract void setLn(@Nullable View.OnClickListener clickListener);

    /**
     * Inflates into root, attaching the result only when attachToRoot is true, with the default
     * component.
     */
    @NonNull
    public static ActivityReportQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReportQueryBinding>inflateInternal(inflater, R.layout.activity_report_query, root, attachToRoot, component);
    }

    /**
     * Builds the layout without a parent, so it is not attached anywhere.
     */
    @NonNull
    public static ActivityReportQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityReportQueryBinding>inflateInternal(inflater, R.layout.activity_report_query, null, false, component);
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static ActivityReportQueryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree already inflated from activity_report_query and casts the result to this
     * type.
     */
    @Deprecated
    public static ActivityReportQueryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityReportQueryBinding) bind(component, view, R.layout.activity_report_query);
    }
}
