/*
 * Binds the country and region select pop layout: a LinearLayout root holding a title, close and
 * delete image views, a header text, a search input inside its container, a recycler view and a
 * SimpleSideBar. bind looks up all eight child views in a fixed order and either returns a binding
 * holding them or throws NullPointerException naming the first id it could not find. The inflate
 * overloads inflate the layout and pass the root straight to bind.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.alphaselectpop.SimpleSideBar;

public final class LayoutCountryRegionSelectPopBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.close, so the field name and the layout id differ.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView delete;

    @NonNull
    public final android.widget.TextView headPart;

    @NonNull
    public final android.widget.LinearLayout inputBoxContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.EditText searchInputBox;

    @NonNull
    public final SimpleSideBar sideBar;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public static LayoutCountryRegionSelectPopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters only for the error: with both close and title absent, the message
            // names close because it is checked first.
            id = R.id.close;
            // findViewById is generic, so each assignment casts to the declared type, and a type
            // mismatch in the layout throws ClassCastException here rather than returning null.
            androidx.appcompat.widget.AppCompatImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.delete;
            androidx.appcompat.widget.AppCompatImageView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.head_part;
            android.widget.TextView headPart = rootView.findViewById(id);
            if (headPart == null) {
                break missingId;
            }

            id = R.id.input_box_container;
            android.widget.LinearLayout inputBoxContainer = rootView.findViewById(id);
            if (inputBoxContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_input_box;
            android.widget.EditText searchInputBox = rootView.findViewById(id);
            if (searchInputBox == null) {
                break missingId;
            }

            id = R.id.sideBar;
            SimpleSideBar sideBar = rootView.findViewById(id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.title;
            android.widget.TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found; the eight final
            // fields are then set once and never change.
            return new LayoutCountryRegionSelectPopBinding((LinearLayout) rootView, closeButton, delete, headPart,
                    inputBoxContainer, recyclerView, searchInputBox, sideBar, title);
        }
        // For example, a missing search box leaves id at R.id.search_input_box, and the message
        // appends that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

        @NonNull
        public static LayoutCountryRegionSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
            // A null parent means no layout params from a container and no attachment; the caller
            // places the root.
            return inflate(inflater, null, false);
        }
        @NonNull
        public static LayoutCountryRegionSelectPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Attaching is done by addView after inflation, so with attachToParent true a null
            // parent throws NullPointerException there.
            View rootView = inflater.inflate(R.layout.layout_country_region_select_pop, parent, false);
                    if (attachToParent) {
                        parent.addView(rootView);
                    }
            return bind(rootView);
        }
    private LayoutCountryRegionSelectPopBinding(@NonNull LinearLayout rootView,
            @NonNull androidx.appcompat.widget.AppCompatImageView closeButton,
            @NonNull androidx.appcompat.widget.AppCompatImageView delete,
            @NonNull android.widget.TextView headPart,
            @NonNull android.widget.LinearLayout inputBoxContainer,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @NonNull android.widget.EditText searchInputBox, @NonNull SimpleSideBar sideBar,
            @NonNull android.widget.TextView title) {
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

}
