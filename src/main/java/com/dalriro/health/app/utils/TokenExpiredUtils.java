/*
 * Shows a single non-cancelable confirmation dialog for an expired token and, when OK is pressed,
 * routes the user to the login page. One lazily created shared instance holds an isShow flag so
 * repeated calls do nothing while the dialog is up.
 */
package com.dalriro.health.app.utils;

import android.view.View;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;

/**
 * token过期弹窗
 */
public class TokenExpiredUtils {

    /**
     * volatile lets the double-checked locking in getInstance safely publish the constructed
     * instance.
     */
    private static volatile TokenExpiredUtils instance;

    private boolean isShow = false;

    private TokenExpiredUtils() {
    }


    public static TokenExpiredUtils getInstance() {
        if (instance == null) {
            synchronized (TokenExpiredUtils.class) {
                if (instance == null) {
                    instance = new TokenExpiredUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 显示弹窗
     *
     * @param desc 描述
     */
    public void showDialog(String desc) {
        // Skips the call if a dialog is already showing or no activity is available to host it.
        if (isShow || App.get().getCurrentActivity() == null) {
            return;
        }
        isShow = true;
        ConfirmDialogFragment.Builder mDialogFragmentBuilder = new ConfirmDialogFragment.Builder();
        mDialogFragmentBuilder.setType(1).setContent(desc).setOkOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button is the only place the flag is reset, since the dialog cannot be
                // cancelled.
                isShow = false;
                RNAppNewModule.startActivityForRouter(App.get(), "loginPage", "{\"isTokenExpired\":true}");
            }
        }).setOkText(App.get().getString(R.string.i18n_confirm));
        ConfirmDialogFragment fragment = mDialogFragmentBuilder.build();
        fragment.setCancelable(false);
        fragment.show(App.get().getCurrentActivity().getSupportFragmentManager());
    }
}
