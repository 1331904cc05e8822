/*
 * Runs one voice call through the shared TRTCCloud instance. onCreate sets up the screen and
 * registers a listener that shows the enter result and closes the screen on exit. It enters the
 * room at once if permissions are already held. onPermissionsGranted starts local audio and enters
 * the room at most once per activity, guarded by entering. Hanging up only asks to exit; the
 * screen finishes when the room reports the exit, and onDestroy detaches the listener and releases
 * the shared instance.
 */
package com.dalriro.health.app.ui.message.rtc;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.R;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Voice call screen: enters the TRTC room of the "room_id" extra as the "user_id" extra once camera
 * and microphone are granted, shows what the room reports, and hangs up.
 */
public class AudioCallingActivity extends TRTCBaseActivity {

    private TRTCCloud trtcCloud;
    private TextView statusText;
    private boolean entering;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audiocall_activity_calling);
        String roomId = getIntent().getStringExtra("room_id");
        String userId = getIntent().getStringExtra("user_id");
        ((TextView) findViewById(R.id.tv_call_room)).setText(getString(R.string.testmenu_call_room, roomId, userId));
        statusText = findViewById(R.id.tv_call_status);
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // A positive result counts as entered and is shown as a number; zero or below is
                // shown as a failure with its code.
                statusText.setText(result > 0 ? getString(R.string.testmenu_call_entered, result)
                        : getString(R.string.testmenu_call_failed, result));
            }

            @Override
            public void onExitRoom(int reason) {
                // Because finish happens only here, the screen stays open until the room confirms
                // the exit.
                finish();
            }
        });
        // The button does not finish the screen itself; onExitRoom does.
        findViewById(R.id.tv_hang_up).setOnClickListener(v -> trtcCloud.exitRoom());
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
        // The microphone starts, at speech quality, before the room is entered.
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener first keeps the exit below from calling finish on an activity that
        // is already being destroyed.
        trtcCloud.setListener(null);
        trtcCloud.exitRoom();
        // After the shared instance is destroyed, the next sharedInstance call creates a new one.
        TRTCCloud.destroySharedInstance();
        super.onDestroy();
    }

    @Nullable
    @Override
    protected ViewModel getMainViewModel() {
        // This screen has no view model.
        return null;
    }
}
