package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The shop web view that the store tab and the Youzan page inflate (fragment_store, youzan_activity).
 */
public class JHYouzanBrowser extends YouzanBrowser {

    public JHYouzanBrowser(Context context) {
        super(context);
    }

    public JHYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
