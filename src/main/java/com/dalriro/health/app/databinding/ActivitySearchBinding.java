/*
 * Binds the views of the activity_search layout to typed fields so callers avoid repeated
 * findViewById calls. Either inflate overload builds the view tree and passes its root to bind, or
 * bind is called directly on a tree that already exists. bind looks up every required child in a
 * fixed order and throws on the first one that is absent. The search_edit and search_result_layout
 * children are wrapped in their own binding classes rather than stored as plain views.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.StatusBarHeightView;
import com.dalriro.health.app.widget.YhFlowLayoutPro;

/**
 * Every public field is final and checked as non-null in bind, so once an instance exists all of
 * its view references are set and never change.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvCancel;

  @NonNull
  public final AppCompatTextView actvSearchDiscovery;

  @NonNull
  public final AppCompatTextView actvSearchHistory;

  @NonNull
  public final ConstraintLayout clSearchKeyword;

  @NonNull
  public final FrameLayout flSearchLayout;

  @NonNull
  public final IconFont ifDelete;

  @NonNull
  public final IconFont ifRefresh;

  @NonNull
  public final ImageView ivOnlineConsult;

  @NonNull
  public final RecyclerView rvSearchTips;

  @NonNull
  public final StatusBarHeightView sbhvTitle;

  /**
   * Holds a binding for the child with id search_edit rather than the view itself; its own fields
   * come from SearchEditBinding.bind.
   */
  @NonNull
  public final SearchEditBinding searchEdit;

  @NonNull
  public final Group searchHistoryGroup;

  /**
   * Holds a binding built by ActivitySearchResultBinding.bind on the search_result_layout view,
   * which gives access to the tab layout and pager inside it.
   */
  @NonNull
  public final ActivitySearchResultBinding searchResultLayout;

  @NonNull
  public final RecyclerView tfSearchDiscovery;

  @NonNull
  public final YhFlowLayoutPro tfSearchHistory;

  /**
   * Private, so bind is the only way to create an instance, and it passes the constructor only
   * views it has already found.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvCancel, @NonNull AppCompatTextView actvSearchDiscovery,
      @NonNull AppCompatTextView actvSearchHistory, @NonNull ConstraintLayout clSearchKeyword,
      @NonNull FrameLayout flSearchLayout, @NonNull IconFont ifDelete, @NonNull IconFont ifRefresh,
      @NonNull ImageView ivOnlineConsult, @NonNull RecyclerView rvSearchTips,
      @NonNull StatusBarHeightView sbhvTitle, @NonNull SearchEditBinding searchEdit,
      @NonNull Group searchHistoryGroup, @NonNull ActivitySearchResultBinding searchResultLayout,
      @NonNull RecyclerView tfSearchDiscovery, @NonNull YhFlowLayoutPro tfSearchHistory) {
    this.rootView = rootView;
    this.actvCancel = actvCancel;
    this.actvSearchDiscovery = actvSearchDiscovery;
    this.actvSearchHistory = actvSearchHistory;
    this.clSearchKeyword = clSearchKeyword;
    this.flSearchLayout = flSearchLayout;
    this.ifDelete = ifDelete;
    this.ifRefresh = ifRefresh;
    this.ivOnlineConsult = ivOnlineConsult;
    this.rvSearchTips = rvSearchTips;
    this.sbhvTitle = sbhvTitle;
    this.searchEdit = searchEdit;
    this.searchHistoryGroup = searchHistoryGroup;
    this.searchResultLayout = searchResultLayout;
    this.tfSearchDiscovery = tfSearchDiscovery;
    this.tfSearchHistory = tfSearchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view tree's root, the same object passed to bind after its cast to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is not attached and gets no parent-generated
    // LayoutParams, so its layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent is used only to build matching
    // LayoutParams; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Set to each resource id just before its lookup, so when the block is left early it still
    // holds the id of the view that was missing.
    int id;
    // A labeled block stands in for a goto: any break skips the return and falls through to the
    // exception below, and a full pass returns the built binding.
    missingId: {
      id = R.id.actv_cancel;
      AppCompatTextView actvCancel = rootView.findViewById(R.id.actv_cancel);
      if (actvCancel == null) {
        break missingId;
      }

      id = R.id.actv_search_discovery;
      AppCompatTextView actvSearchDiscovery = rootView.findViewById(R.id.actv_search_discovery);
      if (actvSearchDiscovery == null) {
        break missingId;
      }

      id = R.id.actv_search_history;
      AppCompatTextView actvSearchHistory = rootView.findViewById(R.id.actv_search_history);
      if (actvSearchHistory == null) {
        break missingId;
      }

      id = R.id.cl_search_keyword;
      ConstraintLayout clSearchKeyword = rootView.findViewById(R.id.cl_search_keyword);
      if (clSearchKeyword == null) {
        break missingId;
      }

      id = R.id.fl_search_layout;
      FrameLayout flSearchLayout = rootView.findViewById(R.id.fl_search_layout);
      if (flSearchLayout == null) {
        break missingId;
      }

      id = R.id.if_delete;
      IconFont ifDelete = rootView.findViewById(R.id.if_delete);
      if (ifDelete == null) {
        break missingId;
      }

      id = R.id.if_refresh;
      IconFont ifRefresh = rootView.findViewById(R.id.if_refresh);
      if (ifRefresh == null) {
        break missingId;
      }

      id = R.id.iv_online_consult;
      ImageView ivOnlineConsult = rootView.findViewById(R.id.iv_online_consult);
      if (ivOnlineConsult == null) {
        break missingId;
      }

      id = R.id.rv_search_tips;
      RecyclerView rvSearchTips = rootView.findViewById(R.id.rv_search_tips);
      if (rvSearchTips == null) {
        break missingId;
      }

      id = R.id.sbhv_title;
      StatusBarHeightView sbhvTitle = rootView.findViewById(R.id.sbhv_title);
      if (sbhvTitle == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // The lookup is typed as a plain View because this child is the root of a nested layout; it
      // is wrapped in its own binding next.
      View searchEdit = rootView.findViewById(R.id.search_edit);
      if (searchEdit == null) {
        break missingId;
      }
      // A missing child inside the search_edit layout makes this nested bind throw in the same
      // way, before the remaining views here are checked.
      SearchEditBinding binding_searchEdit = SearchEditBinding.bind(searchEdit);

      id = R.id.search_history_group;
      Group searchHistoryGroup = rootView.findViewById(R.id.search_history_group);
      if (searchHistoryGroup == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      View searchResultLayout = rootView.findViewById(R.id.search_result_layout);
      if (searchResultLayout == null) {
        break missingId;
      }
      // Like search_edit, this nested layout is bound by its own class, whose bind also requires
      // the root to be a ConstraintLayout.
      ActivitySearchResultBinding binding_searchResultLayout = ActivitySearchResultBinding.bind(searchResultLayout);

      id = R.id.tf_search_discovery;
      RecyclerView tfSearchDiscovery = rootView.findViewById(R.id.tf_search_discovery);
      if (tfSearchDiscovery == null) {
        break missingId;
      }

      id = R.id.tf_search_history;
      YhFlowLayoutPro tfSearchHistory = rootView.findViewById(R.id.tf_search_history);
      if (tfSearchHistory == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type causes a
      // ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, actvCancel, actvSearchDiscovery,
          actvSearchHistory, clSearchKeyword, flSearchLayout, ifDelete, ifRefresh, ivOnlineConsult,
          rvSearchTips, sbhvTitle, binding_searchEdit, searchHistoryGroup,
          binding_searchResultLayout, tfSearchDiscovery, tfSearchHistory);
    }
    // Converts the id saved before the failed lookup into its full resource name, such as a
    // package:id/actv_cancel entry, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
