package com.dalriro.health.app.widget.treasurebox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container for an entry (icon and label) together with the RedPointTreasure that marks its
 * unread count.
 */
public class TreasureBox extends FrameLayout {

  public TreasureBox(Context context) {
    this(context, null);
  }

  public TreasureBox(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TreasureBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
