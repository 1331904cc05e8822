// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The frame of a title bar, with a colour background that can fade.
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class H5TitleBarFrameLayout extends FrameLayout {
    private final ColorDrawable contentBgView = new ColorDrawable(0xFFFFFFFF);

    public H5TitleBarFrameLayout(Context context) {
        this(context, null);
    }

    public H5TitleBarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(contentBgView);
    }

    public ColorDrawable getContentBgView() {
        return contentBgView;
    }
}
