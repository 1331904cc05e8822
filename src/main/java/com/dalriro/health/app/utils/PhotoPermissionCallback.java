/*
 * Handles the outcome of a photo-library permission request made for a React Native call. On
 * denial it rejects the promise and shows a dialog whose right button opens this app's system
 * settings page. On grant it opens a gallery picker for exactly one image and resolves the promise
 * with that image's file path. Both callbacks first hide the PermissionHelper notification when no
 * rationale was shown.
 */
package com.dalriro.health.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.bridge.Promise;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.rnmodule.CommonCode;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions3.Permission;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class PhotoPermissionCallback implements PermissionHelper.PermissionCall {
    /**
     * When false, each callback hides the PermissionHelper notification before anything else.
     */
    final boolean showRationale;
    final String params;
    /**
     * React Native promise, rejected on denial or cancel and resolved with the picked file path.
     */
    final Promise promise;
    final AppCompatActivity activity;

    PhotoPermissionCallback(RnUtil util, boolean showRationale, String params, Promise promise, AppCompatActivity activity) {
        this.showRationale = showRationale;
        this.params = params;
        this.promise = promise;
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(@NotNull FragmentManager manager, @NotNull Permission permission, boolean displayAuthSettingDialog) {
        if (!showRationale)
            PermissionHelper.INSTANCE.hideNotification();
        // The promise is rejected before the dialog is built, so the JavaScript caller gets its
        // answer whether or not the user later opens settings.
        promise.reject(CommonCode.E_NO_AUTHORIZATION.getCode(), RNAppNewModule.error(permission.name));
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setTitle(App.getInstance().getString(R.string.i18n_select_photo_tips_04));
        builder.setContent(App.getInstance().getString(R.string.i18n_privacy_tips_03));
        // Opens the app's system settings page
        builder.setRightClickListener((v) -> {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package" URI with this app's package name points the settings action at this
                // app's own details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // Any exception from starting the settings screen is caught and ignored, so the
                // click then just does nothing.
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        });
        // Shown through the fragment manager that PermissionHelper passed in, not through the
        // stored activity.
        builder.build().showCentered(manager);
    }

    @Override
    public void onPermissionGranted(@NotNull Permission permission) {
        if (!showRationale)
            PermissionHelper.INSTANCE.hideNotification();
        RNAppNewModule.parseParams(params);
        // The picker runs on the app's current top activity; min and max of 1 force a single
        // image, the camera entry is hidden and results are compressed.
        PictureSelector.create(App.getInstance().getTopActivity())
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .imageEngine(ImageEngineProvider.get())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .minSelectNum(1)
                .isCompress(true)
                .synOrAsy(false)
                .isAndroidQTransform(true)
                .imageFormat(".png")
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        // Cancelling rejects with E_CANCEL_ERROR and an error built from an empty
                        // message.
                        promise.reject(CommonCode.E_CANCEL_ERROR.getCode(), RNAppNewModule.error(""));
                    }

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (!result.isEmpty()) {
                            LocalMedia media = result.get(0);
                            String path;
                            // Path order: compressed file first, then the Android Q copy, then the
                            // original path; for example, a compressed image returns its compress
                            // path even when an Android Q path is also set.
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                                path = media.getAndroidQToPath();
                            } else {
                                path = media.getPath();
                            }
                            // Resolves only with a non-empty path.
                            if (!TextUtils.isEmpty(path)) {
                                promise.resolve(RNAppNewModule.success(path));
                            }
                        }
                    }
                });
    }
}
