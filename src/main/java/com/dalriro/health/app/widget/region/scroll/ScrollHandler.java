/*
 * Runs wheel work on this handler's thread in response to codes posted by the scroll timer tasks.
 * Code 1000 redraws, 2000 starts a smooth scroll in FLING mode and 3000 reports the selected item;
 * other codes are ignored. The no-argument constructor binds it to the Looper of the creating
 * thread.
 */
package com.dalriro.health.app.widget.region.scroll;

import android.os.Handler;
import android.os.Message;

import com.dalriro.health.app.widget.region.RegionWheelView;

public final class ScrollHandler extends Handler {
    private final RegionWheelView wheelView;

    public ScrollHandler(RegionWheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // 重新绘制控件
                wheelView.invalidate();
                break;
            case 2000:  // 平滑滚动
                wheelView.smoothScroll(RegionWheelView.RegionAction.FLING);
                break;
            case 3000:  // 设置选中
                wheelView.onItemSelected();
                break;
        }
    }
}
