package com.dalriro.health.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dalriro.health.app.utils.DensityUtils;

/**
 * A dashed line along the view's longer side (vertical when taller than wide), in a colour set
 * with setLineColor.
 */
public class DashLineView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();

  public DashLineView(Context context) {
    this(context, null);
  }

  public DashLineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(0xFFDDE2E6);
    // Dashes and gaps are each 3 dp long, converted to pixels once at construction.
    float dash = DensityUtils.dp2px(3);
    paint.setPathEffect(new DashPathEffect(new float[] {dash, dash}, 0));
  }

  /**
   * Takes a colour resource id rather than a colour value, then redraws.
   */
  public void setLineColor(@ColorRes int colorRes) {
    paint.setColor(ContextCompat.getColor(getContext(), colorRes));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    path.reset();
    // A square view counts as tall and gets a vertical line.
    if (getHeight() >= getWidth()) {
      // The stroke is as wide as the whole short side and runs along its centre, so the dashes
      // fill the view from edge to edge across.
      paint.setStrokeWidth(getWidth());
      path.moveTo(getWidth() / 2f, 0);
      path.lineTo(getWidth() / 2f, getHeight());
    } else {
      paint.setStrokeWidth(getHeight());
      path.moveTo(0, getHeight() / 2f);
      path.lineTo(getWidth(), getHeight() / 2f);
    }
    canvas.drawPath(path, paint);
  }
}
