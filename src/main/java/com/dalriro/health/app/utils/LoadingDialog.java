/*
 * Keeps one shared loading dialog for the whole app, so repeated show calls update a single dialog
 * instead of stacking new ones. Each show method reuses the current dialog while the activity it
 * was built for is still alive, and only replaces the message. It builds a new dialog when there
 * is none or when that activity is finishing or destroyed. dismiss clears the dialog and its
 * activity together, so the next show starts fresh, and failures while showing or dismissing are
 * logged rather than thrown.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;

public class LoadingDialog {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile LoadingDialog instance;//保持dialog prompt唯一
    private com.dalriro.health.app.widget.loading.LoadingDialog dialog;
    /**
     * The activity the current dialog was built with, set and cleared together with dialog; each
     * show checks it to decide whether the dialog can be reused.
     */
    private Activity dialogActivity;

    private LoadingDialog() {

    }

    public static LoadingDialog getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                // Both fields are cleared only after a dismiss that did not throw; if dismiss
                // throws, they stay set and the next show may reuse that dialog.
                dialog = null;
                dialogActivity = null;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    public void showDefault() {
        showWithMessage(App.getInstance().getString(R.string.i18n_loading_02));
    }

    public void showWithResId(@StringRes int resId) {
        showWithMessage(App.getInstance().getString(resId));
    }

    public void showDefaultInActivity(Activity act) {
        showWithMessageInActivity(act.getString(R.string.i18n_loading_02), act);
    }

    /**
     * Attaches to the app's current activity and does nothing when there is none or it is
     * finishing or destroyed. A dialog that already exists keeps its original activity and
     * cancelable setting while that activity is alive; only the message changes.
     */
    public void showWithMessage(String message) {
        try {
            Activity activity = App.getInstance().getCurrentActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // dialog and dialogActivity are always set and cleared together, so dialogActivity
                // is non-null whenever this check reaches it.
                if (dialog == null || dialogActivity.isFinishing() || dialogActivity.isDestroyed()) {
                    dialog = new com.dalriro.health.app.widget.loading.LoadingDialog(activity);
                    dialogActivity = activity;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                }

                dialog.setMessage(message);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    public void showWithMessageInActivity(String message, Activity activity) {
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // A dialog built here cannot be cancelled with back, unlike one from
                // showWithMessage, but an existing dialog on any live activity is reused with its
                // original cancelable setting.
                if (dialog == null || dialogActivity.isFinishing() || dialogActivity.isDestroyed()) {
                    dialog = new com.dalriro.health.app.widget.loading.LoadingDialog(activity);
                    dialogActivity = activity;
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                dialog.setMessage(message);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

}
