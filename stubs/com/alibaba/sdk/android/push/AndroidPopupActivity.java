// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served by any registry).
// The activity a vendor-channel notification opens: it hands the notification's title, summary
// and extra values (taken from the intent's string extras "title", "summary" and the rest) to
// onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> extMap = new HashMap<>();
        String title = null;
        String summary = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) continue;
                if ("title".equals(key)) title = (String) value;
                else if ("summary".equals(key)) summary = (String) value;
                else extMap.put(key, (String) value);
            }
        }
        onSysNoticeOpened(title, summary, extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
