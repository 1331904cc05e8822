/*
 * Shows shimmer placeholder screens while content loads, either over a RecyclerView using a given
 * item layout repeated eight times or over a single view. Callers keep the returned SkeletonScreen
 * and pass it back on later calls, so an existing screen is reused instead of built again.
 */
package com.dalriro.health.app.utils;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.widget.skeleton.Skeleton;
import com.dalriro.health.app.widget.skeleton.SkeletonScreen;

/**
 * 骨架屏 工具
 */
public class SkeletonScreenUtil {

    /**
     * RecyclerView 绑定骨架屏
     *
     * @param skeletonScreen SkeletonScreen
     * @param recyclerView   RecyclerView
     * @param mAdapter       BaseAdapter
     * @param layoutId       layout_skeleton_item
     * @return 骨架屏占位
     */
    public static SkeletonScreen bindRecycerView(SkeletonScreen skeletonScreen, RecyclerView recyclerView,
                                                 BaseAdapter mAdapter, @LayoutRes int layoutId) {
        // Reusing an existing screen: it is hidden and shown again and returned unchanged, so the
        // recyclerView, adapter and layoutId arguments are not used.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen.show();
            return skeletonScreen;
        }

        // The adapter is passed so the skeleton can be bound to the list's real adapter.
        return Skeleton.bind(recyclerView)
                .adapter(mAdapter)
                .load(layoutId) //加载骨骼屏的 item 布局文件。
                .duration(1000) //闪动动画的间隔时长单位毫秒
                .count(8) //骨骼屏内item的个数
                .color(android.R.color.white) //闪动动画的高亮颜色值
                .angle(30) //动画角度
                .show();
    }

    /**
     * Same reuse rule as bindRecycerView; no item count is set, since this binds a single view.
     */
    public static SkeletonScreen bindView(SkeletonScreen skeletonScreen, View view,
                                          @LayoutRes int layoutId) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen.show();
            return skeletonScreen;
        }

        return Skeleton.bind(view)
                .load(layoutId) //加载骨骼屏的 item 布局文件。
                .duration(1000) //闪动动画的间隔时长单位毫秒
                .color(android.R.color.white) //闪动动画的高亮颜色值
                .angle(30) //动画角度
                .show();
    }

    /**
     * Tolerates null, so it can be called before any skeleton was created.
     */
    public static void hide(SkeletonScreen skeletonScreen) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }
}
