/*
 * Lets a tester type an address and open it in one of two ways: in WebViewActivity through an
 * Intent extra, or through WebAppNavigator.openUrl. The header shows the current environment
 * string from EnvConfig, and its left button closes the screen. Both buttons run the same
 * empty-input check and read the field again at the moment of the click.
 */
package com.dalriro.health.app.ui.mine.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.WebViewActivity;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

public class TestUrlActivity extends Activity {
    @SuppressLint({"MissingInflatedId", "LocalSuppress"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_url);
        CommonHeader commonHeader = findViewById(R.id.header);
        // The center text is the raw env value, for example "uat".
        commonHeader.setCenterText(EnvConfig.INSTANCE.getConfig().getEnv());
        commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
                // Each center tap hands this header listener itself to CommonHeaderDefaults.
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {

            }
        });
        EditText url = findViewById(R.id.url);
        findViewById(R.id.use_old).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected. Whitespace or a malformed address is passed on
                // unchanged.
                if (url.getText().toString().isEmpty()) {
                    ToastUtils.showToast(TestUrlActivity.this, "请输入网址");
                    return;
                }
                Intent intent = new Intent(TestUrlActivity.this, WebViewActivity.class);
                // Sent under the "url" key for WebViewActivity to read.
                intent.putExtra("url", url.getText().toString());
                startActivity(intent);
            }
        });
        findViewById(R.id.use_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url.getText().toString().isEmpty()) {
                    ToastUtils.showToast(TestUrlActivity.this, "请输入网址");
                    return;
                }
                Bundle bundle = new Bundle();
                // The only option that goes with the address is the "st" extra set to "no"; no
                // title or other settings are added.
                bundle.putString("st", "no");
                WebAppNavigator.openUrl(url.getText().toString(), bundle);
            }
        });
    }
}
