/*
 * Sets app-wide defaults. Each SmartRefreshLayout created afterwards gets a ZYRefreshHeader with
 * height 434 and no overscroll bounce, and load-more modules use CustomLoadMoreView. It must run
 * before such views are built.
 */
package com.dalriro.health.app.utils.third;

import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.dalriro.health.app.widget.CustomLoadMoreView;
import com.dalriro.health.app.widget.ZYRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartRefreshUtils {

    public static void setupRefreshDefaults(){
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setHeaderHeight(434.0F);
            layout.setEnableOverScrollBounce(false);
            return new ZYRefreshHeader(context);
        });
        LoadMoreModuleConfig.setDefLoadMoreView(new CustomLoadMoreView());
    }

}
