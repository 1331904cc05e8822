package com.dalriro.health.app.ui.message.rtc;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.R;
import com.dalriro.health.app.databinding.VideocallActivityCallingBinding;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Video call screen: enters the TRTC room of the "room_id" extra as the "user_id" extra once camera
 * and microphone are granted, shows the camera in the large view and what the room reports, and
 * turns the microphone and camera off and on, flips the camera and hangs up. The small view shows
 * the head placeholder until someone else's video arrives.
 */
public class VideoCallingActivity extends TRTCBaseActivity {

    private VideocallActivityCallingBinding binding;
    private TRTCCloud trtcCloud;
    private boolean entering;
    private boolean muted;
    private boolean cameraOff;
    private boolean frontCamera = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.videocall_activity_calling);
        binding.tipText.setText(getString(R.string.testmenu_call_room,
                getIntent().getStringExtra("room_id"), getIntent().getStringExtra("user_id")));
        binding.remoteVideoView.showHead(true);
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // tv_network_quality
                binding.titleText.setText(result > 0 ? getString(R.string.testmenu_call_entered, result)
                        : getString(R.string.testmenu_call_failed, result));
            }

            @Override
            public void onExitRoom(int reason) {
                finish();
            }
        });
        // iv_back and tv_exit hang up.
        binding.cameraImage.setOnClickListener(v -> trtcCloud.exitRoom());
        binding.statusText.setOnClickListener(v -> trtcCloud.exitRoom());
        // layout_mike, with its label tv_mike
        binding.topPanel.setOnClickListener(v -> {
            muted = !muted;
            trtcCloud.muteLocalAudio(muted);
            binding.timeText.setText(muted ? R.string.testmenu_unmute : R.string.testmenu_mute);
        });
        // layout_camera_state, with its label tv_camera_state
        binding.controlPanel.setOnClickListener(v -> {
            cameraOff = !cameraOff;
            if (cameraOff) {
                trtcCloud.stopLocalPreview();
            } else {
                trtcCloud.startLocalPreview(frontCamera, binding.localVideoView.getVideoView());
            }
            binding.localVideoView.showHead(cameraOff);
            binding.nameText.setText(cameraOff ? R.string.testmenu_camera_on : R.string.testmenu_camera_off);
        });
        // layout_camera_flip
        binding.bottomPanel.setOnClickListener(v -> {
            frontCamera = !frontCamera;
            trtcCloud.getDeviceManager().switchCamera(frontCamera);
        });
        if (checkPermissions()) {
            onPermissionsGranted();
        }
    }

    @Override
    protected void onPermissionsGranted() {
        // Called once for each granted permission: the room is entered once.
        if (entering) {
            return;
        }
        entering = true;
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.strRoomId = getIntent().getStringExtra("room_id");
        params.userId = getIntent().getStringExtra("user_id");
        trtcCloud.startLocalPreview(frontCamera, binding.localVideoView.getVideoView());
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    @Override
    protected void onDestroy() {
        trtcCloud.setListener(null);
        trtcCloud.exitRoom();
        TRTCCloud.destroySharedInstance();
        super.onDestroy();
    }

    @Nullable
    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }
}
