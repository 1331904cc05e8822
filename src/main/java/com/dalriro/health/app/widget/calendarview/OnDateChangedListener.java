package com.dalriro.health.app.widget.calendarview;

import androidx.annotation.NonNull;

/**
 * The callback used to indicate a date has been selected or deselected.
 */
public interface OnDateChangedListener {

    void onDateChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
