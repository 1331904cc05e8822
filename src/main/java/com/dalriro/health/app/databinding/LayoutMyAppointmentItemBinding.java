/*
 * Abstract binding base that holds fifteen views of one card, including a reserve button, an
 * expand arrow and label, an avatar, and name, title, skill and language text. It also holds busy
 * and selected flags, a DoctorInfoBean and a click listener. The setters for busy, selected,
 * position and the listener are abstract, and only busy and selected have getters here. With no
 * static inflate or bind methods, instances come only from a concrete subclass.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.bean.request.DoctorInfoBean;
import com.dalriro.health.app.widget.IconFont;

/**
 * Data binding base for R.layout.layout_my_appointment_item: one doctor row of the doctor list,
 * under its hospital's header.
 */
public abstract class LayoutMyAppointmentItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView mReserveButton;
    @NonNull
    public final ImageView mExpandArrow;
    @NonNull
    public final LinearLayoutCompat mCardLayout;
    @NonNull
    public final FrameLayout mClickArea;
    @NonNull
    public final ConstraintLayout mFootLayout;
    @NonNull
    public final TextView mExpandLabel;
    @NonNull
    public final ImageView mAvatarImage;
    @NonNull
    public final LinearLayoutCompat mTopLayout;
    @NonNull
    public final ConstraintLayout mRootLayout;
    @NonNull
    public final View line;
    /**
     * IconFont is an app widget type, separate from the ImageView held in mExpandArrow.
     */
    @NonNull
    public final IconFont mArrowView;
    @NonNull
    public final TextView mSkillText;
    @NonNull
    public final TextView mLangText;
    @NonNull
    public final TextView mTitleText;
    @NonNull
    public final TextView mNameText;

    /**
     * Both flags default to false until the subclass's setters run.
     */
    protected boolean mBusy;
    protected boolean mSelected;
    /**
     * No setter or getter for mDoctorInfo is declared here, so only subclasses read or write it.
     */
    @Nullable
    protected DoctorInfoBean mDoctorInfo;
    @Nullable
    protected View.OnClickListener mClickListener;

    /**
     * The fields are filled in parameter order. Many parameters share a type, for example the four
     * TextViews at the end, so a swapped argument still compiles and binds the wrong view.
     */
    protected LayoutMyAppointmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView mReserveButton, ImageView mExpandArrow, LinearLayoutCompat mCardLayout,
            FrameLayout mClickArea, ConstraintLayout mFootLayout, TextView mExpandLabel,
            ImageView mAvatarImage, LinearLayoutCompat mTopLayout, ConstraintLayout mRootLayout,
            View line, IconFont mArrowView, TextView mSkillText, TextView mLangText,
            TextView mTitleText, TextView mNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mReserveButton = mReserveButton;
        this.mExpandArrow = mExpandArrow;
        this.mCardLayout = mCardLayout;
        this.mClickArea = mClickArea;
        this.mFootLayout = mFootLayout;
        this.mExpandLabel = mExpandLabel;
        this.mAvatarImage = mAvatarImage;
        this.mTopLayout = mTopLayout;
        this.mRootLayout = mRootLayout;
        this.line = line;
        this.mArrowView = mArrowView;
        this.mSkillText = mSkillText;
        this.mLangText = mLangText;
        this.mTitleText = mTitleText;
        this.mNameText = mNameText;
    }

    public abstract void setBusy(boolean busy);

    public boolean getBusy() {
        return mBusy;
    }

    public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return mSelected;
    }

    /**
     * No field for the position is declared here; the subclass decides where it is kept.
     */
    public abstract void setPosition(int position);

    public abstract void setLn(View.OnClickListener clickListener);
}
