// Stand-in for Tencent LiteAV's video view (com.tencent.liteav:LiteAVSDK_*, not served by any
// registry; its renderer is native code): a plain FrameLayout where the video would show.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
