package com.dalriro.health.app.generated.callback;

/**
 * Binds a fixed position to a shared Listener so one callback can serve many views; each click
 * forwards that position and the clicked view.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final int position;
    final com.dalriro.health.app.generated.callback.OnClickListener.Listener listener;

    public OnClickListener(com.dalriro.health.app.generated.callback.OnClickListener.Listener fragment, int index) {
        this.listener = fragment;
        this.position = index;
    }

    @Override
    public void onClick(android.view.View view) {
        listener.onItemClick(position, view);
    }

    public interface Listener {
        void onItemClick(int index, android.view.View view);
    }
}
