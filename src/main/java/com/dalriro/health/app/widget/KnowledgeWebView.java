/*
 * A web view that measures to the full height of its content instead of the height limit its
 * parent gives.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalriro.health.app.tbs.X5WebView;

public class KnowledgeWebView extends X5WebView {

    public KnowledgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size inside MeasureSpec's size bits and leaves the top two bits
        // for the AT_MOST mode.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

    public KnowledgeWebView(Context context) {
        super(context);
    }
}
