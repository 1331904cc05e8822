package com.dalriro.health.app.binding.callback;

/**
 * Binds a fixed position to a shared ClickHandler so one callback can serve many views; each click
 * forwards that position and the clicked view.
 */
public final class BindingClickAdapter implements android.view.View.OnClickListener {
    final int position;
    final com.dalriro.health.app.binding.callback.BindingClickAdapter.ClickHandler listener;

    public BindingClickAdapter(com.dalriro.health.app.binding.callback.BindingClickAdapter.ClickHandler fragment, int index) {
        this.listener = fragment;
        this.position = index;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(position, view);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int index, android.view.View view);
    }
}
