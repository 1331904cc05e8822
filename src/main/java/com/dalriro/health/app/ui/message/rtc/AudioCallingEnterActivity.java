/*
 * Entry screen for an audio call: it collects a room ID and a user name and, when the enter button
 * is tapped, starts AudioCallingActivity with both values as the "room_id" and "user_id" extras.
 * onCreate binds the layout's views, pre-fills both fields so the user can enter straight away,
 * and hooks the header's back button to finish(). Tapping the root layout dismisses the soft
 * keyboard.
 */
package com.dalriro.health.app.ui.message.rtc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

public class AudioCallingEnterActivity extends BaseActivity {

    private EditText usernameInput;
    private EditText roomIdInput;

    /**
     * Both fields are trimmed before the empty check and again when copied into the intent, so
     * whitespace-only input is rejected and padded input is sent without its spaces; on failure a
     * long toast is shown and nothing is started.
     */
    private void enterRoom() {
        if (TextUtils.isEmpty(usernameInput.getText().toString().trim())
                || TextUtils.isEmpty(roomIdInput.getText().toString().trim())) {
            Toast.makeText(this, "房间号、用户名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, AudioCallingActivity.class);
        intent.putExtra("room_id", roomIdInput.getText().toString().trim());
        intent.putExtra("user_id", usernameInput.getText().toString().trim());
        startActivity(intent);
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // peekDecorView returns null until the window's decor view exists, so the guard avoids
        // asking for a window token before the layout is attached.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audiocall_activity_enter);
        usernameInput = findViewById(R.id.et_input_username);
        roomIdInput = findViewById(R.id.et_input_room_id);

        findViewById(R.id.btn_enter_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterRoom();
            }
        });
        findViewById(R.id.rl_entrance_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        CommonHeader commonHeader = findViewById(R.id.common_header);
        commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                CommonHeaderDefaults.onRightClick(this);
            }

            @Override
            public void onTitleClick() {
                CommonHeaderDefaults.onTitleClick(this);
            }
        });
        roomIdInput.setText("1256732");
        // Default user name: last 8 digits of the current time in milliseconds
        String time = String.valueOf(System.currentTimeMillis());
        // Keeps only the last 8 characters, e.g. 1234567890123 becomes "67890123", so each launch
        // usually gets a different default name.
        time = time.substring(time.length() - 8);
        usernameInput.setText(time);

    }

    @Nullable
    @Override
    protected ViewModel getMainViewModel() {
        // This screen uses no view model, so BaseActivity's hook is answered with null, as the
        // @Nullable return allows.
        return null;
    }

}
