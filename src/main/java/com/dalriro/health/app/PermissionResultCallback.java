/*
 * Receives the outcome of a camera permission request and settles the React Native promise that
 * goes with it. On denial it shows a confirm dialog whose right button opens the app's system
 * settings page, and it rejects the promise. On grant it pushes the promise onto the owning
 * module's result stack and starts the route takeCertificatePhoto. Both paths hide the permission
 * notification unless fromSettings is true.
 */
package com.dalriro.health.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.bridge.Promise;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.PermissionHelper;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.tbruyelle.rxpermissions3.Permission;

import org.jetbrains.annotations.NotNull;

class PermissionResultCallback implements PermissionHelper.PermissionCall {
    /**
     * The handler that created this callback; its outerModule supplies the promise stack used on
     * grant.
     */
    final RNAppNewModule.CameraPermissionHandler owner;
    /**
     * When true, the permission notification is not hidden in either outcome.
     */
    final boolean fromSettings;
    final Promise promise;
    final AppCompatActivity activity;
    /**
     * Passed unchanged to startActivityForRouter on grant.
     */
    final String route;

    PermissionResultCallback(RNAppNewModule.CameraPermissionHandler owner, boolean fromSettings, Promise promise, AppCompatActivity activity, String route) {
        this.owner = owner;
        this.fromSettings = fromSettings;
        this.promise = promise;
        this.activity = activity;
        this.route = route;
    }

    @Override
    public void onPermissionDenied(@NotNull FragmentManager supportFragmentManager, @NotNull Permission it, boolean isNotAskAgain) {
        if (!fromSettings){
            PermissionHelper.INSTANCE.hideNotification();
        }
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setTitle(App.getInstance().getString(R.string.i18n_select_photo_tips_04));
        builder.setContent(App.getInstance().getString(R.string.i18n_privacy_tips_02));
        // The right button opens this app's details page in system settings. Failures are only
        // logged.
        builder.setRightClickListener(v->{
            try {
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                localIntent.setData(uri);
                activity.startActivity(localIntent);
            } catch (Exception e) {
                AppLogger.logWarnThrowable(e);
                AppLogger.logError(e.getMessage());
            }
        });
        builder.build().show(supportFragmentManager);
        // Rejected right after the dialog is shown, without waiting for the user's choice, so
        // opening settings does not settle the promise again.
        promise.reject(RNAppNewModule.DEFAULT_ERROR_CODE, RNAppNewModule.error("Camera permission denied"));
    }

    @Override
    public void onPermissionGranted(@NotNull Permission it) {
        if (!fromSettings){
            PermissionHelper.INSTANCE.hideNotification();
        }
        // The promise is pushed before startActivityForRouter runs and is also passed to that
        // call.
        owner.outerModule.activityResultPromiseStack.push(promise);
        RNAppNewModule.startActivityForRouter(activity, "takeCertificatePhoto", route, true,promise);
    }
}
