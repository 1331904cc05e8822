/*
 * Draws badge circles on its own canvas for other views of the same parent, keyed by each anchor
 * view's id. addRedPos and hideRedPos edit one shared SparseArray and call invalidate. On the next
 * onDraw, each anchor is looked up through the parent, and both its rect and this view's rect are
 * brought into the parent's coordinates. Each circle is then placed relative to the anchor's
 * top-right corner. An anchor that the parent cannot find, or that is not VISIBLE, is skipped at
 * draw time but keeps its entry, so its badge shows again once it becomes visible.
 */
package com.dalriro.health.app.widget.treasurebox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dalriro.health.app.utils.DensityUtils;

/**
 * Draws red points over sibling views. addRedPos(count, anchorId, x, y, size) puts a point of
 * `size` dp at the anchor's top-right corner shifted by (x, y) dp: a positive count is written in
 * it (over 99 as "99+"), a negative count shows a plain dot, and 0 removes it.
 */
public class RedPointTreasure extends View {

  /**
   * One badge per anchor; x, y and size stay in dp and are turned into pixels on every draw.
   */
  private static final class RedPos {
    final int count;
    final float x;
    final float y;
    final float size;

    RedPos(int count, float x, float y, float size) {
      this.count = count;
      this.x = x;
      this.y = y;
      this.size = size;
    }
  }

  /**
   * Keyed by anchor view id, so a second put for the same anchor replaces the first and an anchor
   * never has two badges.
   */
  private final SparseArray<RedPos> points = new SparseArray<>();
  private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Scratch rects reused for every anchor in onDraw; they are refilled each time before use.
   */
  private final Rect anchorRect = new Rect();
  private final Rect selfRect = new Rect();

  public RedPointTreasure(Context context) {
    this(context, null);
  }

  public RedPointTreasure(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RedPointTreasure(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    dotPaint.setColor(Color.parseColor("#FFF5222D"));
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    // Goes through setTextSize so the default of 10 is converted from sp like any later value.
    setTextSize(10f);
  }

  /** Text size of the count, in sp. */
  public void setTextSize(float sp) {
    textPaint.setTextSize(DensityUtils.sp2px(sp));
    invalidate();
  }

  /**
   * Only count 0 deletes; any other value, negative included, stores or replaces the entry, and
   * the count only decides the text drawn later.
   */
  public void addRedPos(int count, int anchorId, float x, float y, float size) {
    if (count == 0) {
      points.remove(anchorId);
    } else {
      points.put(anchorId, new RedPos(count, x, y, size));
    }
    invalidate();
  }

  public void hideRedPos(int anchorId) {
    points.remove(anchorId);
    invalidate();
  }

  /** The count shown for an anchor: 0 when it has no point. */
  public int getRedCount(int anchorId) {
    RedPos pos = points.get(anchorId);
    return pos == null ? 0 : pos.count;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // All positions are worked out in the parent's coordinates, so without a ViewGroup parent
    // nothing is drawn at all.
    if (!(getParent() instanceof ViewGroup)) {
      return;
    }
    ViewGroup parent = (ViewGroup) getParent();
    for (int i = 0; i < points.size(); i++) {
      View anchor = parent.findViewById(points.keyAt(i));
      if (anchor == null || anchor.getVisibility() != VISIBLE) {
        continue;
      }
      RedPos pos = points.valueAt(i);
      anchor.getDrawingRect(anchorRect);
      parent.offsetDescendantRectToMyCoords(anchor, anchorRect);
      getDrawingRect(selfRect);
      parent.offsetDescendantRectToMyCoords(this, selfRect);
      float radius = DensityUtils.dp2px(pos.size) / 2f;
      // Example: anchor right edge at 200 px in the parent, this view's left at 50 px, x = 2 dp at
      // density 2: cx = 200 - 50 + 4 = 154 px in this view's own coordinates.
      float cx = anchorRect.right - selfRect.left + DensityUtils.dp2px(pos.x);
      float cy = anchorRect.top - selfRect.top + DensityUtils.dp2px(pos.y);
      canvas.drawCircle(cx, cy, radius, dotPaint);
      if (pos.count > 0) {
        // Counts 1 to 99 are written as they are and 100 or more as "99+"; a negative count skips
        // this block and leaves a plain circle.
        String text = pos.count > 99 ? "99+" : String.valueOf(pos.count);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their half-sum puts the baseline
        // where the glyphs sit centred vertically on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
      }
    }
  }
}
