/*
 * Gives typed access to the views of R.layout.fragment_county_select_ly. Either inflate overload
 * inflates the tree without attaching it, adds the root to parent when asked, then hands it to
 * bind. bind resolves each view by id in a fixed order and casts the root to LinearLayout. The
 * holder keeps those references in final fields, so every later access through it points at views
 * of that one inflated tree.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.alphaselectpop.SimpleSideBar;

/**
 * Binding for R.layout.fragment_county_select_ly; all eight views must exist or bind throws. Field
 * names differ from ids: closeButton is R.id.close and delete is R.id.delete.
 */
public final class FragmentCountySelectLyBinding implements ViewBinding {
  /**
   * The inflated root; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as AppCompatImageView, so the view under R.id.close must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final TextView headPart;

  @NonNull
  public final LinearLayout inputBoxContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInputBox;

  /**
   * Typed as the project's SimpleSideBar, so the view under R.id.sideBar must be that widget or a
   * subclass.
   */
  @NonNull
  public final SimpleSideBar sideBar;

  @NonNull
  public final TextView title;

  /**
   * Stores the views validated in bind and does no checking of its own.
   */
  private FragmentCountySelectLyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView delete,
      @NonNull TextView headPart, @NonNull LinearLayout inputBoxContainer,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInputBox,
      @NonNull SimpleSideBar sideBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.delete = delete;
    this.headPart = headPart;
    this.inputBoxContainer = inputBoxContainer;
    this.recyclerView = recyclerView;
    this.searchInputBox = searchInputBox;
    this.sideBar = sideBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountySelectLyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountySelectLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the LinearLayout root; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_county_select_ly, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountySelectLyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null lookup breaks out of this block with id still naming that view, bypassing the return.
    // For example, if search_input_box is missing, id is R.id.search_input_box at the error path.
    missingId: {
      id = R.id.close;
      // The lookup's generic return is assigned straight to AppCompatImageView; a view of an
      // unrelated class under this id throws ClassCastException here.
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.head_part;
      TextView headPart = rootView.findViewById(id);
      if (headPart == null) {
        break missingId;
      }

      id = R.id.input_box_container;
      LinearLayout inputBoxContainer = rootView.findViewById(id);
      if (inputBoxContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input_box;
      EditText searchInputBox = rootView.findViewById(id);
      if (searchInputBox == null) {
        break missingId;
      }

      // The id name is camelCase, unlike the other ids looked up here, and must match the layout
      // resource exactly.
      id = R.id.sideBar;
      SimpleSideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout, even
      // after all eight lookups succeed.
      return new FragmentCountySelectLyBinding((LinearLayout) rootView, closeButton, delete,
          headPart, inputBoxContainer, recyclerView, searchInputBox, sideBar, title);
    }
    // Converts the failing numeric id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
