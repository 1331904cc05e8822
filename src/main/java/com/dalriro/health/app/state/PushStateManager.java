package com.dalriro.health.app.state;

import com.dalriro.health.app.appstatus.AppStatus;

/**
 * Process-wide app status. A fresh process starts in {@link AppStatus#STATUS_RECYCLE}; the launch
 * screens set {@link AppStatus#STATUS_NORMAL}. A page restored after the process was recycled
 * still reads STATUS_RECYCLE and goes back through the splash screen.
 */
public class PushStateManager {

    private static final PushStateManager INSTANCE = new PushStateManager();

    private int state = AppStatus.STATUS_RECYCLE;

    private PushStateManager() {
    }

    public static PushStateManager getInstance() {
        return INSTANCE;
    }

    public static PushStateManager get() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
