/*
 * When the enter button is tapped, both inputs are read and checked; the call screen opens only if
 * both pass. The header's back arrow closes this screen.
 */
package com.dalriro.health.app.ui.message.rtc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

/**
 * Entry screen of the video call, as AudioCallingEnterActivity is of the voice call: a room id and a
 * user id, both required, open VideoCallingActivity with them as the "room_id" and "user_id" extras.
 */
public class VideoCallingEnterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activit_enter);
        EditText roomIdInput = findViewById(R.id.et_input_room_id);
        EditText userIdInput = findViewById(R.id.et_input_username);
        findViewById(R.id.btn_enter_room).setOnClickListener(v -> {
            // Trimming comes before the check, so an input of only spaces counts as empty and is
            // refused. The values passed on carry no surrounding spaces.
            String roomId = roomIdInput.getText().toString().trim();
            String userId = userIdInput.getText().toString().trim();
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
                Toast.makeText(this, "房间号、用户名不能为空", Toast.LENGTH_LONG).show();
                // Returning after the long toast keeps the user on this screen with both inputs as
                // typed.
                return;
            }
            // This screen is not finished, so it stays below the call screen, and leaving the call
            // comes back here with the same room and user filled in.
            startActivity(new Intent(this, VideoCallingActivity.class)
                    .putExtra("room_id", roomId).putExtra("user_id", userId));
        });
        ((CommonHeader) findViewById(R.id.common_header)).setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * No view model: all of the screen's work happens in the click listener.
     */
    @Nullable
    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }
}
