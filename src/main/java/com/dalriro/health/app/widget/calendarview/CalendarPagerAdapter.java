/*
 * Pager adapter over a range of calendar pages. The range (first and last day) comes from the
 * calendar view's minimum and maximum dates, or 200 years either side of today when unset;
 * subclasses turn it into pages (createRangeIndex) and build each page (createView). The pages
 * alive in the pager are kept so that the selection and the range reach them when they change.
 */
package com.dalriro.health.app.widget.calendarview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;

abstract class CalendarPagerAdapter<V extends WeekPage> extends PagerAdapter {

    /**
     * Pages now attached to the pager. They are added in instantiateItem and dropped in
     * destroyItem, and only these receive the new range and selection.
     */
    private final ArrayDeque<V> currentViews = new ArrayDeque<>();

    protected final MaterialCalendarView calendarView;
    protected boolean showWeekDays = true;
    /**
     * These bounds are stored as given and may be null. The range index uses the 200-year fallback
     * instead, so a null bound here means unbounded while the page count stays finite.
     */
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private CalendarDay selectedDate;
    private DateRangeIndex rangeIndex;

    CalendarPagerAdapter(MaterialCalendarView calendarView) {
        this.calendarView = calendarView;
        setRangeDates(null, null);
    }

    protected abstract V createView(int position);

    protected abstract int indexOf(V item);

    protected abstract DateRangeIndex createRangeIndex(CalendarDay firstDay, CalendarDay lastDay);

    protected abstract boolean isInstanceOfView(Object object);

    public DateRangeIndex getRangeIndex() {
        return rangeIndex;
    }

    @Override
    public int getCount() {
        return rangeIndex.getCount();
    }

    public CalendarDay getItem(int position) {
        return rangeIndex.getItem(position);
    }

    /** The page that holds the day, clamped to the range. */
    public int getIndexForDay(@Nullable CalendarDay day) {
        if (day == null) {
            // With no day, the middle page is used. When both bounds are unset, that is the middle
            // of the 200-year span either side of today.
            return getCount() / 2;
        }
        // Days before a set minimum or after a set maximum go to the first or last page without
        // asking the range index.
        if (minDate != null && day.isBefore(minDate)) {
            return 0;
        }
        if (maxDate != null && day.isAfter(maxDate)) {
            return getCount() - 1;
        }
        return rangeIndex.indexOf(day);
    }

    public void setRangeDates(@Nullable CalendarDay min, @Nullable CalendarDay max) {
        this.minDate = min;
        this.maxDate = max;
        CalendarDay today = CalendarDay.today();
        CalendarDay first = min != null ? min : CalendarDay.from(today.getDate().minusYears(200));
        CalendarDay last = max != null ? max : CalendarDay.from(today.getDate().plusYears(200));
        rangeIndex = createRangeIndex(first, last);
        // A selection outside the new bounds is dropped before the live pages are updated, so no
        // page is told to select a day it also disables.
        if (selectedDate != null && !selectedDate.isInRange(minDate, maxDate)) {
            selectedDate = null;
        }
        // The pager is notified first so that it asks getItemPosition again against the new count.
        // Then the pages still attached are refreshed.
        notifyDataSetChanged();
        for (V page : currentViews) {
            page.update(minDate, maxDate, selectedDate);
        }
    }

    public void setSelectedDate(@Nullable CalendarDay day) {
        // The day is not checked against the bounds here. It is stored as given and pushed to
        // every live page.
        selectedDate = day;
        for (V page : currentViews) {
            page.update(minDate, maxDate, selectedDate);
        }
    }

    @Nullable
    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (!isInstanceOfView(object)) {
            return POSITION_NONE;
        }
        @SuppressWarnings("unchecked")
        int index = indexOf((V) object);
        // A negative index, or one past the new count, tells the pager to destroy the page.
        // Otherwise the page stays at that index.
        return index < 0 || index >= getCount() ? POSITION_NONE : index;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V page = createView(position);
        // Each new page is updated before it is added, so it shows the current range and selection
        // from its first draw.
        page.update(minDate, maxDate, selectedDate);
        container.addView(page);
        currentViews.add(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // ArrayDeque.remove drops the first page equal to the object. The pager passes back the
        // same object that instantiateItem returned.
        currentViews.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, because instantiateItem returns the view itself.
        return view == object;
    }
}
