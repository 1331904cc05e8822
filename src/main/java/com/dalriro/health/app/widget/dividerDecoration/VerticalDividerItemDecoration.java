/*
 * Draws a bar to the right of each item in a horizontal list and reserves its width as a right
 * offset. Unlike the horizontal variant, the insets are one top value and one bottom value shared
 * by all items. They are in pixels and default to 0.
 */
package com.dalriro.health.app.widget.dividerDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical dividers to the right of the items of a horizontal list, inset by top and bottom
 * margins.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

  private final int topMargin;
  private final int bottomMargin;

  protected VerticalDividerItemDecoration(Builder builder) {
    super(builder);
    topMargin = builder.topMargin;
    bottomMargin = builder.bottomMargin;
  }

  @Override
  protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    int top = parent.getPaddingTop() + topMargin;
    int bottom = parent.getHeight() - parent.getPaddingBottom() - bottomMargin;
    // The bar's left edge follows the item's right edge, its right margin and its X translation,
    // so the bar tracks the item while it animates. The bar's height spans the list's padded
    // height minus the margins, whatever the item's own height is.
    int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
    return new Rect(left, top, left + size, bottom);
  }

  @Override
  protected void setItemOffsets(Rect outRect, int position, RecyclerView parent, int size) {
    // Only a right offset of size pixels is set, which leaves room for the bar beside the item.
    outRect.set(0, 0, size, 0);
  }

  public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
    private int topMargin;
    private int bottomMargin;

    public Builder(Context context) {
      super(context);
    }

    public Builder margin(int verticalMargin) {
      return margin(verticalMargin, verticalMargin);
    }

    /**
     * Takes raw pixel values, not dimension resources.
     */
    public Builder margin(int topMargin, int bottomMargin) {
      this.topMargin = topMargin;
      this.bottomMargin = bottomMargin;
      return this;
    }

    public VerticalDividerItemDecoration build() {
      return new VerticalDividerItemDecoration(this);
    }
  }
}
