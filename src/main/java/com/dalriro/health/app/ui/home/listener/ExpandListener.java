package com.dalriro.health.app.ui.home.listener;

public interface ExpandListener {
    /**
     * 展开动画
     *
     * @param titleAlpha       标题透明度
     * @param searchTopMargin  搜索控件顶部间距
     * @param titleRightMargin 标题右侧间距
     */
    void handle(int titleAlpha, int searchTopMargin, int titleRightMargin);
}
