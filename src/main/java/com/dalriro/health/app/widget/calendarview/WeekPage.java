/*
 * One week of the calendar: an optional row of weekday names over seven day cells, starting at
 * firstViewDay. A day outside the calendar's range is disabled; tapping an enabled day hands it to
 * the calendar view, which selects it.
 */
package com.dalriro.health.app.widget.calendarview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class WeekPage extends LinearLayout {

    /**
     * Text colour of a day in range, text colour of a day outside it, and the fill of the selected
     * day's circle.
     */
    private static final int DAY_COLOR = 0xFF30322C;
    private static final int DISABLED_COLOR = 0xFFC7CDD2;
    private static final int SELECTED_COLOR = 0xFF046CEA;

    private final CalendarDay firstViewDay;
    /**
     * Day cells in order: index i holds firstViewDay plus i days. Both dayView and update rely on
     * that order.
     */
    private final TextView[] dayViews = new TextView[7];

    public WeekPage(@NonNull MaterialCalendarView view, CalendarDay firstViewDay, DayOfWeek firstDayOfWeek,
                    boolean showWeekDays) {
        super(view.getContext());
        this.firstViewDay = firstViewDay;
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Each row is one ROW_HEIGHT_DP high. With weekday names shown, the page fills the
        // calendar's two-row pager.
        int cellHeight = (int) (MaterialCalendarView.ROW_HEIGHT_DP * density);
        if (showWeekDays) {
            LinearLayout names = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                TextView name = cell();
                name.setTextColor(DAY_COLOR);
                // DayOfWeek.plus wraps around, so starting at SATURDAY gives Saturday, Sunday,
                // Monday and on.
                name.setText(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
                // Width 0 with weight 1 splits the row into seven equal columns.
                names.addView(name, new LayoutParams(0, cellHeight, 1f));
            }
            addView(names, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
        }
        LinearLayout days = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            // plusDays crosses month and year ends. For example, a week starting on 29 December
            // runs to 4 January.
            CalendarDay day = CalendarDay.from(firstViewDay.getDate().plusDays(i));
            TextView dayView = cell();
            dayView.setText(String.valueOf(day.getDay()));
            // The cell only reports the day. The calendar view checks the range itself and does
            // the selecting.
            dayView.setOnClickListener(v -> view.onDateClicked(day));
            dayViews[i] = dayView;
            days.addView(dayView, new LayoutParams(0, cellHeight, 1f));
        }
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
    }

    private TextView cell() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(14f);
        return text;
    }

    public CalendarDay getFirstViewDay() {
        return firstViewDay;
    }

    /** The cell of a day of this week, or null. */
    @Nullable
    TextView dayView(@NonNull CalendarDay day) {
        for (int i = 0; i < 7; i++) {
            // Recomputes each of the seven days and compares them. A day outside this week gets
            // null.
            if (CalendarDay.from(firstViewDay.getDate().plusDays(i)).equals(day)) {
                return dayViews[i];
            }
        }
        return null;
    }

    void update(@Nullable CalendarDay minDate, @Nullable CalendarDay maxDate, @Nullable CalendarDay selected) {
        for (int i = 0; i < 7; i++) {
            CalendarDay day = CalendarDay.from(firstViewDay.getDate().plusDays(i));
            TextView dayView = dayViews[i];
            boolean enabled = day.isInRange(minDate, maxDate);
            boolean isSelected = day.equals(selected);
            dayView.setEnabled(enabled);
            dayView.setSelected(isSelected);
            // Selection takes priority: a selected day is white on the circle even if it lies
            // outside the range.
            dayView.setTextColor(isSelected ? Color.WHITE : enabled ? DAY_COLOR : DISABLED_COLOR);
            if (isSelected) {
                // A new drawable is made for the selected cell on each update. Every other cell
                // has its background cleared, so a previous selection disappears.
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                dayView.setBackground(circle);
            } else {
                dayView.setBackground(null);
            }
        }
    }
}
