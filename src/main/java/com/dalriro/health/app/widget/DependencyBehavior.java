/*
 * CoordinatorLayout behavior that keeps a child near the bottom-right corner of any DraggableView
 * it depends on, 15dp in from the right and bottom edges. It recomputes the child's translation on
 * each dependency change reported by CoordinatorLayout.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalriro.health.app.utils.DensityUtils;

// 定义 DependencyBehavior 类继承自 CoordinatorLayout.Behavior<View>
public class DependencyBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * The no-argument constructor is for attaching the behavior in code; the two-argument one is
     * used when the behavior is declared in XML layout params.
     */
    public DependencyBehavior(){}

    public DependencyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // 在这里检查是否需要依赖其他视图
        // 如果 dependency 为 DraggableView 则表示对 DraggableView 存在依赖
        return dependency instanceof DraggableView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // 当 dependentView 的尺寸、位置或者可见性发生改变时调用的方法
        // 如果需要做任何更改，应该在这里实现
        // 例如，可以根据 dependentView 的变化来调整当前视图的尺寸或位置
        //相对于右下角定位
        child.setTranslationX(
                dependency.getTranslationX() + dependency.getRight() - child.getRight() - DensityUtils.dp(15)
        );
        // The translation is the dependency's translation plus the gap between the two bottoms,
        // minus 15dp. For example, a dependency bottom of 800, a child bottom of 500, no
        // translation and density 2 give 800 - 30 - 500 = 270.
        child.setTranslationY(dependency.getTranslationY() + dependency.getBottom() - DensityUtils.dp(15) - child.getBottom());
        return true; // 返回 true 表示依赖视图的变化已被处理
    }
}
