/*
 * Gives typed access to the VIP login success screen through AndroidX view binding. inflate builds
 * activity_vip_login_success, and bind looks up three required views in order. If one is absent,
 * bind throws a NullPointerException with the resource name of the first missing view. Otherwise
 * the private constructor stores all three views.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.StatusBarHeightView;

public final class ActivityVipLoginSuccessBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Resolved from the center_layout id and typed as AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView centerImage;

    /**
     * Resolved from common_header as a StatusBarHeightView, not as the CommonHeader type used by
     * the header fields of the other screens here.
     */
    @NonNull
    public final StatusBarHeightView commonHeader;

    @NonNull
    public final AppCompatImageView logoImage;

    private ActivityVipLoginSuccessBinding(@NonNull ConstraintLayout root,
                                           @NonNull AppCompatImageView centerImage,
                                           @NonNull StatusBarHeightView commonHeader,
                                           @NonNull AppCompatImageView logoImage) {
        this.root = root;
        this.centerImage = centerImage;
        this.commonHeader = commonHeader;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityVipLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. Attachment happens through addView
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_vip_login_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipLoginSuccessBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so the failure message after the block names the
        // view that caused the break.
        missingId:
        {
            id = R.id.center_layout;
            AppCompatImageView centerImage = rootView.findViewById(id);
            if (centerImage == null) {
                break missingId;
            }

            id = R.id.common_header;
            StatusBarHeightView commonHeader = rootView.findViewById(id);
            if (commonHeader == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            // This cast succeeds only when the layout's root is a ConstraintLayout.
            return new ActivityVipLoginSuccessBinding((ConstraintLayout) rootView, centerImage,
                    commonHeader, logoImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
