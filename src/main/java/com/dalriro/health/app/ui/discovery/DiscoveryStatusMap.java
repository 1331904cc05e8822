/*
 * Maps each Status constant's ordinal to a fixed case number so code can branch on a Status with
 * an int switch: SUCCESS gives 1, ERROR 2 and LOADING 3, in two identical arrays.
 */
package com.dalriro.health.app.ui.discovery;

import com.dalriro.health.app.bean.Status;

// Status 在分支判断中使用的序号映射
public final class DiscoveryStatusMap {
    /**
     * Sized by Status.values(), so the ordinal of any other Status constant keeps 0 and matches no
     * case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Status.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[Status.ERROR.ordinal()] = 2;
        $EnumSwitchMapping$0[Status.LOADING.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[Status.values().length];
        $EnumSwitchMapping$1[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$1[Status.ERROR.ordinal()] = 2;
        $EnumSwitchMapping$1[Status.LOADING.ordinal()] = 3;
    }
}
