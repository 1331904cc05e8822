/*
 * show() inflates a fresh placeholder on every call and hands it to the ViewReplacer. The
 * placeholder is either the load layout alone or that layout wrapped in a ShimmerLayout whose
 * animation follows window attachment. hide() stops the shimmer of the current placeholder and
 * asks the replacer to put the original view back. The Builder's show() creates the screen and
 * shows it at once, and the returned object is the handle for hide().
 */
package com.dalriro.health.app.widget.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.dalriro.health.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Puts the load layout (in a shimmer frame) where the view stands, until hide() puts the view
 * back.
 */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final ViewReplacer viewReplacer;
    private final View actualView;
    /**
     * Zero unless the builder's load() was called.
     */
    private final int skeletonResID;
    private final int shimmerColor;
    private final boolean shimmer;
    private final int shimmerDuration;
    private final int shimmerAngle;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        skeletonResID = builder.skeletonLayoutResID;
        shimmer = builder.shimmer;
        shimmerDuration = builder.shimmerDuration;
        shimmerAngle = builder.shimmerAngle;
        shimmerColor = builder.shimmerColor;
        viewReplacer = new ViewReplacer(builder.view);
    }

    private View generateSkeletonLoadingView() {
        // The parent is used only so inflation builds matching layout params; nothing is attached
        // here, because attachToRoot is false.
        ViewGroup parent = (ViewGroup) actualView.getParent();
        LayoutInflater inflater = LayoutInflater.from(actualView.getContext());
        if (!shimmer) {
            // Without shimmer, the load layout itself is the placeholder.
            return inflater.inflate(skeletonResID, parent, false);
        }
        // The frame comes from default_shimmer_layout and is cast to ShimmerLayout.
        ShimmerLayout shimmerLayout = (ShimmerLayout) inflater.inflate(R.layout.default_shimmer_layout, parent, false);
        shimmerLayout.setShimmerColor(shimmerColor);
        shimmerLayout.setShimmerAngle(shimmerAngle);
        shimmerLayout.setShimmerAnimationDuration(shimmerDuration);
        View innerView = inflater.inflate(skeletonResID, shimmerLayout, false);
        // The frame takes the inner layout's params, so it is sized in the parent as the load
        // layout would be.
        ViewGroup.LayoutParams lp = innerView.getLayoutParams();
        if (lp != null) {
            shimmerLayout.setLayoutParams(lp);
        }
        shimmerLayout.addView(innerView);
        // Animation follows attachment: it starts when the frame is attached and stops when it is
        // detached.
        shimmerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shimmerLayout.startShimmerAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                shimmerLayout.stopShimmerAnimation();
            }
        });
        // Also started immediately, before the frame is attached.
        shimmerLayout.startShimmerAnimation();
        return shimmerLayout;
    }

    @Override
    public void show() {
        View skeletonLoadingView = generateSkeletonLoadingView();
        if (skeletonLoadingView != null) {
            viewReplacer.replace(skeletonLoadingView);
        }
    }

    @Override
    public void hide() {
        // Stops the animation before the placeholder is removed.
        if (viewReplacer.getTargetView() instanceof ShimmerLayout) {
            ((ShimmerLayout) viewReplacer.getTargetView()).stopShimmerAnimation();
        }
        viewReplacer.restore();
    }

    public static class Builder {
        private final View view;
        private int skeletonLayoutResID;
        private boolean shimmer = true;
        private int shimmerColor;
        private int shimmerDuration = 1000;
        private int shimmerAngle = 20;

        public Builder(View view) {
            this.view = view;
            // Defaults to white; color() resolves a resource in its place.
            this.shimmerColor = ContextCompat.getColor(view.getContext(), android.R.color.white);
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.skeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        public Builder color(@ColorRes int shimmerColor) {
            this.shimmerColor = ContextCompat.getColor(view.getContext(), shimmerColor);
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            this.shimmerDuration = shimmerDuration;
            return this;
        }

        public Builder angle(@IntRange(from = 0, to = 30) int shimmerAngle) {
            this.shimmerAngle = shimmerAngle;
            return this;
        }

        /**
         * Creates and shows the screen in one call.
         */
        public ViewSkeletonScreen show() {
            ViewSkeletonScreen skeletonScreen = new ViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}
