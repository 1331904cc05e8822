/*
 * Gives typed access to the video detail screen's views through AndroidX view binding. inflate
 * builds the activity_video_detail tree, and bind resolves nine required child views by id in a
 * fixed order. If all nine are found, bind hands them with the root to the private constructor.
 * The first lookup that returns null stops the search and becomes a NullPointerException naming
 * that view's resource, so a successful binding never holds a missing view.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.BottomToolView;
import com.dalriro.health.app.widget.PrepareView;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityVideoDetailBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. bind casts the root view to ConstraintLayout, so
     * the layout's top element has to be one.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final BottomToolView toolbar;

    @NonNull
    public final CommonHeader header;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final PrepareView player;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final RecyclerView relativeRecommendList;

    @NonNull
    public final TextView publishDateText;

    @NonNull
    public final TextView publishNameText;

    @NonNull
    public final TextView followButton;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private ActivityVideoDetailBinding(@NonNull ConstraintLayout root,
                                       @NonNull BottomToolView toolbar, @NonNull CommonHeader header, @NonNull ImageView avatarImage,
                                       @NonNull PrepareView player, @NonNull FrameLayout playerContainer,
                                       @NonNull RecyclerView relativeRecommendList,
                                       @NonNull TextView publishDateText, @NonNull TextView publishNameText,
                                       @NonNull TextView followButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.header = header;
        this.avatarImage = avatarImage;
        this.player = player;
        this.playerContainer = playerContainer;
        this.relativeRecommendList = relativeRecommendList;
        this.publishDateText = publishDateText;
        this.publishNameText = publishNameText;
        this.followButton = followButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached tree: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params and the view is added explicitly below. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup leave early while id still holds the resource
        // that was missing. The code after the block runs only through a break.
        missingId:
        {
            id = R.id.btv_toolbar;
            BottomToolView toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.ch_header;
            CommonHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.player;
            PrepareView player = rootView.findViewById(id);
            if (player == null) {
                break missingId;
            }

            id = R.id.player_container;
            FrameLayout playerContainer = rootView.findViewById(id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.rv_relative_recommend;
            RecyclerView relativeRecommendList = rootView.findViewById(id);
            if (relativeRecommendList == null) {
                break missingId;
            }

            id = R.id.tv_publish_date;
            TextView publishDateText = rootView.findViewById(id);
            if (publishDateText == null) {
                break missingId;
            }

            id = R.id.tv_publish_name;
            TextView publishNameText = rootView.findViewById(id);
            if (publishNameText == null) {
                break missingId;
            }

            id = R.id.tv_to_follow;
            TextView followButton = rootView.findViewById(id);
            if (followButton == null) {
                break missingId;
            }

            return new ActivityVideoDetailBinding((ConstraintLayout) rootView, toolbar, header,
                    avatarImage, player, playerContainer, relativeRecommendList, publishDateText,
                    publishNameText, followButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. If
        // tv_to_follow were the first view absent, the message would carry that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
