/*
 * Pager adapter that shows one WeekPage per week. WeekRange maps between page index and calendar
 * day by counting whole weeks from the start of the first day's week, using the calendar view's
 * first day of week. The adapter builds pages from getItem, finds a page's index from its first
 * view day, and creates the range from the first and last days.
 */
package com.dalriro.health.app.widget.calendarview;

import androidx.annotation.NonNull;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;

public class WeekPagerAdapter extends CalendarPagerAdapter<WeekPage> {

    public static class WeekRange implements DateRangeIndex {
        private final CalendarDay firstDay;
        private final DayOfWeek firstDayOfWeek;
        private final int count;

        public WeekRange(@NonNull CalendarDay firstDay, @NonNull CalendarDay lastDay, DayOfWeek firstDayOfWeek) {
            this.firstDayOfWeek = firstDayOfWeek;
            // firstDay is moved back to its week start, so index 0 is the week containing the
            // given first day.
            this.firstDay = getWeekStart(firstDay);
            // For example, with Monday weeks, a Wednesday first day and a last day 15 days later
            // (a Thursday two weeks on), count is 2 + 1 = 3.
            this.count = indexOf(lastDay) + 1;
        }

        private CalendarDay getWeekStart(@NonNull CalendarDay day) {
            return CalendarDay.from(day.getDate().with(WeekFields.of(firstDayOfWeek, 1).dayOfWeek(), 1L));
        }

        @Override
        public int indexOf(CalendarDay day) {
            final WeekFields weekFields = WeekFields.of(firstDayOfWeek, 1);
            final LocalDate week = day.getDate().with(weekFields.dayOfWeek(), 1L);
            return (int) ChronoUnit.WEEKS.between(firstDay.getDate(), week);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CalendarDay getItem(int index) {
            return CalendarDay.from(firstDay.getDate().plusWeeks(index));
        }
    }

    public WeekPagerAdapter(MaterialCalendarView calendarView) {
        super(calendarView);
    }

    @Override
    protected WeekPage createView(int position) {
        return new WeekPage(calendarView, getItem(position), calendarView.getFirstDayOfWeek(), showWeekDays);
    }

    @Override
    protected int indexOf(WeekPage item) {
        CalendarDay weekStart = item.getFirstViewDay();
        return getRangeIndex().indexOf(weekStart);
    }

    @Override
    protected DateRangeIndex createRangeIndex(CalendarDay firstDay, CalendarDay lastDay) {
        return new WeekRange(firstDay, lastDay, calendarView.getFirstDayOfWeek());
    }

    @Override
    protected boolean isInstanceOfView(Object object) {
        return object instanceof WeekPage;
    }

}
