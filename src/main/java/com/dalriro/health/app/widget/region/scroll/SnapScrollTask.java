/*
 * Timer task that moves the wheel by a fixed pixel distance in steps of about a tenth of what
 * remains, posting a redraw after each step. Once at most one pixel is left, it cancels the
 * schedule and posts the selection message. Outside loop mode, a step that reaches the first or
 * last item's position is undone and selection is posted at once.
 */
package com.dalriro.health.app.widget.region.scroll;

import com.dalriro.health.app.widget.region.RegionWheelView;

import java.util.TimerTask;

/**
 * 把滚轮分步滚动指定的偏移量，完成后通知选中
 */
public final class SnapScrollTask extends TimerTask {
    private final RegionWheelView wheelView;
    private final int realTotalOffset;
    private int realOffset;
    private int offset;

    public SnapScrollTask(RegionWheelView wheelView, int realTotalOffset) {
        super();
        this.wheelView = wheelView;
        this.realTotalOffset = realTotalOffset;
        // Integer.MAX_VALUE marks that the first run has not yet copied the total into the
        // remaining distance.
        this.realOffset = Integer.MAX_VALUE;
        offset = 0;
    }

    @Override
    public final void run() {
        if (realOffset == Integer.MAX_VALUE) {
            realOffset = realTotalOffset;
        }
        // 把要滚动的范围细分成10小份,按10小份单位来重绘
        offset = (int) ((float) realOffset * 0.1F);

        // Below 10 remaining pixels a tenth truncates to 0, so a one-pixel step is used instead; 7
        // remaining gives 0, which becomes 1.
        if (offset == 0) { // 为了防止在不能整除的情况下取余下的不够10的余数
            if (realOffset < 0) {
                offset = -1;
            } else {
                offset = 1;
            }
        }
        // A remaining distance of 1 or -1 is left unscrolled when selection is posted.
        if (Math.abs(realOffset) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000); // 设置选中
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + offset);
            // 非循环模式下越界则回滚，避免选到－1 item
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = -wheelView.getInitPosition() * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                // Because the checks use <= and >=, landing exactly on an end position also counts
                // as out of range and is rolled back.
                if (wheelView.getTotalScrollY() <= top
                        || wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - offset);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000); // 设置选中
                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(1000); // 重新绘制控件
            realOffset = realOffset - offset;
        }
    }
}
