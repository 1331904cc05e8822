// Stand-in for CalendarView by huanghaibin (com.haibin:calendarview, not served by any registry):
// draws one month as a grid of 6 weeks and turns a tap into a day. The app subclasses it and
// draws each day itself (onDrawSelected, onDrawScheme, onDrawText).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sizes and colours are fixed in this stub: each row is 56 dp high, text is 14 dp, and every paint
 * gets a set colour in the constructor, where the library takes these from the CalendarView's XML
 * attributes and colour setters.
 */
public abstract class MonthView extends View {
    static final int ROWS = 6;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView host;
    int year;
    int month;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (56 * density);
        setupPaint(mCurMonthTextPaint, 0xFF111111, density);
        setupPaint(mOtherMonthTextPaint, 0xFFE1E1E1, density);
        setupPaint(mSchemeTextPaint, 0xFF333333, density);
        setupPaint(mSelectTextPaint, Color.WHITE, density);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF046CEA);
    }

    private static void setupPaint(Paint paint, int color, float density) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(14 * density);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Called once the cell size is known, before drawing. */
    protected void onPreviewHook() {
    }

    /** True when the app's intercept listener refuses this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return host != null && host.isIntercepted(calendar);
    }

    /** The day shown in the cell at row, column. */
    Calendar dayAt(int row, int column) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int weekStart = host != null ? host.getWeekStart() : 1;
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column - offset);
        Calendar day = Calendar.of(first.get(java.util.Calendar.YEAR),
                first.get(java.util.Calendar.MONTH) + 1, first.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
        if (host != null) {
            Calendar marked = host.schemeOf(day);
            if (marked != null) day.setScheme(marked.getScheme());
        }
        return day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * ROWS);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar selected = host != null ? host.getSelectedCalendar() : null;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < 7; column++) {
                Calendar day = dayAt(row, column);
                int x = column * mItemWidth;
                int y = row * mItemHeight;
                boolean isSelected = day.equals(selected);
                boolean hasScheme = day.hasScheme();
                if (hasScheme) {
                    boolean drawScheme = !isSelected || onDrawSelected(canvas, day, x, y, true);
                    if (drawScheme) onDrawScheme(canvas, day, x, y);
                } else if (isSelected) {
                    onDrawSelected(canvas, day, x, y, false);
                }
                onDrawText(canvas, day, x, y, hasScheme, isSelected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && host != null) {
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(ROWS - 1, (int) (event.getY() / mItemHeight));
            host.onDayClicked(dayAt(row, column));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
