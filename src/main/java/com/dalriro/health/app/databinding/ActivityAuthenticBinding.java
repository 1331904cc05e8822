/*
 * Gives typed access to the views of the identity-authentication layout so callers need not look
 * each one up. A caller gets an instance in one of two ways: inflate builds the layout and passes
 * the new tree to bind, or bind is called on a tree that already exists. bind looks up each
 * required view by id in a fixed order. It builds the instance only when every lookup succeeds;
 * otherwise it throws with the resource name of the first id it could not find. All fields are
 * final and set once in the private constructor.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityAuthenticBinding implements ViewBinding {
    
    /**
     * Root of the bound tree; it is the same view that bind received, and it is reached only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    public final Button submitButton;
    
    @NonNull
    public final CommonHeader header;
    
    @NonNull
    public final AppCompatEditText idCardInput;
    
    @NonNull
    public final AppCompatEditText nameInput;
    
    @NonNull
    public final AppCompatImageView cameraButton;
    
    @NonNull
    public final LinearLayout idCardLayout;
    
    @NonNull
    public final LinearLayout nameLayout;
    
    @NonNull
    public final View addressLine;
    
    @NonNull
    public final AppCompatTextView phoneNumber;
    
    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private ActivityAuthenticBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull Button submitButton,
            @NonNull CommonHeader header,
            @NonNull AppCompatEditText idCardInput,
            @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatImageView cameraButton,
            @NonNull LinearLayout idCardLayout,
            @NonNull LinearLayout nameLayout,
            @NonNull View addressLine,
            @NonNull AppCompatTextView phoneNumber) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.header = header;
        this.idCardInput = idCardInput;
        this.nameInput = nameInput;
        this.cameraButton = cameraButton;
        this.idCardLayout = idCardLayout;
        this.nameLayout = nameLayout;
        this.addressLine = addressLine;
        this.phoneNumber = phoneNumber;
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ActivityAuthenticBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent until it is added to
        // one.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityAuthenticBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so that LayoutInflater still builds the
        // root's layout params from that parent; the attach itself happens below, and only when
        // requested.
        View root = inflater.inflate(R.layout.activity_authentic, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly and a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityAuthenticBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the exact view
        // that was not found.
        int id;
        // Leaves the block with the id of the first view that is not found
        missingId: {
            // Lookups run in this order and the first failure ends the chain; for example, with
            // btn_authentic_submit present and common_header absent, the message names
            // common_header even if later views are missing too.
            id = R.id.btn_authentic_submit;
            Button submitButton = (Button) rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.common_header;
            CommonHeader header = (CommonHeader) rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            id = R.id.et_id_card;
            AppCompatEditText idCardInput = (AppCompatEditText) rootView.findViewById(id);
            if (idCardInput == null) {
                break missingId;
            }
            id = R.id.et_name;
            AppCompatEditText nameInput = (AppCompatEditText) rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.iv_btn_camera;
            AppCompatImageView cameraButton = (AppCompatImageView) rootView.findViewById(id);
            if (cameraButton == null) {
                break missingId;
            }
            id = R.id.layout_id_card;
            LinearLayout idCardLayout = (LinearLayout) rootView.findViewById(id);
            if (idCardLayout == null) {
                break missingId;
            }
            id = R.id.layout_name;
            LinearLayout nameLayout = (LinearLayout) rootView.findViewById(id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.line_address_collection;
            // Looked up as a plain View, so any view type with this id is accepted.
            View addressLine = rootView.findViewById(id);
            if (addressLine == null) {
                break missingId;
            }
            id = R.id.tv_phone_number;
            AppCompatTextView phoneNumber = (AppCompatTextView) rootView.findViewById(id);
            if (phoneNumber == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a tree with a different root type fails with
            // ClassCastException even when all nine ids are found.
            return new ActivityAuthenticBinding((LinearLayout) rootView, submitButton, header, idCardInput, nameInput, cameraButton, idCardLayout, nameLayout, addressLine, phoneNumber
            );
        }
        // Reached only through break missingId; getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
