/*
 * Handler base that holds its owner only through a weak reference, so subclasses must expect
 * ref.get() to return null.
 */
package com.dalriro.health.app.v2;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakRefHandler<T> extends Handler {
    protected WeakReference<T> ref;

    public WeakRefHandler(T ref) {
        this.ref = new WeakReference<>(ref);
    }
}
