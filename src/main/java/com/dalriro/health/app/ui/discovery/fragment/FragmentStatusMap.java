/*
 * Maps each Status constant's ordinal to a switch case number, SUCCESS 1, ERROR 2 and LOADING 3,
 * in two identical arrays; any other constant's ordinal keeps 0 and matches no case.
 */
package com.dalriro.health.app.ui.discovery.fragment;

import com.dalriro.health.app.bean.Status;

// Status 在分支判断中使用的序号映射
public final class FragmentStatusMap {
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
