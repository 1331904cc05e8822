package com.dalriro.health.app.appstatus;

/**
 * app环境状态
 */

public class AppStatus {
    /**
     * 回收环境
     */
    public static final int STATUS_RECYCLE = -1;
    /**
     * 正常环境
     */
    public static final int STATUS_NORMAL = 1;
}
