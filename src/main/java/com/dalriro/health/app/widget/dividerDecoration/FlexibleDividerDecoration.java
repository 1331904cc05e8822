package com.dalriro.health.app.widget.dividerDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the rows of a RecyclerView, each drawn in a colour or with a drawable, with a
 * size (and whether it shows) that may depend on the row. The last row gets none unless
 * showLastDivider() was set. Horizontal and vertical subclasses place them.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

  private static final int DEFAULT_SIZE = 2;

  /** Size in pixels of the divider after the row at position. */
  public interface DividerSizeProvider {
    int getDividerSize(int position, RecyclerView parent);
  }

  /** Size in pixels of the divider after the row at position. */
  public interface SizeProvider {
    int dividerSize(int position, RecyclerView parent);
  }

  /** True hides the divider after the row at position. */
  public interface VisibilityProvider {
    boolean shouldHideDivider(int position, RecyclerView parent);
  }

  protected final DividerSizeProvider sizeProvider;
  protected final VisibilityProvider visibilityProvider;
  protected final boolean showLastDivider;
  private final Paint paint;
  private final Drawable drawable;

  protected FlexibleDividerDecoration(Builder<?> builder) {
    drawable = builder.drawable;
    if (drawable == null) {
      paint = new Paint();
      paint.setColor(builder.color);
    } else {
      paint = null;
    }
    final Drawable sized = drawable;
    sizeProvider = builder.sizeProvider != null ? builder.sizeProvider
        : (position, parent) -> builder.size >= 0 ? builder.size
            : sized != null && sized.getIntrinsicHeight() > 0 ? sized.getIntrinsicHeight() : DEFAULT_SIZE;
    visibilityProvider = builder.visibilityProvider != null ? builder.visibilityProvider
        : (position, parent) -> false;
    showLastDivider = builder.showLastDivider;
  }

  /** The divider's bounds for a child; size is in pixels. */
  protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

  /** Sets the item offsets that make room for a divider of size pixels. */
  protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent, int size);

  private boolean hasDivider(int position, RecyclerView parent) {
    RecyclerView.Adapter<?> adapter = parent.getAdapter();
    int count = adapter == null ? 0 : adapter.getItemCount();
    if (position == RecyclerView.NO_POSITION) {
      return false;
    }
    if (!showLastDivider && position >= count - 1) {
      return false;
    }
    return !visibilityProvider.shouldHideDivider(position, parent);
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (hasDivider(position, parent)) {
      setItemOffsets(outRect, position, parent, sizeProvider.getDividerSize(position, parent));
    } else {
      outRect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (!hasDivider(position, parent)) {
        continue;
      }
      Rect bounds = getDividerBound(position, parent, child, sizeProvider.getDividerSize(position, parent));
      if (drawable != null) {
        drawable.setBounds(bounds);
        drawable.draw(c);
      } else {
        c.drawRect(bounds, paint);
      }
    }
  }

  /** Collects the divider's look; subclasses add their margins and build the decoration. */
  @SuppressWarnings("unchecked")
  public abstract static class Builder<T extends Builder<T>> {
    protected final Context context;
    private int color = 0xFFE6E9ED;
    private Drawable drawable;
    private int size = -1;
    private DividerSizeProvider sizeProvider;
    private VisibilityProvider visibilityProvider;
    private boolean showLastDivider;

    public Builder(Context context) {
      this.context = context;
    }

    public T color(@ColorInt int color) {
      this.color = color;
      return (T) this;
    }

    public T colorResId(@ColorRes int colorId) {
      return color(ContextCompat.getColor(context, colorId));
    }

    public T drawable(@DrawableRes int drawableId) {
      return drawable(ContextCompat.getDrawable(context, drawableId));
    }

    public T drawable(Drawable drawable) {
      this.drawable = drawable;
      return (T) this;
    }

    public T setDrawable(@DrawableRes int drawableId) {
      return drawable(drawableId);
    }

    public T size(int size) {
      this.size = size;
      return (T) this;
    }

    public T sizeProvider(DividerSizeProvider provider) {
      this.sizeProvider = provider;
      return (T) this;
    }

    public T sizeProvider(SizeProvider provider) {
      return sizeProvider((DividerSizeProvider) provider::dividerSize);
    }

    public T setSizeProvider(DividerSizeProvider provider) {
      return sizeProvider(provider);
    }

    public T visibilityProvider(VisibilityProvider provider) {
      this.visibilityProvider = provider;
      return (T) this;
    }

    public T showLastDivider() {
      this.showLastDivider = true;
      return (T) this;
    }
  }
}
