package com.dalriro.health.app.ui.message.rtc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.databinding.VideoDragViewBinding;
import com.dalriro.health.app.widget.DraggableView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A call's video, in a view the user can drag inside its parent: the video view, and over it a head
 * placeholder shown while there is no video (the camera is off).
 */
public class VideoDragView extends DraggableView {

    private final VideoDragViewBinding binding;

    public VideoDragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = VideoDragViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public TXCloudVideoView getVideoView() {
        return binding.videoView;
    }

    public void showHead(boolean show) {
        binding.headLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
