package com.dalriro.health.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its text with the app's icon font (asset {@code iconfont.ttf}), so that
 * layouts and code can show icons as glyphs.
 */
public class IconFont extends AppCompatTextView {

  private static final String FONT_ASSET = "iconfont.ttf";

  private static Typeface sTypeface;

  public IconFont(Context context) {
    this(context, null);
  }

  public IconFont(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public IconFont(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Typeface typeface = getIconTypeface(context);
    if (typeface != null) {
      setTypeface(typeface);
    }
    setIncludeFontPadding(false);
  }

  private static synchronized Typeface getIconTypeface(Context context) {
    if (sTypeface == null) {
      try {
        sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
      } catch (RuntimeException e) {
        // The font asset is not packaged: the glyph codes show in the default face.
        return null;
      }
    }
    return sTypeface;
  }
}
