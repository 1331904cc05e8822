/*
 * Holds typed references to the views of the common_header layout, whose root is a
 * StatusBarHeightView. inflate creates the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and, at the first one that is absent, throws a
 * NullPointerException naming that id's resource name. Only when every lookup succeeds does bind
 * call the private constructor, so a returned binding has all fourteen public view fields set.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.StatusBarHeightView;

public final class CommonHeaderBinding implements ViewBinding {
    /**
     * The layout's root; bind passes this same object as statusBar too.
     */
    @NonNull
    private final StatusBarHeightView rootView;

    @NonNull
    public final View headerBtmLine;

    @NonNull
    public final RelativeLayout headerContent;

    /**
     * Not looked up by id: bind casts the root view itself, so statusBar and getRoot() return the
     * same StatusBarHeightView.
     */
    @NonNull
    public final StatusBarHeightView statusBar;

    @NonNull
    public final AppCompatImageView imgLeft;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgRightTextIcon;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView textCenter;

    @NonNull
    public final TextView textLeft;

    @NonNull
    public final TextView textRight;

    @NonNull
    public final ConstraintLayout titleBarLayout;

    @NonNull
    public final AppCompatImageView titleIcon;

    @NonNull
    public final IconFont tvLeftClose;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private CommonHeaderBinding(@NonNull StatusBarHeightView rootView, @NonNull View headerBtmLine,
            @NonNull RelativeLayout headerContent, @NonNull StatusBarHeightView statusBar,
            @NonNull AppCompatImageView imgLeft, @NonNull ImageView imgRight,
            @NonNull ImageView imgRightTextIcon, @NonNull LinearLayout llLeft,
            @NonNull LinearLayout llRight, @NonNull TextView textCenter, @NonNull TextView textLeft,
            @NonNull TextView textRight, @NonNull ConstraintLayout titleBarLayout,
            @NonNull AppCompatImageView titleIcon, @NonNull IconFont tvLeftClose) {
        this.rootView = rootView;
        this.headerBtmLine = headerBtmLine;
        this.headerContent = headerContent;
        this.statusBar = statusBar;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.imgRightTextIcon = imgRightTextIcon;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.textCenter = textCenter;
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.titleBarLayout = titleBarLayout;
        this.titleIcon = titleIcon;
        this.tvLeftClose = tvLeftClose;
    }

    @Override
    @NonNull
    public StatusBarHeightView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true LayoutInflater.inflate returns the
        // parent rather than the layout's own root, and bind needs the root. Passing parent still
        // lets the inflater build layout params from it; attaching is done separately below.
        View root = inflater.inflate(R.layout.common_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after a break it names the first missing
        // view; for example, if img_left is absent the block exits with id equal to R.id.img_left.
        int id;
        // Every failed lookup breaks out of this block to the throw below; the block can only end
        // normally through its return.
        missingId: {
            id = R.id.header_btm_line;
            View headerBtmLine = rootView.findViewById(id);
            if (headerBtmLine == null) {
                break missingId;
            }

            id = R.id.header_content;
            RelativeLayout headerContent = rootView.findViewById(id);
            if (headerContent == null) {
                break missingId;
            }

            // The root must itself be a StatusBarHeightView; any other root type throws
            // ClassCastException here instead of the missing-view error.
            StatusBarHeightView statusBar = (StatusBarHeightView) rootView;

            id = R.id.img_left;
            AppCompatImageView imgLeft = rootView.findViewById(id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = rootView.findViewById(id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.img_right_text_icon;
            ImageView imgRightTextIcon = rootView.findViewById(id);
            if (imgRightTextIcon == null) {
                break missingId;
            }

            id = R.id.ll_left;
            LinearLayout llLeft = rootView.findViewById(id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = rootView.findViewById(id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.text_center;
            TextView textCenter = rootView.findViewById(id);
            if (textCenter == null) {
                break missingId;
            }

            id = R.id.text_left;
            TextView textLeft = rootView.findViewById(id);
            if (textLeft == null) {
                break missingId;
            }

            id = R.id.text_right;
            TextView textRight = rootView.findViewById(id);
            if (textRight == null) {
                break missingId;
            }

            id = R.id.title_bar_layout;
            ConstraintLayout titleBarLayout = rootView.findViewById(id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.title_icon;
            AppCompatImageView titleIcon = rootView.findViewById(id);
            if (titleIcon == null) {
                break missingId;
            }

            id = R.id.tv_left_close;
            IconFont tvLeftClose = rootView.findViewById(id);
            if (tvLeftClose == null) {
                break missingId;
            }

            // Reached only when all thirteen findViewById lookups returned non-null.
            return new CommonHeaderBinding((StatusBarHeightView) rootView, headerBtmLine,
                    headerContent, statusBar, imgLeft, imgRight, imgRightTextIcon, llLeft, llRight,
                    textCenter, textLeft, textRight, titleBarLayout, titleIcon, tvLeftClose);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
