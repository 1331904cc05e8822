/*
 * Shared base for the call screens that gates them on camera and microphone permissions. A
 * subclass calls checkPermissions before starting media: it returns true when both are already
 * held, otherwise it asks for them through PermissionHelper and returns false. In that case the
 * subclass continues from onPermissionsGranted, which the helper's grant callback invokes.
 */
package com.dalriro.health.app.ui.message.rtc;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.PermissionHelper;
import com.tbruyelle.rxpermissions3.Permission;

public abstract class TRTCBaseActivity extends BaseActivity {

    /**
     * Returning false means the request is still pending, so callers should not start capture on
     * that path; a later grant reaches them only through onPermissionsGranted.
     */
    protected boolean checkPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (!PermissionHelper.INSTANCE.hasAllPermissions(this, perms)) {
            PermissionHelper.INSTANCE.requestPermissionsForActivity(this, perms, new PermissionHelper.PermissionCall() {
                @Override
                public void onPermissionDenied(@NonNull FragmentManager manager, @NonNull Permission permission, boolean showAlwaysDenied) {
                    // Leave the screen and send the user to the app's system settings page
                    onBackPressed();
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Toast.makeText(TRTCBaseActivity.this, TRTCBaseActivity.this.getString(R.string.i18n_2i2Hu7CK_1665641905402_info), Toast.LENGTH_SHORT).show();
                    // The "package" URI built from this app's package name makes the settings
                    // action open this app's own details page, where the user can grant the
                    // permissions by hand.
                    Uri uri = Uri.fromParts("package", TRTCBaseActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void onPermissionGranted(@NonNull Permission permission) {
                    onPermissionsGranted();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Called from the grant callback; subclasses put here the work that checkPermissions held
     * back.
     */
    protected abstract void onPermissionsGranted();
}
