/*
 * Receives the outcome of a permission request through PermissionHelper. It calls
 * MainActivity.showPendingUpdate in both the granted and the denied case, so the pending update is
 * shown either way.
 */
package com.dalriro.health.app.v2;

import androidx.fragment.app.FragmentManager;

import com.dalriro.health.app.utils.PermissionHelper;
import com.tbruyelle.rxpermissions3.Permission;

import org.jetbrains.annotations.NotNull;

class PermissionCallback implements PermissionHelper.PermissionCall {
    final MainActivity activity;

    PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(@NotNull Permission permission) {
        activity.showPendingUpdate();
    }

    @Override
    public void onPermissionDenied(@NotNull FragmentManager fragmentManager, @NotNull Permission permission, boolean showAlwaysDenied) {
        // A denial takes the same path as a grant; showAlwaysDenied and the fragment manager are
        // not used.
        activity.showPendingUpdate();
    }
}
