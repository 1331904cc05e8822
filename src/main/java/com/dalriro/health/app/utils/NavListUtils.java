/*
 * Reorders a list of nav items when there are more than eight: items 4, 5 and 6 are slotted
 * between the first four, and the rest keep their order.
 */
package com.dalriro.health.app.utils;

import com.dalriro.health.app.bean.request.NavBean;

import java.util.ArrayList;
import java.util.List;

public class NavListUtils {

    public static List<NavBean> reorderNavBeans(List<NavBean> beans) {
        if (beans == null) {
            return new ArrayList<>();
        }
        // Eight or fewer are returned as the same list object; null gives a new empty list.
        if (beans.size() <= 8) {
            // 数量不超过8个，直接返回使用
            return beans;
        } else {
            // Trace with nine items 0..8: after index 3 the list is [0,1,2,3], then 4 goes to slot
            // 1, 5 to slot 3 and 6 to slot 5, giving [0,4,1,5,2,6,3,7,8].
            List<NavBean> result = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                switch (i) {
                    case 4:
                        result.add(1, beans.get(i));
                        break;
                    case 5:
                        result.add(3, beans.get(i));
                        break;
                    case 6:
                        result.add(5, beans.get(i));
                        break;
                    default:
                        result.add(beans.get(i));
                }
            }
            return result;
        }
    }
}
