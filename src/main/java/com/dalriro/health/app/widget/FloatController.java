package com.dalriro.health.app.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * The player controller of the picture-in-picture float window: no layout of its own, its one
 * component is the {@link PipControlView} (play/pause, loading, close, back to the page).
 */
public class FloatController extends GestureVideoController {

    public FloatController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        addControlComponent(new PipControlView(getContext()));
    }
}
