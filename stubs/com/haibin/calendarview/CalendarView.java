// Stand-in for CalendarView by huanghaibin (com.haibin:calendarview, not served by any registry):
// a week bar over one month grid, paged by month, with a selectable range, scheme marks, an
// intercept listener that can refuse days, and select and month-change listeners. Months are
// 1-based; weekStart 1 is Sunday.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a single month view and redraws it in place for every month change, where the library
 * pages months in a ViewPager and also offers week and year views, none of which exist here.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Fixed at Sunday with no setter, where the library lets XML or code start the week on Sunday,
     * Monday or Saturday.
     */
    private final int weekStart = 1;
    private WeekBar weekBar;
    private MonthView monthView;
    private Calendar minDay = Calendar.of(1971, 1, 1);
    private Calendar maxDay = Calendar.of(2055, 12, 31);
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // The attribute set goes only to LinearLayout; the library reads its colours, sizes, week
        // start and year range from it, and none of that happens here.
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        setWeekBar(WeekBar.class);
        setMonthView(DefaultMonthView.class);
        showMonth(selected.getYear(), selected.getMonth(), false);
    }

    int getWeekStart() {
        return weekStart;
    }

    public void setWeekBar(Class<?> cls) {
        WeekBar bar = (WeekBar) newView(cls);
        if (weekBar != null) removeView(weekBar);
        weekBar = bar;
        addView(bar, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.onWeekStartChange(weekStart);
    }

    public void setMonthView(Class<?> cls) {
        MonthView view = (MonthView) newView(cls);
        int year = selected.getYear();
        int month = selected.getMonth();
        if (monthView != null) {
            year = monthView.year;
            month = monthView.month;
            removeView(monthView);
        }
        view.host = this;
        view.year = year;
        view.month = month;
        monthView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Object newView(Class<?> cls) {
        try {
            return cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        monthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks days; each key is the day's toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) schemes.putAll(map);
        monthView.invalidate();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minDay = Calendar.of(minYear, minMonth, minDay);
        this.maxDay = Calendar.of(maxYear, maxMonth, maxDay);
        if (!isInRange(selected)) selected = this.minDay;
        if (!isInRange(Calendar.of(monthView.year, monthView.month, 1))
                && !isInRange(Calendar.of(monthView.year, monthView.month, 28))) {
            showMonth(selected.getYear(), selected.getMonth(), true);
        }
        monthView.invalidate();
    }

    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored here, and scrollToNext ignores it too: the month switches at
        // once with no page animation, unlike the library.
        scrollByMonths(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        scrollByMonths(1);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    /** Shows and selects that day if it is a valid day in range; otherwise does nothing. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar day0 = Calendar.of(year, month, day);
        if (!day0.isAvailable() || !isInRange(day0)) return;
        // smoothScroll is ignored here: the month changes without the library's scroll animation.
        selected = day0;
        showMonth(year, month, true);
        if (invokeListener && selectListener != null) selectListener.onCalendarSelect(withMonthAndScheme(day0), false);
        monthView.invalidate();
    }

    private void scrollByMonths(int months) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(monthView.year, monthView.month - 1, 1);
        c.add(java.util.Calendar.MONTH, months);
        int year = c.get(java.util.Calendar.YEAR);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        Calendar first = Calendar.of(year, month, 1);
        Calendar last = Calendar.of(year, month, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        if (last.compareTo(minDay) < 0 || first.compareTo(maxDay) > 0) return;
        showMonth(year, month, true);
        // Paging selects today in the current month, else the first day in range, without a click.
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar pick = now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month
                ? Calendar.of(year, month, now.get(java.util.Calendar.DAY_OF_MONTH)) : first;
        if (pick.compareTo(minDay) < 0) pick = minDay;
        if (pick.compareTo(maxDay) > 0) pick = maxDay;
        selected = pick;
        if (selectListener != null) selectListener.onCalendarSelect(withMonthAndScheme(pick), false);
        monthView.invalidate();
    }

    private void showMonth(int year, int month, boolean notify) {
        boolean changed = monthView.year != year || monthView.month != month;
        monthView.year = year;
        monthView.month = month;
        monthView.invalidate();
        if (notify && changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    private Calendar withMonthAndScheme(Calendar day) {
        Calendar c = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        c.setCurrentMonth(c.getYear() == monthView.year && c.getMonth() == monthView.month);
        Calendar marked = schemeOf(c);
        if (marked != null) c.setScheme(marked.getScheme());
        return c;
    }

    boolean isInRange(Calendar day) {
        return day.compareTo(minDay) >= 0 && day.compareTo(maxDay) <= 0;
    }

    boolean isIntercepted(Calendar day) {
        return interceptListener != null && interceptListener.onCalendarIntercept(day);
    }

    Calendar schemeOf(Calendar day) {
        return schemes.get(day.toString());
    }

    void onDayClicked(Calendar day) {
        if (isIntercepted(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!isInRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        selected = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        if (!day.isCurrentMonth()) showMonth(day.getYear(), day.getMonth(), true);
        if (selectListener != null) selectListener.onCalendarSelect(day, true);
        monthView.invalidate();
    }

    /** The month view used until the app sets its own: a circle behind the selected day. */
    public static final class DefaultMonthView extends MonthView {
        public DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8, 4, mSchemeTextPaint);
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
