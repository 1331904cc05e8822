/*
 * A wheel of items (the region picker's three columns and the time picker's wheels): the item in
 * the middle band is the current one. Dragging moves the wheel; a fling runs InertiaScrollTask and
 * every scroll ends with SnapScrollTask, which settles on an item and reports it to the
 * WheelItemSelectedListener. Items are shown through the adapter: IPickerViewData by
 * getPickerViewText(isDefaultUseZh), numbers two-digit, anything else by toString(), with the
 * label after them.
 */
package com.dalriro.health.app.widget.region;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.dalriro.health.app.widget.region.listener.FlingGestureListener;
import com.dalriro.health.app.widget.region.listener.IPickerViewData;
import com.dalriro.health.app.widget.region.listener.WheelItemSelectedListener;
import com.dalriro.health.app.widget.region.scroll.InertiaScrollTask;
import com.dalriro.health.app.widget.region.scroll.ScrollHandler;
import com.dalriro.health.app.widget.region.scroll.SnapScrollTask;
import com.dalriro.health.app.widget.timeSelect.adapter.WheelBottomAdapter;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RegionWheelView extends View {

    /**
     * FILL runs the band lines across the whole width; WRAP limits them to the current item's text
     * width plus one row height, centred (see onDraw).
     */
    public enum DividerType { FILL, WRAP }

    /**
     * smoothScroll treats CLICK as a move to the tapped row; FLING and DAGGLE both snap to the
     * nearest row.
     */
    public enum RegionAction { CLICK, FLING, DAGGLE }

    /**
     * Returned by the getHandler() override in place of the view's own handler, so anything that
     * asks this view for its handler gets this ScrollHandler.
     */
    private final Handler handler = new ScrollHandler(this);
    /**
     * Sees every touch event first; what it returns matters only on release, where a true result
     * skips the snap.
     */
    private final GestureDetector gestureDetector;
    /** One daemon thread runs the scroll steps of all wheels. */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "wheel-scroll");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * This wheel's running scroll task; cancelFuture() stops it before a new task is scheduled,
     * and also on touch-down, setCurrentItem and detach.
     */
    private ScheduledFuture<?> future;
    /**
     * Paint for rows outside the middle band.
     */
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint for the row inside the middle band.
     */
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelBottomAdapter<?> adapter;
    private WheelItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true;
    private boolean isLoop = true;
    private boolean centerLineVisible = true;
    public boolean isDefaultUseZh = true;
    private int itemsType;
    private int textXOffset;
    private int gravity = Gravity.CENTER;
    private float lineSpacingMultiplier = 1.6f;
    /**
     * Kept odd by setItemsVisibleCount. onDraw draws itemsVisible / 2 rows on each side of the
     * centre, and onMeasure asks for the height of itemsVisible - 2 rows.
     */
    private int itemsVisible = 9;
    private DividerType dividerType = DividerType.FILL;

    /**
     * Row height in px, set by remeasure(); code that divides by it first checks that it is
     * positive.
     */
    private float itemHeight;
    /**
     * Pixel offset from initPosition. It grows when the finger moves up, which brings later items
     * toward the centre.
     */
    private int totalScrollY;
    /**
     * The item at the centre when totalScrollY is 0; setCurrentItem resets both.
     */
    private int initPosition;
    /**
     * Raw screen Y while dragging; on release it is replaced by the view-local Y, which
     * smoothScroll(CLICK) compares with the view's centre.
     */
    private float lastY;
    /**
     * A release less than 120 ms after this time counts as a click.
     */
    private long downTime;

    public RegionWheelView(Context context) {
        this(context, null);
    }

    public RegionWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        // Used only for the divider stroke: one dp wide.
        float density = getResources().getDisplayMetrics().density;
        // setTextSize runs remeasure(), so itemHeight is positive before the first measure.
        setTextSize(18f);
        setTextColorOut(0xFFA8A8A8);
        setTextColorCenter(0xFF2A2A2A);
        setDividerColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(density);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
    }

    // --- settings -------------------------------------------------------------------------

    /** Text size in sp. */
    public final void setTextSize(float size) {
        // Converts sp to px: 18 sp at scaledDensity 3 gives 54 px.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        remeasure();
    }

    public final void setTextColorOut(int color) {
        paintOuterText.setColor(color);
        invalidate();
    }

    public final void setTextColorCenter(int color) {
        paintCenterText.setColor(color);
        invalidate();
    }

    public final void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public final void setDividerType(DividerType type) {
        this.dividerType = type;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        this.isLoop = cyclic;
    }

    public final void setLineSpacingMultiplier(float multiplier) {
        // Zero is ignored because it would make itemHeight 0, and then onDraw and smoothScroll
        // both return early.
        if (multiplier != 0) {
            this.lineSpacingMultiplier = multiplier;
            remeasure();
        }
    }

    /** How many items show at once; made odd so one sits in the middle. */
    public final void setItemsVisibleCount(int count) {
        // For example 4 becomes 5: two rows above the middle one and two below.
        if (count % 2 == 0) count += 1;
        this.itemsVisible = count;
        remeasure();
    }

    /** The column's place among its neighbours: 1 leftmost (text to the right), 2 rightmost (text to the left), else centred. */
    public final void setItemsType(int type) {
        this.itemsType = type;
        invalidate();
    }

    /** Moves the text this many dp toward the side the items type gives. */
    public final void setTextXOffset(int offset) {
        // Converts dp to px, truncated to an int.
        this.textXOffset = (int) (offset * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** With true the label shows only beside the middle item. */
    public final void isCenterLabel(boolean centerLabel) {
        // Does not invalidate; the change shows at the next draw.
        this.centerLabel = centerLabel;
    }

    public final void setCenterLineVisible(boolean visible) {
        this.centerLineVisible = visible;
        invalidate();
    }

    public final void setOnItemSelectedListener(WheelItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final WheelBottomAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setAdapter(WheelBottomAdapter<?> adapter) {
        this.adapter = adapter;
        // initPosition and totalScrollY are kept, so callers set the current item after changing
        // the adapter.
        remeasure();
    }

    // --- position -------------------------------------------------------------------------

    public final int getItemsCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    /** The item now in the middle band. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        // Rounds to the nearest whole row: itemHeight 50 and totalScrollY 130 give 2.6, so 3
        // steps; -130 gives -3.
        int steps = itemHeight > 0 ? Math.round(totalScrollY / itemHeight) : 0;
        int index = initPosition + steps;
        if (isLoop) {
            // The double modulo keeps negative indexes in range: count 10 and index -3 give (-3 +
            // 10) % 10 = 7.
            return ((index % count) + count) % count;
        }
        // Without looping, the index is clamped to 0..count-1.
        return Math.max(0, Math.min(index, count - 1));
    }

    public final void setCurrentItem(int currentItem) {
        // A running task would otherwise keep moving totalScrollY after the reset.
        cancelFuture();
        this.initPosition = currentItem;
        // A zero offset puts the item exactly in the band; no listener is called here.
        this.totalScrollY = 0;
        invalidate();
    }

    public final boolean isLoop() {
        return isLoop;
    }

    public final float getItemHeight() {
        return itemHeight;
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final int getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    // --- scrolling ------------------------------------------------------------------------

    public final void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Settles the wheel on the nearest item (or, on a click, on the item tapped). */
    public final void smoothScroll(RegionAction action) {
        cancelFuture();
        // With no row height there is nothing to snap to.
        if (itemHeight <= 0) return;
        int offset;
        if (action == RegionAction.CLICK) {
            // CLICK uses the view-local release Y. With height 450 (centre 225), lastY 330 and
            // itemHeight 50, steps = round(105 / 50) = 2. With totalScrollY 20 the offset is 100 -
            // 20 = 80, which brings the tapped row to the centre.
            int centre = getHeight() / 2;
            int steps = Math.round((lastY - centre) / itemHeight);
            offset = (int) (steps * itemHeight - (totalScrollY % itemHeight));
        } else {
            // Keeps the remainder in [0, itemHeight) even for a negative scroll: itemHeight 50 and
            // totalScrollY -20 give 30.
            float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            // A remainder over half a row moves forward to the next row, otherwise back: rest 30
            // gives +20, rest 10 gives -10. The offset is truncated to an int.
            offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        }
        // The snap task gets the pixel distance and runs at once, then every 10 ms, on the shared
        // thread.
        future = executor.scheduleWithFixedDelay(new SnapScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** A fling with this vertical speed. */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        // The fling task gets the speed and runs every 5 ms on the shared thread.
        future = executor.scheduleWithFixedDelay(new InertiaScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    public final void onItemSelected() {
        invalidate();
        if (onItemSelectedListener != null) {
            // Read before posting, so the listener gets the item the wheel settled on, even if the
            // wheel moves before the post runs.
            final int current = getCurrentItem();
            post(() -> onItemSelectedListener.onItemSelected(current));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates; dy is positive when the finger moves up.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    // Without looping, the drag is held between the first and last item plus a
                    // quarter row of overscroll. With initPosition 2, itemHeight 40 and 5 items,
                    // the bounds are -80 and 80, so totalScrollY stays in -90..90.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top - itemHeight / 4, Math.min(bottom + itemHeight / 4, totalScrollY));
                }
                invalidate();
                break;
            // Extra fingers are ignored and leave lastY as it is.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // Covers ACTION_UP and ACTION_CANCEL: unless the detector took the gesture, the wheel
            // snaps.
            default:
                if (!flung) {
                    lastY = event.getY();
                    boolean click = System.currentTimeMillis() - downTime < 120;
                    smoothScroll(click ? RegionAction.CLICK : RegionAction.DAGGLE);
                }
                break;
        }
        // Always consumes the event, so the wheel keeps receiving the whole gesture.
        return true;
    }

    // --- measuring and drawing ------------------------------------------------------------

    private void remeasure() {
        Rect rect = new Rect();
        // Row height is the larger of this fixed two-character sample's bounds height and the text
        // size, times the multiplier: 54 px × 1.6 = 86.4 px.
        paintCenterText.getTextBounds("\u661f\u671f", 0, 2, rect);
        itemHeight = lineSpacingMultiplier * Math.max(rect.height(), paintCenterText.getTextSize());
        // A new row height changes the measured height, so a layout is requested.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 9 visible rows and 86.4 px rows this asks for 604 px; resolveSize fits it to the
        // parent's limits. The width is taken from the spec as given.
        int height = (int) (itemHeight * (itemsVisible - 2));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String textOf(int index) {
        // Called only from onDraw after the item count is found to be positive, so an adapter is
        // set.
        Object item = adapter.getItem(index);
        String text;
        if (item == null) {
            text = "";
        } else if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText(isDefaultUseZh);
        } else if (item instanceof Integer) {
            // Integers are zero-padded to two digits: 5 shows as "05".
            text = String.format(Locale.getDefault(), "%02d", (Integer) item);
        } else {
            text = item.toString();
        }
        // A null from getPickerViewText or toString shows as an empty row.
        return text == null ? "" : text;
    }

    private float textX(String text, Paint paint) {
        float half = paint.measureText(text) / 2;
        // Text is drawn centred on x, so this puts its right edge textXOffset from the view's
        // right edge. itemsType 1 wins over any gravity.
        if (itemsType == 1 || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            return getWidth() - half - textXOffset;
        }
        if (itemsType == 2 || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            return half + textXOffset;
        }
        // Otherwise the text is centred.
        return getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) return;
        float centre = getHeight() / 2f;
        // The band is one row tall and centred on the view.
        float bandTop = centre - itemHeight / 2;
        float bandBottom = centre + itemHeight / 2;
        if (centerLineVisible) {
            float left = 0;
            float right = getWidth();
            if (dividerType == DividerType.WRAP) {
                // For example, 100 px of text plus a 50 px row gives a 150 px line, centred and
                // clamped to the view.
                float w = paintCenterText.measureText(textOf(getCurrentItem())) + itemHeight;
                left = Math.max(0, (getWidth() - w) / 2);
                right = Math.min(getWidth(), left + w);
            }
            canvas.drawLine(left, bandTop, right, bandTop, paintDivider);
            canvas.drawLine(left, bandBottom, right, bandBottom, paintDivider);
        }
        // Truncates toward zero: totalScrollY 130 and itemHeight 50 give steps 2 and rest 30; -130
        // gives -2 and -30. Both place the rows consistently.
        int steps = (int) (totalScrollY / itemHeight);
        float rest = totalScrollY % itemHeight;
        int half = itemsVisible / 2;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Centre of row i, shifted up by the part-row offset.
            float y = centre + i * itemHeight - rest;
            // Only the row whose centre lies within half a row of the view's centre uses the
            // centre paint.
            boolean inBand = Math.abs(y - centre) < itemHeight / 2;
            Paint paint = inBand ? paintCenterText : paintOuterText;
            String text = textOf(index);
            // The label goes on every row, or only on the band row when centerLabel is true.
            if (label != null && (!centerLabel || inBand)) text = text + label;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative, so this places the baseline so that the text's vertical middle
            // sits on y.
            float baseline = y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, textX(text, paint), baseline, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops this wheel's task on the shared thread once the view leaves the window.
        cancelFuture();
    }
}
