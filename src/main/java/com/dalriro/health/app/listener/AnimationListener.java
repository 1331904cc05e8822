/*
 * Callbacks for an animation's start, end, cancel, loading changes and drop count.
 */
package com.dalriro.health.app.listener;

public interface AnimationListener {

    void onStart();

    void onEnd();

    void onLoadingChanged(boolean loading);

    void onCancel();

    void drop(int count);
}
