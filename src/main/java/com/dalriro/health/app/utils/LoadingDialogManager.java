/*
 * Shows and hides an app-wide loading dialog over an activity. showLoadingMessage, and the calls
 * built on it, take the activity from App.getCurrentActivity and create a cancelable dialog whose
 * cancel listener clears the field. showLoadingMessageFor and showLoadingFor use the caller's
 * activity and create a dialog that cannot be cancelled. Both paths share the dialog and
 * dialogActivity fields, which are read and written without locking. Exceptions from creating,
 * showing or dismissing are caught and only logged.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.loading.LoadingDialog;

/**
 * Holds one shared loading dialog for the whole app. A new one is made when the field is null or
 * its activity is finishing or destroyed, and only a dismiss or a cancel sets it back to null.
 */
public class LoadingDialogManager {
    private static volatile LoadingDialogManager instance;
    private LoadingDialog dialog;
    private Activity dialogActivity;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }


    /**
     * The fields are cleared only after dismiss returns. If dismiss throws, the old dialog stays
     * in the field and the next show call applies its usual reuse checks to it.
     */
    public void dismissLoading() {
        if (null != dialog) {
            try {
                dialog.dismiss();
                dialog = null;
                dialogActivity = null;
            } catch (Exception e) {
                AppLogger.logError(e.getMessage());
            }
        }
    }

    public void showDefaultLoading() {
        // The default loading text is resolved through the application instance, not through the
        // activity that will host the dialog.
        showLoadingMessage(App.getInstance().getString(R.string.i18n_loading_02));
    }

    public void showLoadingRes(@StringRes int res) {
        showLoadingMessage(App.getInstance().getString(res));
    }

    public void showLoadingFor(Activity activity) {
        // The text is resolved on the activity before showLoadingMessageFor checks for null, so
        // the activity must not be null here.
        showLoadingMessageFor(activity.getString(R.string.i18n_loading_02), activity);
    }

    public void showLoadingMessage(String message) {
        try {
            final Activity currentActivity = App.getInstance().getCurrentActivity();
            // With no live current activity nothing is shown and the call returns silently.
            if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                // An existing dialog keeps its first activity and its first cancelable setting while
                // that activity is alive, so a later call only changes the message.
                if (dialog == null || dialogActivity.isFinishing() || dialogActivity.isDestroyed()) {
                    dialog = new LoadingDialog(currentActivity);
                    dialogActivity = currentActivity;
                    dialog.setCancelable(true);
                    // The identity check stops a cancel of an older dialog from clearing a newer
                    // one that replaced it. dialogActivity is left set, which the dialog == null
                    // test above makes harmless.
                    dialog.setOnCancelListener(d -> {
                        if (dialog == d) {
                            dialog = null;
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                }

                dialog.setMessage(message);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
    }

    public void showLoadingMessageFor(String message, Activity activity) {
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                if (dialog == null || dialogActivity.isFinishing() || dialogActivity.isDestroyed()) {
                    dialog = new LoadingDialog(activity);
                    dialogActivity = activity;
                    // This path sets no cancel listener and cannot be cancelled with the back key,
                    // so the dialog stays in the field until dismissLoading.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }

                dialog.setMessage(message);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }

    }
}
