/*
 * Maps Status ordinals to switch case numbers, SUCCESS to 1 and ERROR to 2, in two identical
 * arrays; any other constant keeps 0 and matches no case.
 */
package com.dalriro.health.app.ui.discovery.dialog;

import com.dalriro.health.app.bean.Status;

// Status 在分支判断中使用的序号映射
public final class DialogStatusMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Status.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[Status.ERROR.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[Status.values().length];
        $EnumSwitchMapping$1[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$1[Status.ERROR.ordinal()] = 2;
    }
}
