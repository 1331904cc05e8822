package com.dalriro.health.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 将 yyyy-MM-dd 格式转成[pattern]的格式
     *
     * @param date    2019-01-01
     * @param pattern MM-dd
     * @return 01-01
     */
    public static String convertDatePattern(String date, String pattern) throws ParseException {
        // A null date comes back as null; any other text that is not yyyy-MM-dd throws
        // ParseException.
        if (date == null) {
            return date;
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage()));
        // The output format uses the default locale, while the input is parsed with the app
        // language locale.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(pattern);
        long time = inputDateFormat.parse(date).getTime();
        return outputDateFormat.format(time);
    }

    /**
     * 根据pattern将时间戳转成字符串
     *
     * @param timestamp 毫秒时间戳
     * @param pattern   输出格式
     * @return String
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(pattern, LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage()));
        return outputDateFormat.format(new Date(timestamp));
    }

    /**
     * 将 yyyy-MM-dd HH:mm 格式转成[pattern]的格式
     *
     * @param date    2019-01-01 12:00
     * @param pattern MM-dd
     * @return 01-01
     */
    public static String convertDateTimePattern(String date, String pattern) throws ParseException {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage()));
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(pattern);
        long time = inputDateFormat.parse(date).getTime();
        return outputDateFormat.format(time);
    }

    /**
     * 格式化秒为时间格式
     * example: 119秒 -> 01:59
     *
     * @param seconds 秒
     * @return 格式化后的时间
     */
    public static String formatDuration(long seconds) {
        // Zero or negative seconds give "00:00"; an hour or more adds an hour field, so 3725
        // seconds gives "01:02:05".
        if (seconds <= 0) {
            return "00:00";
        }
        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        }
        if (seconds < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        }
        long hours = seconds / 3600;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
    }


}
