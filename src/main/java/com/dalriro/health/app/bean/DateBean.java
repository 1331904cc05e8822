/*
 * Describes one date cell for a date picker: a CalendarDay, its weekday and time labels, a month
 * name, and flags for selection, footer cells and special-time entries. getDataString turns the
 * held date into a string, but yields an empty string for special-time entries or when no date is
 * set.
 */
package com.dalriro.health.app.bean;

import com.dalriro.health.app.widget.calendarview.CalendarDay;

/**
 * 日期对象
 */

public class DateBean {

    private String week;
    private String timeStr;
    private CalendarDay date; //日期对象
    /**
     * All three flags start false, so the no-argument constructor gives an ordinary, unselected,
     * non-footer cell.
     */
    private boolean specialTime = false;
    private boolean isFoot = false;
    private boolean isSelected = false;
    private String monthName;

    public DateBean() {
    }

    /**
     * Builds a cell that carries only the footer flag; week, timeStr and date stay null, so
     * getDataString returns "" for it.
     */
    public DateBean(boolean isFoot) {
        this.isFoot = isFoot;
    }

    public DateBean(String week, String timeStr, CalendarDay date, boolean isFoot, boolean isSelected) {
        this.week = week;
        this.timeStr = timeStr;
        this.date = date;
        this.isFoot = isFoot;
        this.isSelected = isSelected;
    }

    /**
     * Example: with date set and specialTime false, this returns date.toDateString(); after
     * setSpecialTime(true) it returns "" even though date is still held.
     */
    public String getDataString() {
        if (specialTime || date == null) {
            return "";
        }
        return date.toDateString();
    }

    public CalendarDay getDate() {
        return date;
    }

    public String getMonthName() {
        return monthName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getWeek() {
        return week;
    }

    public boolean isFoot() {
        return isFoot;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDate(CalendarDay date) {
        this.date = date;
    }

    public void setFoot(boolean flag) {
        isFoot = flag;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setSelected(boolean flag) {
        isSelected = flag;
    }

    public void setSpecialTime(boolean specialTime) {
        this.specialTime = specialTime;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setWeek(String week) {
        this.week = week;
    }


}
