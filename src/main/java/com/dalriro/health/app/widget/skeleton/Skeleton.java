package com.dalriro.health.app.widget.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Entry point of the skeleton screens: a list shows placeholder items in place of its adapter's,
 * a view is swapped for a placeholder layout, until hide().
 */
public final class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
