/*
 * Draws a line under each row of a vertical list and reserves the same height below the row as a
 * bottom offset. The line runs from the list's padded left edge plus a left margin to its padded
 * right edge minus a right margin. A MarginProvider supplies both margins for each position, and
 * they are 0 unless the builder set them.
 */
package com.dalriro.health.app.widget.dividerDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal dividers below the rows of a vertical list, inset by left and right margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

  /** Left and right insets, in pixels, of the divider after the row at position. */
  public interface MarginProvider {
    int dividerLeftMargin(int position, RecyclerView parent);

    int dividerRightMargin(int position, RecyclerView parent);
  }

  /**
   * Asked for both insets of each row on every draw.
   */
  private final MarginProvider marginProvider;

  protected HorizontalDividerItemDecoration(Builder builder) {
    super(builder);
    marginProvider = builder.marginProvider;
  }

  @Override
  protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    int left = parent.getPaddingLeft() + marginProvider.dividerLeftMargin(position, parent);
    int right = parent.getWidth() - parent.getPaddingRight()
        - marginProvider.dividerRightMargin(position, parent);
    // The line follows the row's bottom edge, the row's bottom margin and its Y translation, so it
    // moves with a row while the row animates. For example, bottom 200, margin 8 and translationY
    // -20.5 (cast to -20) give top 188.
    int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
    return new Rect(left, top, right, top + size);
  }

  @Override
  protected void setItemOffsets(Rect outRect, int position, RecyclerView parent, int size) {
    // Only a bottom offset of size pixels is set, so onDraw paints into the gap directly under the
    // row.
    outRect.set(0, 0, 0, size);
  }

  public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
    private MarginProvider marginProvider = new MarginProvider() {
      @Override
      public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
      }

      @Override
      public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
      }
    };

    public Builder(Context context) {
      super(context);
    }

    /**
     * Uses the same inset on both sides.
     */
    public Builder margin(int horizontalMargin) {
      return margin(horizontalMargin, horizontalMargin);
    }

    /**
     * Sets fixed insets for every position. This replaces any earlier provider, and a later
     * marginProvider call replaces it in turn.
     */
    public Builder margin(final int leftMargin, final int rightMargin) {
      return marginProvider(new MarginProvider() {
        @Override
        public int dividerLeftMargin(int position, RecyclerView parent) {
          return leftMargin;
        }

        @Override
        public int dividerRightMargin(int position, RecyclerView parent) {
          return rightMargin;
        }
      });
    }

    public Builder marginProvider(MarginProvider provider) {
      this.marginProvider = provider;
      return this;
    }

    public HorizontalDividerItemDecoration build() {
      return new HorizontalDividerItemDecoration(this);
    }
  }
}
