/*
 * Converts fen amounts into yuan strings and trims trailing zero decimals, e.g. "1200" becomes
 * "12" and "1250" becomes "12.5". formatYuan does the fen conversion and is used by subtractYuan
 * and by formatMoney when its flag is true.
 */
package com.dalriro.health.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtils {


    /**
     * 用以分为单位的金额减去以元为单位的金额，结果转换成元
     *
     * @param cents 金额（分）
     * @param yuan 要减去的金额（元）
     * @return 格式化后的元
     */
    public static String subtractYuan(String cents, String yuan) {
        // Works in fen: cents minus yuan times 100, e.g. "1000" and "3.5" give 650 and so "6.5".
        BigDecimal remainingCents;
        //元转换分
        remainingCents = BigDecimal.valueOf(Double.valueOf(cents)).subtract(BigDecimal.valueOf(Double.valueOf(yuan)).multiply(BigDecimal.valueOf(100)));
        //拿到 钱小于0的时候处理掉。
        if (remainingCents.intValue() < 0) {
            // intValue truncates, so fractional fen are dropped (650.7 becomes 650) and negative
            // results are clamped to zero.
            remainingCents = BigDecimal.ZERO;
        }
        //分转换元。
        return formatYuan(String.valueOf(remainingCents.intValue()));
    }

    /**
     * 将分转换成元，并去掉多余的小数位
     *
     * @return 转换后的元，处理失败时返回原始数据
     */
    public static String formatYuan(String cents) {
        String formatted = "";
        try {
            // An empty input gives "0"; any parse failure below is logged and the input is
            // returned unchanged.
            if (TextUtils.isEmpty(cents)) {
                return String.valueOf(0);
            }
            double num = Double.parseDouble(cents) / 100.0;
            // Rounds to two decimals first, then picks the shortest form: 1234 gives 12.34, which
            // differs from both 12 and 12.3, so "12.34" is kept; 1250 gives 12.5, which equals its
            // one-decimal form, so "12.5".
            String result = new DecimalFormat("0.00").format(num);
            //yuan = 保留两位小数的元
            double yuan = Double.parseDouble(result);
            BigDecimal rounded = new BigDecimal(Math.round(yuan));
            BigDecimal exact = new BigDecimal(yuan);
            if (rounded.compareTo(exact) == 0) {
                formatted = String.valueOf((int) yuan);
            } else {
                String point = new DecimalFormat("0.0").format(yuan);
                //oneDecimal = 保留一位的小数
                double oneDecimal = Double.valueOf(point);
                BigDecimal oneDecimalExact = new BigDecimal(oneDecimal);
                int comparison = oneDecimalExact.compareTo(exact);
                if (comparison == 0) {
                    formatted = point;
                } else {
                    formatted = result;
                }
            }
        } catch (Exception e) {
            //处理失败后，返回原始数据
            AppLogger.logError(e.getMessage());
            return cents;
        }
        return formatted;
    }

    /**
     * 格式化金额，去掉多余的小数位
     *
     * @param money 金额
     * @param yuan  true: money为分，需转换成元；false: money为元
     * @return 格式化后的金额
     */
    public static String formatMoney(String money, boolean yuan) {
        // true means money is in fen and goes through formatYuan.
        if (yuan) {
            return formatYuan(money);
        }
        //处理普通的金额
        double amount = Double.valueOf(money);
        BigDecimal rounded = new BigDecimal(Math.round(amount));
        BigDecimal exact = new BigDecimal(amount);
        if (rounded.compareTo(exact) == 0) {
            return String.valueOf((int) amount);
        } else {
            String point = new DecimalFormat("0.0").format(amount);
            //oneDecimal = 保留一位的小数
            double oneDecimal = Double.valueOf(point);
            BigDecimal oneDecimalExact = new BigDecimal(oneDecimal);
            int comparison = oneDecimalExact.compareTo(exact);
            if (comparison == 0) {
                return point;
            } else {
                // Values needing two or more decimals come back exactly as passed, e.g. "3.456"
                // stays "3.456", while "3.50" becomes "3.5".
                return money;
            }
        }

    }


    /**
     * Always two decimals, e.g. 1234 gives "12.34" and 5 gives "0.05".
     */
    public static String formatCents(long cents) {
        DecimalFormat format = new DecimalFormat("#0.00");
        float yuan = (float) cents / (float) 100;
        return format.format(yuan);
    }

}
