/*
 * Checks that the app's pickers pass the user's choice to their callers: a month pop-up date
 * picker, a week-row calendar, a time wheel sheet and a region cascade sheet fed by the backend
 * test server. Views are found by walking the hierarchy with find() or by id, laid out with
 * layout() at the full 1080 width, then touched or clicked as a user would. Dates are built with
 * java.util.Calendar for the pop-up and with java.time for the week calendar, matching what each
 * picker takes. The region tests reset the server and go online first, and wait for its reply by
 * polling the main looper.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.bean.region.CityResultModel;
import com.dalriro.health.app.bean.region.RegionResultModel;
import com.dalriro.health.app.databinding.DateViewLayoutBinding;
import com.dalriro.health.app.widget.calendar.DatePickerPopWindow;
import com.dalriro.health.app.widget.calendarview.CalendarDay;
import com.dalriro.health.app.widget.calendarview.MaterialCalendarView;
import com.dalriro.health.app.widget.calendarview.WeekPage;
import com.dalriro.health.app.widget.region.RegionSelectBottomDialog;
import com.dalriro.health.app.widget.region.RegionWheelView;
import com.dalriro.health.app.widget.timeSelect.TimeSelectBottomDialog;
import com.haibin.calendarview.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import static com.dalriro.health.app.guideline.SelfSignTestKt.goOnline;

/** The date, week, time and region pickers hand the user's pick to their callers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class PickersTest {

    /**
     * Builds local midnight of the given day: clear() zeroes every field first, and the month is
     * shifted down by one because Calendar months count from 0, so date(2030, 3, 5) is 5 March.
     */
    private static Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first matching
     * descendant in child order, or null if none does.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Width is exact at 1080 while height is at most 1920, so the view takes its content height
     * and is laid out to it.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Taps the month grid (weeks from Sunday) on the given day of March 2030. */
    private static void tapMarch2030(MonthView month, int day) {
        int offset = 5; // 1 March 2030 is a Friday
        // Cells count from the top left of a 7-column, 6-row grid; day 20 gives index 24, so
        // column 3 and row 3, and day 2 gives index 6, so column 6 and row 0.
        int index = offset + day - 1;
        float cell = month.getWidth() / 7f;
        // x is the middle of the column; y is 10 pixels into the row, inside the cell.
        float x = (index % 7) * cell + cell / 2;
        float y = (index / 7) * (month.getHeight() / 6f) + 10;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point with no move between them is read as a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theDatePickerHandsThePickedDayToItsCallbackAndRefusesDaysOutsideItsRange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Date> picked = new ArrayList<>();
        // The range runs from 5 to 31 March with 10 March shown first; the pop-up is anchored to
        // the decor view.
        DatePickerPopWindow window = DatePickerPopWindow.Companion.createBuilder()
                .withDateRange(date(2030, 3, 5), date(2030, 3, 31))
                .withDefaultDate(date(2030, 3, 10))
                .withOnSelect(d -> { picked.add(d); return kotlin.Unit.INSTANCE; })
                .withPopWindow(activity.getWindow().getDecorView(), null);
        MonthView month = find(window.getContentView(), MonthView.class);
        // The month view only has a cell size after layout, and tapMarch2030 reads its width and
        // height.
        layout(window.getContentView());

        // 2 March lies before the range, so no callback runs and the pop-up stays open.
        tapMarch2030(month, 2);
        assertTrue(picked.isEmpty());
        assertTrue(window.isShowing());

        tapMarch2030(month, 20);
        assertEquals(1, picked.size());
        Calendar c = Calendar.getInstance();
        c.setTime(picked.get(0));
        assertEquals(2030, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(20, c.get(Calendar.DAY_OF_MONTH));
        // A valid pick both calls back and closes the pop-up.
        assertFalse(window.isShowing());
    }

    @Test
    public void theWeekCalendarSelectsATappedDayInsideItsRangeOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DateViewLayoutBinding binding = DateViewLayoutBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        MaterialCalendarView calendar = binding.calendarView;
        LocalDate start = LocalDate.of(2030, 3, 6); // a Wednesday
        // Weeks start on Monday and the range covers 6 to 15 March; the edits only apply on
        // commit().
        calendar.state().edit().setFirstDayOfWeek(DayOfWeek.MONDAY)
                .setMinimumDate(start).setMaximumDate(start.plusDays(9)).commit();
        calendar.setCurrentDate(start);
        List<CalendarDay> changed = new ArrayList<>();
        // The listener also fires on deselection, so only selected days are recorded.
        calendar.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) changed.add(date);
        });
        layout(binding.getRoot());
        WeekPage week = find(calendar, WeekPage.class);
        // With Monday first, the week holding Wednesday 6 March starts on Monday 4 March.
        assertEquals(LocalDate.of(2030, 3, 4), week.getFirstViewDay().getDate());
        // The day views are taken from the week page's second child, indexed from the first day of
        // the week.
        ViewGroup days = (ViewGroup) week.getChildAt(1);

        days.getChildAt(0).performClick(); // Monday 4 March: before the range
        assertTrue(changed.isEmpty());
        days.getChildAt(3).performClick(); // Thursday 7 March
        assertEquals(1, changed.size());
        assertEquals(LocalDate.of(2030, 3, 7), changed.get(0).getDate());
        assertEquals(LocalDate.of(2030, 3, 7), calendar.getSelectedDate().getDate());
    }

    @Test
    public void theTimeSheetReportsTheTimeOnItsWheelsInTheCallersFormat() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        List<String> cancelled = new ArrayList<>();
        TimeSelectBottomDialog sheet = TimeSelectBottomDialog.builder()
                .setSelectListener(time -> picked.add(time))
                .setCancelListener(() -> cancelled.add("cancel"))
                .setParams("Start", "datetime", "yyyy/MM/dd HH:mm", "2030/03/10 08:30", null, null);
        sheet.show(activity);
        ShadowLooper.idleMainLooper();
        View root = sheet.requireView();
        RegionWheelView hours = root.findViewById(R.id.hour);
        // The hour wheel's index equals the hour, so 08:30 gives 8, and index 14 means hour 14.
        assertEquals(8, hours.getCurrentItem());
        hours.setCurrentItem(14);

        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Only the hour changed, so the result is the preset date and minutes with hour 14, in the
        // caller's pattern, and confirming never calls the cancel listener.
        assertEquals(List.of("2030/03/10 14:30"), picked);
        assertTrue(cancelled.isEmpty());
    }

    @Test
    public void theRegionSheetOnScreenWhenTheScreenIsRecreatedIsClosed() throws Exception {
        BackendServer.shared().reset();
        goOnline();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The three codes preselect a province, city and district in the cascade.
        RegionSelectBottomDialog.newBuilder("en").setTitleAndCodes("Region", "P2", "C21", "R212").show(host.get());
        ShadowLooper.idleMainLooper();
        // as on a rotation: the system re-creates the sheet it had on screen, without its listeners
        host.recreate();
        ShadowLooper.idleMainLooper();
        // After re-creation no fragment with the sheet's tag remains, so the sheet that lost its
        // listeners is not left on screen.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("regionSelectDialog"));
    }

    @Test
    public void theRegionSheetLoadsTheCascadeFromTheServerAndReturnsTheChosenRegion() throws Exception {
        BackendServer.shared().reset();
        goOnline();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        RegionSelectBottomDialog.newBuilder("en")
                .setTitleAndCodes("Region", "P2", "C21", "R212")
                .setCurrentListener((RegionResultModel province, CityResultModel city, CityResultModel district) ->
                        picked.add(province.getDictCode() + "/" + city.getCode() + "/" + district.getCode()))
                .show(activity);
        // The sheet is found by tag with no idle pass in between, so show() must add it at once.
        RegionSelectBottomDialog sheet = (RegionSelectBottomDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("regionSelectDialog");
        assertNotNull(sheet);
        RegionWheelView regions = sheet.requireView().findViewById(R.id.wheel_region);
        long end = System.currentTimeMillis() + 30_000;
        // The region wheel stays empty until the server's reply is delivered on the main thread;
        // poll for up to 30 seconds.
        while (regions.getItemsCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, regions.getItemsCount());

        sheet.requireView().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming without moving any wheel returns the preselected codes, joined here as
        // province/city/district.
        assertEquals(List.of("P2/C21/R212"), picked);
    }
}
