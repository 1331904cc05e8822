package com.dalriro.health.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that scrolls its text as a marquee without needing focus.
 */
public class MarqueeView extends AppCompatTextView {

  public MarqueeView(Context context) {
    this(context, null);
  }

  public MarqueeView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setSingleLine(true);
    setEllipsize(TextUtils.TruncateAt.MARQUEE);
    setMarqueeRepeatLimit(-1);
    setSelected(true);
  }

  @Override
  public boolean isFocused() {
    // The marquee runs only on a focused (or selected) view.
    return true;
  }
}
