/*
 * Calendar widget paged by week (WeekPagerAdapter, the page adapter this copy holds). Its
 * settings (first day of week, minimum and maximum date) change together through
 * state().edit()...commit(). setCurrentDate shows the week of a day, setSelectedDate marks a day
 * without telling the listener; a tap on a day inside the range selects it and tells the
 * OnDateChangedListener.
 */
package com.dalriro.health.app.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    /**
     * Height of one row in dp. The pager is two rows high, and WeekPage uses the same value for
     * each of its rows.
     */
    static final int ROW_HEIGHT_DP = 44;

    private final ViewPager pager;
    private WeekPagerAdapter adapter;
    private State state;
    @Nullable
    private OnDateChangedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        // Two rows converted to pixels. For example, at density 3 this is 2*44*3 = 264 px.
        int height = (int) (2 * ROW_HEIGHT_DP * getResources().getDisplayMetrics().density);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The first state has the locale's first day of week and no bounds, so the adapter starts
        // with its default range.
        state = new StateBuilder().build();
        adapter = new WeekPagerAdapter(this);
        pager.setAdapter(adapter);
        // Jumps straight to today's page with no animation.
        pager.setCurrentItem(adapter.getIndexForDay(CalendarDay.today()), false);
    }

    public State state() {
        return state;
    }

    public DayOfWeek getFirstDayOfWeek() {
        return state.firstDayOfWeek;
    }

    public void setOnDateChangedListener(@Nullable OnDateChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the week that holds the day. */
    public void setCurrentDate(@Nullable LocalDate date) {
        // A date outside the bounds lands on the first or last page, because getIndexForDay clamps
        // it.
        pager.setCurrentItem(adapter.getIndexForDay(CalendarDay.from(date)), false);
    }

    /** Marks the day as selected; the listener is not told. */
    public void setSelectedDate(@Nullable LocalDate date) {
        // Unlike onDateClicked, this does not check the day against the bounds.
        adapter.setSelectedDate(CalendarDay.from(date));
    }

    @Nullable
    public CalendarDay getSelectedDate() {
        return adapter.getSelectedDate();
    }

    @Nullable
    public CalendarDay getCurrentDate() {
        return adapter.getItem(pager.getCurrentItem());
    }

    void onDateClicked(@NonNull CalendarDay day) {
        // A day outside the bounds is ignored: nothing is selected and the listener is not called.
        if (!day.isInRange(state.minDate, state.maxDate)) {
            return;
        }
        adapter.setSelectedDate(day);
        if (listener != null) {
            // The listener is always given selected = true, because this path never deselects.
            listener.onDateChanged(this, day, true);
        }
    }

    private void commit(State newState) {
        // The selection and the shown page are read from the old adapter before it is replaced.
        CalendarDay selected = adapter.getSelectedDate();
        CalendarDay current = getCurrentDate();
        state = newState;
        // A fresh adapter is made and given the range before the pager gets it. The pager's first
        // pages are therefore built with the new settings.
        adapter = new WeekPagerAdapter(this);
        adapter.setRangeDates(state.minDate, state.maxDate);
        // The old selection survives only if it lies inside the new bounds.
        adapter.setSelectedDate(selected != null && selected.isInRange(state.minDate, state.maxDate) ? selected : null);
        pager.setAdapter(adapter);
        // Keeps the same day's page in view, clamped into the new range by getIndexForDay.
        pager.setCurrentItem(adapter.getIndexForDay(current), false);
    }

    /**
     * A fixed snapshot of the settings. Its constructor is private, so only StateBuilder.build
     * makes one.
     */
    public class State {
        private final DayOfWeek firstDayOfWeek;
        private final CalendarDay minDate;
        private final CalendarDay maxDate;

        private State(StateBuilder builder) {
            firstDayOfWeek = builder.firstDayOfWeek;
            minDate = builder.minDate;
            maxDate = builder.maxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private DayOfWeek firstDayOfWeek;
        private CalendarDay minDate;
        private CalendarDay maxDate;

        public StateBuilder() {
            // The default locale's first day of week, for example SUNDAY for the US and MONDAY for
            // many European locales.
            firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        }

        /**
         * Copies a state, so that after edit() only the fields set afterwards change.
         */
        private StateBuilder(State state) {
            firstDayOfWeek = state.firstDayOfWeek;
            minDate = state.minDate;
            maxDate = state.maxDate;
        }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            this.firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setMinimumDate(@Nullable LocalDate date) {
            this.minDate = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(@Nullable LocalDate date) {
            this.maxDate = CalendarDay.from(date);
            return this;
        }

        private State build() {
            return new State(this);
        }

        /**
         * Applies all the pending changes in one rebuild of the adapter.
         */
        public void commit() {
            MaterialCalendarView.this.commit(build());
        }
    }
}
