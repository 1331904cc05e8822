package com.dalriro.health.app.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dalriro.health.app.widget.calendar.SingleMonthView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The appointment calendar draws its month through the app's SingleMonthView on the CalendarView
 * stand-in: every day of the month is drawn, and a day whose scheme is "1" is labelled 可约.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleMonthViewTest {

    @Test
    public void bookableDayIsLabelledInTheDrawnMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarView calendar = new CalendarView(activity);
        calendar.setMonthView(SingleMonthView.class);
        calendar.scrollToCalendar(2024, 2, 1);
        Calendar bookable = new Calendar();
        bookable.setYear(2024);
        bookable.setMonth(2);
        bookable.setDay(20);
        bookable.setScheme("1");
        calendar.setSchemeDate(Collections.singletonMap(bookable.toString(), bookable));

        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, calendar.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        calendar.getChildAt(1).draw(canvas);

        assertEquals(1, Collections.frequency(drawn, "可约"));
        // Six weeks of days are drawn: February 2024 (1 to 29) with the days of January and March
        // around it, starting on Sunday 28 January.
        assertEquals(43, drawn.size());
        assertEquals("28", drawn.get(0));
        assertTrue(drawn.contains("29"));
    }
}
