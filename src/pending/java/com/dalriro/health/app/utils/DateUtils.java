package com.dalriro.health.app.utils;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.dalriro.health.app.bean.DateBean;
import com.dalriro.health.app.widget.calendarview.CalendarDay;

import j$.time.DayOfWeek;
import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;
import j$.time.format.TextStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /**
     * 获取当前和未来的59天的时间
     */
    public static List<DateBean> buildDateBeans(LocalDate currentDate, boolean select,
                                                String dateFmt, String language) {
        // Falls back to "/" between month and day when no format is given, so entries read like
        // "03/07".
        String format = (TextUtils.isEmpty(dateFmt)? "/" : dateFmt);
        LocalDate maxLocalDate = getMaxLocalDate();
        int currentYear = currentDate.getYear();
        int currentMonth = currentDate.getMonth().getValue();
        int currentDay = currentDate.getDayOfMonth();
        List<DateBean> list = new ArrayList<>();
        // When the window crosses a year end, the last month is pushed past 12 (e.g. now in
        // November, max date in January gives endLoop 13) so the loop can run on into the next
        // year.
        int endLoop = (maxLocalDate.getMonth().getValue() < currentMonth
                ? maxLocalDate.getMonth().getValue() + 12 : maxLocalDate.getMonth().getValue());
        StringBuilder sbuf = new StringBuilder(10);
        for (int monthOfYear=currentMonth; monthOfYear<=endLoop; monthOfYear++) {
            // Folds the extended month back to 1..12 and moves to the following year, e.g. 13
            // becomes January of currentYear + 1.
            int realMonthOfYear = (monthOfYear > 12
                    ? (monthOfYear - 12) : monthOfYear);
            int realYear = (monthOfYear > 12 ? (currentYear + 1) : currentYear);
            // getDaysInMonth takes a zero-based month as Calendar does, hence the minus one.
            int days = getDaysInMonth(realYear, realMonthOfYear-1);
            // The first month starts from the given day, every later month from day 1.
            int initDayOfMonth = LocalDate.of(realYear, realMonthOfYear, (
                    monthOfYear == currentMonth ? currentDate.getDayOfMonth() : 1))
                    .getDayOfMonth();
            for (int dayOfMonth=initDayOfMonth; dayOfMonth<=days; dayOfMonth++) {
                DateBean dateBean = new DateBean();
                // Only the entry for currentDate is marked selected, and only when select is true.
                if (select && dayOfMonth == currentDay && monthOfYear == currentMonth) {
                    dateBean.setSelected(true);
                } else {
                    dateBean.setSelected(false);
                }
                sbuf.setLength(0); {
                    if (realMonthOfYear < 10) {
                        sbuf.append(0).append(realMonthOfYear);
                        dateBean.setTimeStr(sbuf.toString());
                    } else {
                        sbuf.append(realMonthOfYear);
                        dateBean.setTimeStr(sbuf.toString());
                    }
                }
                sbuf.setLength(0); {
                    if (dayOfMonth < 10) {
                        sbuf.append(dateBean.getTimeStr()).append(format)
                                .append(0).append(dayOfMonth);
                        dateBean.setTimeStr(sbuf.toString());
                    } else {
                        sbuf.append(dateBean.getTimeStr()).append(format)
                                .append(dayOfMonth);
                        dateBean.setTimeStr(sbuf.toString());
                    }
                }
                dateBean.setDate(CalendarDay.of(realYear, realMonthOfYear, dayOfMonth));
                dateBean.setWeek(getWeekName(realYear, realMonthOfYear, dayOfMonth, language));
                list.add(dateBean);
                // Stops at 60 entries or at the max date, whichever comes first, so the list
                // covers today plus 59 days.
                if (list.size() == 60 || (realMonthOfYear == maxLocalDate.getMonth().getValue()
                        && dayOfMonth == maxLocalDate.getDayOfMonth())) {
                    return list;
                }
            }
        }
        // Reached only if neither stop condition matched, and then the caller gets an empty list.
        return Collections.emptyList();
    }

    /**
     * 返回某年某月的天数
     */
    public static int getDaysInMonth(int year, @IntRange(from = 0, to = 11) int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date 59 days from now, taken from the system clock rather than from a passed-in date.
     */
    public static LocalDate getMaxLocalDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.DATE, 59);
        String dateStr = sdf.format(cal.getTime());
        return LocalDate.parse(dateStr);
    }

    public static Date getMaxDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 59);
        return new Date(cal.getTimeInMillis());
    }

    /**
     * Twelve consecutive months starting with the month of currentDate, each dated on the 1st and
     * wrapping December into January of the next year.
     */
    public static List<DateBean> buildMonthBeans(LocalDate currentDate) {
        List<DateBean> list = new ArrayList<>();
        int year = currentDate.getYear();
        int month = currentDate.getMonth().getValue();
        LocalDate firstDate = LocalDate.of(year, month, 1);
        for (int i=0; i<12; i++) {
            DateBean monthBean = new DateBean();
            monthBean.setTimeStr(String.valueOf(firstDate.getYear()));
            monthBean.setDate(
                    CalendarDay.of(firstDate.getYear(), firstDate.getMonth().getValue(),1)
            );
            // The short month name follows the app's current language, not the device locale.
            String fmtMonth = firstDate.getMonth()
                    .getDisplayName(TextStyle.SHORT, LanguageUtils.toLocale(
                            LanguageUtils.getCurrentLanguage()));
            monthBean.setMonthName(StringUtils.capitalize(StringUtils.substring(
                    fmtMonth, 0, fmtMonth.length()
            )));
            list.add(monthBean);
            if (month == 12) {
                year++;
                month = 1;
            } else {
                month++;
            }
            firstDate = LocalDate.of(year, month, 1);
        }
        return list;
    }

    public static String formatDate(LocalDate localDate) {
        DateTimeFormatter dateTimeFormatter;
        dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return localDate.format(dateTimeFormatter);
    }

    /**
     * 传入时间... 返回对应的星期
     *
     * @param year      年
     * @param monthOfYear 月
     * @param day       日
     * @return 对应星期
     */
    public static String getWeekName(int year, @IntRange(from = 1L, to = 12L) int monthOfYear, int day,
                                     final String language) {
        LocalDate localDate = LocalDate.of(year, monthOfYear, day);
        DayOfWeek dayOfWeek = localDate.getDayOfWeek();
        String languageCode = (TextUtils.isEmpty(language)
                ? LanguageUtils.getLanguageCode() : language);
        if (TextUtils.equals(languageCode, "en")) {
            return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US);
        }
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.SIMPLIFIED_CHINESE);
    }

    /**
     * Compares calendar year, month and day in the default time zone, so the time of day is
     * ignored.
     */
    public static boolean isToday(final long timestamp) {
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar today = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatTime(long time, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }
}
