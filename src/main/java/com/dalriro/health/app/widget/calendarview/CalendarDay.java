/*
 * Immutable, parcelable calendar day wrapping a LocalDate. The factories build it from year, month
 * and day or from a LocalDate, and all accessors, comparisons and formatting read that one field.
 * equals compares the dates, and hashCode packs year, month and day into one int, so equal days
 * hash alike. The parcel code writes and reads year, month and day in the same order.
 */
package com.dalriro.health.app.widget.calendarview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.LocalDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class CalendarDay implements Parcelable {

    @NonNull
    private final LocalDate date;

    /**
     * Month is 1-based here; LocalDate.of throws DateTimeException for values outside the valid
     * range.
     */
    private CalendarDay(int year, int month, int day) {
        this.date = LocalDate.of(year, month, day);
    }

    @NonNull
    public static CalendarDay of(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /**
     * Null in gives null out, unlike the other factories.
     */
    public static CalendarDay from(@Nullable LocalDate date) {
        if (date == null) {
            return null;
        }
        return new CalendarDay(date);
    }

    @NonNull
    public static CalendarDay today() {
        return from(LocalDate.now());
    }

    @NonNull
    public LocalDate getDate() {
        return date;
    }

    public String toDateString() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, getYear());
        // Calendar months are zero-based, so month 3 is set as index 2.
        calendar.set(Calendar.MONTH, getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, getDay());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CalendarDay && date.equals(((CalendarDay) obj).getDate());
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getYear() {
        return date.getYear();
    }

    @Override
    public int hashCode() {
        // Same packing as toKey: year Y, month 3, day 7 gives Y*10000 + 307.
        return toKey(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    public boolean isAfter(@NonNull CalendarDay other) {
        return date.isAfter(other.getDate());
    }

    public boolean isBefore(@NonNull CalendarDay other) {
        return date.isBefore(other.getDate());
    }

    /**
     * Both bounds are inclusive and null means unbounded. A day equal to dateMin is in range
     * because dateMin.isAfter(this) is false.
     */
    public boolean isInRange(@Nullable CalendarDay dateMin, @Nullable CalendarDay dateMax) {
        return (dateMin == null || !dateMin.isAfter(this)) && (dateMax == null || !dateMax.isBefore(this));
    }

    @Override
    public String toString() {
        return "CalendarDay{" +
                "" + date.getYear() +
                "-" + date.getMonthValue() +
                "-" + date.getDayOfMonth() +
                '}';
    }

    private static int toKey(int year, int month, int day) {
        // month*100+day is at most 1231, below 10000, so for non-negative years distinct dates
        // give distinct keys.
        return ((year * 10000) + (month * 100) + day);
    }

    private CalendarDay(@NonNull LocalDate date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(date.getYear());
        dest.writeInt(date.getMonthValue());
        dest.writeInt(date.getDayOfMonth());
    }

    public CalendarDay(Parcel parcel) {
        // Java evaluates the arguments left to right, so the reads match the year, month, day
        // order written by writeToParcel.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    public static final Parcelable.Creator<CalendarDay> CREATOR =
            new Parcelable.Creator<CalendarDay>() {
                @Override
                public CalendarDay createFromParcel(Parcel parcel) {
                    return new CalendarDay(parcel);
                }

                @Override
                public CalendarDay[] newArray(int size) {
                    return new CalendarDay[size];
                }
            };
}
