/*
 * Timer task that carries a fling on as inertia. Each run moves the wheel's total scroll offset by
 * a slice of the current speed, slows the speed by 20 and posts a redraw message. Once the speed
 * is 20 or below, it cancels the schedule and posts the smooth-scroll message. Outside loop mode
 * it pins the offset at the first or last item's position.
 */
package com.dalriro.health.app.widget.region.scroll;

import com.dalriro.health.app.widget.region.RegionWheelView;

import java.util.TimerTask;

/**
 * 惯性滚动
 */
public final class InertiaScrollTask extends TimerTask {
    private final RegionWheelView wheelView;
    /**
     * Integer.MAX_VALUE marks that the first run has not yet set the capped starting speed.
     */
    private float currentVelocity;
    private final float velocityY;

    public InertiaScrollTask(RegionWheelView wheelView, float velocityY) {
        super();
        this.wheelView = wheelView;
        this.velocityY = velocityY;
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) { // 在这里限定滚动的最大速度
            // The first run caps the speed at ±2000, so a fling of -3500 starts at -2000.
            if (Math.abs(velocityY) > 2000F) {
                currentVelocity = velocityY > 0 ? 2000F : -2000F;
            } else {
                currentVelocity = velocityY;
            }
        }
        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000); // 平滑滚动
            return;
        }
        // One hundredth of the speed becomes the pixel step, so 2000 moves 20 pixels. Subtracting
        // the step means a positive velocity lowers the total scroll.
        int y = (int) (currentVelocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - y);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = -wheelView.getInitPosition() * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that end's bound is recomputed from the new
            // position before the clamp below.
            if ((wheelView.getTotalScrollY() - itemHeight * 0.25) < top) {
                top = wheelView.getTotalScrollY() + y;
            } else if ((wheelView.getTotalScrollY() + itemHeight * 0.25) > bottom) {
                bottom = wheelView.getTotalScrollY() + y;
            }

            // Hitting a bound pins the offset there and sets the speed to 40. The decay below cuts
            // that to 20, so the next run stops the inertia and hands over to smooth scrolling.
            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                currentVelocity = -40F;
            }
        }
        // The decay moves the speed 20 toward zero on every run.
        if (currentVelocity < 0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000); // 重新绘制控件
    }
}
