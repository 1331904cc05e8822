/*
 * Connects a LifecycleOwner's ON_START, ON_STOP and ON_DESTROY events to a
 * BannerLifecycleObserver. Each event is logged under the same tag and then forwarded with the
 * stored owner.
 */
package com.dalriro.health.app.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class BannerLifecycleObserverAdapter implements LifecycleObserver {
    /**
     * The owner is kept so every forwarded call passes the same LifecycleOwner this adapter was
     * built with, not whichever lifecycle delivered the event.
     */
    private final LifecycleOwner owner;
    private final BannerLifecycleObserver observer;

    public BannerLifecycleObserverAdapter(LifecycleOwner owner, BannerLifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        AppLogger.logInfoTagged("=======>>>", "onDestroy");
        observer.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppLogger.logInfoTagged("=======>>>", "onStart");
        observer.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        AppLogger.logInfoTagged("=======>>>", "onStop");
        observer.onStop(owner);
    }
}
