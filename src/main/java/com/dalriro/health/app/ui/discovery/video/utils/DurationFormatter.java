/*
 * Turns a millisecond duration into a clock-style string, adding hours only when there is at least
 * one.
 */
package com.dalriro.health.app.ui.discovery.video.utils;

public class DurationFormatter {

    /**
     * 格式化时间
     *
     * @param duration 时长（毫秒）
     * @return [HH:]MM:SS 格式的字符串，不足一小时时省略小时
     */
    public static String format(long duration) {
        // Truncates to whole seconds, so 1999 ms counts as 1 s. The int cast wraps for inputs
        // beyond the int range of seconds.
        int time = (int) (duration / 1000L);
        int second = time % 60;
        int minute = time / 60 % 60;
        int hour = time / 3600;
        StringBuilder sb = new StringBuilder("");
        // 3725000 ms gives 1 h, 2 min, 5 s and formats as "01:02:05", while 125000 ms formats as
        // "02:05". Hours of 10 or more are not padded or capped, so 100 h gives "100:00:00".
        if (hour > 9) {
            sb.append(hour);
            sb.append(":");
        } else if (hour > 0) {
            sb.append("0");
            sb.append(hour);
            sb.append(":");
        }
        if (minute > 9) {
            sb.append(minute);
            sb.append(":");
        } else if (minute > 0) {
            sb.append("0");
            sb.append(minute);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (second > 9) {
            sb.append(second);
        } else if (second > 0) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }
}
