package com.dalriro.health.app.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

/**
 * Pull-to-refresh container: a pull reports its distance and, once released far enough,
 * onRefresh; setRefreshing(false) ends the refresh.
 */
public class RefreshLayout extends SmartRefreshLayout {

  public interface OnPullRefreshListener {
    /** The header's pulled distance in pixels. */
    void onPullDistance(int offset);

    void onRefresh();
  }

  public RefreshLayout(Context context) {
    this(context, null);
  }

  public RefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setEnableLoadMore(false);
  }

  /** Puts in the pull header, drawn over the given background colour. */
  public void initHeader(@ColorRes int backgroundColor) {
    setRefreshHeader(new ClassicsHeader(getContext()));
    setPrimaryColorsId(backgroundColor);
  }

  public void setRefreshing(boolean refreshing) {
    if (refreshing) {
      autoRefresh();
    } else {
      finishRefresh();
    }
  }

  public void setOnPullRefreshListener(@NonNull OnPullRefreshListener listener) {
    setOnMultiListener(new SimpleMultiListener() {
      @Override
      public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
          int offset, int headerHeight, int maxDragHeight) {
        listener.onPullDistance(offset);
      }

      @Override
      public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        listener.onRefresh();
      }
    });
  }
}
