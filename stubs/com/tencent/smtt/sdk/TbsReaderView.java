// Stand-in for the X5 (TBS) document reader com.tencent.smtt.sdk.TbsReaderView. The served SDK
// (com.tencent.tbs:tbssdk:44286) refuses to build this view ("Current SDK not support
// TbsReaderView") without the X5 core that Tencent installs on a device, so this class takes its
// place. It has no document engine: preOpen answers false for every file type, and callers then
// show the file their own way (the report screens fall back to the PDF.js page in their WebView).
// Only the members the project calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsReaderView extends FrameLayout {

    /** The reader's events (no engine here, so none are sent). */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Whether the reader can open files with this extension: without an engine it can open none. */
    public boolean preOpen(String fileExtension, boolean downloadPlugin) {
        return false;
    }

    /** Opens the file under "filePath"; never reached here, because preOpen refuses every type. */
    public void openFile(Bundle bundle) {
    }

    /** Releases the open document; nothing is held. */
    public void onStop() {
    }
}
