/*
 * Declares the start, stop and destroy callbacks that BannerLifecycleObserverAdapter forwards from
 * an owner's lifecycle.
 */
package com.dalriro.health.app.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {
    void onStart(@NonNull LifecycleOwner owner);

    void onStop(@NonNull LifecycleOwner owner);

    void onDestroy(@NonNull LifecycleOwner owner);
}
