/*
 * Gives typed access to the header and the two text views of the authentication-success layout.
 * inflate builds the layout and passes the tree to bind. bind finds the three views by id in order
 * and either builds the instance or throws with the resource name of the first id not found.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityAuthenticationSuccessBinding implements ViewBinding {
    
    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    public final CommonHeader header;
    
    @NonNull
    public final AppCompatTextView idCardText;
    
    @NonNull
    public final AppCompatTextView nameText;
    
    private ActivityAuthenticationSuccessBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CommonHeader header,
            @NonNull AppCompatTextView idCardText,
            @NonNull AppCompatTextView nameText) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.idCardText = idCardText;
        this.nameText = nameText;
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ActivityAuthenticationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ActivityAuthenticationSuccessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params; attaching is left to the flag
        // below.
        View root = inflater.inflate(R.layout.activity_authentication_success, parent, false);
        // A true flag with a null parent makes addView run on null and throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ActivityAuthenticationSuccessBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the exception below names the view that stopped the chain.
        int id;
        // Leaves the block with the id of the first view that is not found
        missingId: {
            // The order is common_header, tv_id_card, then tv_name; only the first absent one is
            // reported.
            id = R.id.common_header;
            CommonHeader header = (CommonHeader) rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            id = R.id.tv_id_card;
            AppCompatTextView idCardText = (AppCompatTextView) rootView.findViewById(id);
            if (idCardText == null) {
                break missingId;
            }
            id = R.id.tv_name;
            AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityAuthenticationSuccessBinding((LinearLayout) rootView, header, idCardText, nameText
            );
        }
        // Reached only via break, with id still set to the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
