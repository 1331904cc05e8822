/*
 * Binds the personal-info screen layout to typed fields so callers reach its header, avatar,
 * gender and nickname views without their own lookups. Either inflate overload ends in bind, which
 * looks up each required view by ID in a fixed order. It then builds the instance through the
 * private constructor. When a view is missing, bind reports that view's resource name instead of
 * returning a half-filled binding.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityPersonalInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonHeader header;

    @NonNull
    public final AppCompatImageView ifGender;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final LinearLayout layoutAccountHeader;

    @NonNull
    public final LinearLayout layoutGender;

    @NonNull
    public final LinearLayout layoutNickname;

    @NonNull
    public final AppCompatTextView tvGender;

    @NonNull
    public final AppCompatTextView tvNickname;

    /**
     * Only bind calls this, after every lookup has succeeded, so each public field is non-null
     * once an instance exists.
     */
    private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonHeader header,
            @NonNull AppCompatImageView ifGender, @NonNull AppCompatImageView ivAvatar,
            @NonNull LinearLayout layoutAccountHeader, @NonNull LinearLayout layoutGender,
            @NonNull LinearLayout layoutNickname, @NonNull AppCompatTextView tvGender,
            @NonNull AppCompatTextView tvNickname) {
        this.rootView = rootView;
        this.header = header;
        this.ifGender = ifGender;
        this.ivAvatar = ivAvatar;
        this.layoutAccountHeader = layoutAccountHeader;
        this.layoutGender = layoutGender;
        this.layoutNickname = layoutNickname;
        this.tvGender = tvGender;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the layout's own LinearLayout root, which is the view that bind was given, not
        // any parent passed to inflate.
        return rootView;
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so layout params from a container are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attach it would return the
        // parent rather than the layout root that bind needs. Attaching is then done by hand, and
        // that requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below, while
        // success returns from inside it.
        missingId: {
            id = R.id.common_header;
            CommonHeader header = rootView.findViewById(R.id.common_header);
            if (header == null) {
                break missingId;
            }

            id = R.id.if_gender;
            AppCompatImageView ifGender = rootView.findViewById(R.id.if_gender);
            if (ifGender == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_account_header;
            LinearLayout layoutAccountHeader = rootView.findViewById(R.id.layout_account_header);
            if (layoutAccountHeader == null) {
                break missingId;
            }

            id = R.id.layout_gender;
            LinearLayout layoutGender = rootView.findViewById(R.id.layout_gender);
            if (layoutGender == null) {
                break missingId;
            }

            id = R.id.layout_nickname;
            LinearLayout layoutNickname = rootView.findViewById(R.id.layout_nickname);
            if (layoutNickname == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            AppCompatTextView tvGender = rootView.findViewById(R.id.tv_gender);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            AppCompatTextView tvNickname = rootView.findViewById(R.id.tv_nickname);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException here.
            return new ActivityPersonalInfoBinding((LinearLayout) rootView, header, ifGender,
                    ivAvatar, layoutAccountHeader, layoutGender, layoutNickname, tvGender,
                    tvNickname);
        }
        // Turns the numeric ID into its resource name, so the exception names the missing view
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
