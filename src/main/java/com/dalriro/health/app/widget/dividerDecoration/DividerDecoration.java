/*
 * Wraps HorizontalDividerItemDecoration.Builder so callers can pass dimension resource ids, which
 * are turned into pixels at once with getDimensionPixelSize; the colour is passed straight
 * through. The margins are held here until build() applies both at the same time.
 */
package com.dalriro.health.app.widget.dividerDecoration;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;

/**
 * Horizontal dividers below the rows of a vertical list, configured with dimension resources:
 * a HorizontalDividerItemDecoration under the builder names its callers use.
 */
public class DividerDecoration {

  public static class Builder {
    private final Context context;
    private final HorizontalDividerItemDecoration.Builder builder;
    /**
     * Insets in pixels. Both stay 0 unless set, and then the line spans the list's full padded
     * width.
     */
    private int leftMargin;
    private int rightMargin;

    public Builder(Context context) {
      this.context = context;
      this.builder = new HorizontalDividerItemDecoration.Builder(context);
    }

    public Builder setColor(@ColorInt int color) {
      builder.color(color);
      return this;
    }

    /** The divider's height, a dimension resource. */
    public Builder setSize(@DimenRes int size) {
      builder.size(context.getResources().getDimensionPixelSize(size));
      return this;
    }

    /**
     * setHeight, setDividerHeight and setDividerSize all forward to setSize, so whichever runs
     * last sets the height.
     */
    public Builder setHeight(@DimenRes int height) {
      return setSize(height);
    }

    public Builder setDividerHeight(@DimenRes int height) {
      return setSize(height);
    }

    public Builder setDividerSize(@DimenRes int size) {
      return setSize(size);
    }

    public Builder setLeftMargin(@DimenRes int margin) {
      leftMargin = context.getResources().getDimensionPixelSize(margin);
      return this;
    }

    public Builder setRightMargin(@DimenRes int margin) {
      rightMargin = context.getResources().getDimensionPixelSize(margin);
      return this;
    }

    /**
     * margin(left, right) replaces any margin provider on the wrapped builder, so the built
     * decoration uses these two values, with 0 for any side left unset.
     */
    public HorizontalDividerItemDecoration build() {
      return builder.margin(leftMargin, rightMargin).build();
    }
  }
}
