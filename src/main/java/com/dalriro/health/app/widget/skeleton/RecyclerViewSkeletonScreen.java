/*
 * The Builder gathers the settings, and its show() both creates the screen and shows it. The
 * constructor copies count, layout, shimmer colour, angle and duration into a new SkeletonAdapter.
 * show() swaps the list's adapter for that one and, if configured, freezes the layout. hide() sets
 * back the adapter given to the builder and unfreezes. Both adapters are fixed at construction, so
 * show() and hide() can be called repeatedly.
 */
package com.dalriro.health.app.widget.skeleton;

import androidx.annotation.ColorRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows count placeholder items (the load layout, in a shimmer frame) in the list until hide(),
 * which gives the list its own adapter back.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    /**
     * Null if the builder's adapter() was never called; hide() then leaves the list with no
     * adapter.
     */
    private final RecyclerView.Adapter<?> actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean recyclerViewFrozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        skeletonAdapter = new SkeletonAdapter();
        skeletonAdapter.setItemCount(builder.itemCount);
        skeletonAdapter.setLayoutReference(builder.itemResId);
        skeletonAdapter.shimmer(builder.shimmer);
        skeletonAdapter.setShimmerColor(builder.shimmerColor);
        skeletonAdapter.setShimmerAngle(builder.shimmerAngle);
        skeletonAdapter.setShimmerDuration(builder.shimmerDuration);
        recyclerViewFrozen = builder.frozen;
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        // Freezing is skipped while the list is computing a layout, so show() during a layout pass
        // leaves the list scrollable.
        if (!recyclerView.isComputingLayout() && recyclerViewFrozen) {
            recyclerView.setLayoutFrozen(true);
        }
    }

    @Override
    public void hide() {
        recyclerView.setAdapter(actualAdapter);
        // Unfreezes unconditionally, which also clears a freeze set elsewhere.
        recyclerView.setLayoutFrozen(false);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private boolean shimmer = true;
        /**
         * Defaults: 10 placeholder items, 1000 ms shimmer, angle 20, layout frozen.
         */
        private int itemCount = 10;
        /**
         * Stays 0 unless load() is called.
         */
        private int itemResId;
        private int shimmerColor;
        private int shimmerDuration = 1000;
        private int shimmerAngle = 20;
        private boolean frozen = true;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            // Defaults to white, resolved now; color() replaces it.
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), android.R.color.white);
        }

        /** The list's own adapter, given back by hide(). */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        public Builder count(int itemCount) {
            this.itemCount = itemCount;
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

        public Builder color(@ColorRes int shimmerColor) {
            // Takes a colour resource id and resolves it at once, not a raw ARGB value.
            this.shimmerColor = ContextCompat.getColor(recyclerView.getContext(), shimmerColor);
            return this;
        }

        public Builder angle(@IntRange(from = 0, to = 30) int shimmerAngle) {
            this.shimmerAngle = shimmerAngle;
            return this;
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.itemResId = skeletonLayoutResID;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        /**
         * The returned screen is the handle for a later hide().
         */
        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
