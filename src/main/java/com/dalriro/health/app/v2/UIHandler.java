/*
 * Handler that holds its target through a weak reference, so pending messages don't keep the
 * target alive.
 */
package com.dalriro.health.app.v2;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class UIHandler<T> extends Handler {

    protected WeakReference<T> ref;

    public UIHandler(T target){
        this.ref = new WeakReference<>(target);
    }
}
