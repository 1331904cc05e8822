/*
 * Routes the combined result to the callback like the fragment consumer, but on a soft denial it
 * saves a timestamped tag for every still-ungranted name in permissionNames, and it hands the
 * fragment's childFragmentManager, not the activity's, to onPermissionDenied.
 */
package com.dalriro.health.app.utils

import androidx.fragment.app.Fragment
import com.dalriro.health.app.App
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

/**
 * permission callback
 *
 */
internal class PermissionFragmentNamesConsumer(
    private val back: PermissionUtils.PermissionSimpleCallBack,
    private val permissionNames: Array<String>,
    private val fragment: Fragment
) :
    Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) { // 用户已经同意该权限
            back.onPermissionGranted(permission)
        } else if (permission.shouldShowRequestPermissionRationale) { // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            // Each name is checked on its own; only ungranted ones get a tag, and the
            // permanent-denial path below saves none.
            permissionNames.map {
                if (!PermissionUtils.isPermissionGranted(App.get(), it)) {
                    PermissionUtils.saveRequestedTag(it)
                }
            }
            back.onPermissionDenied(fragment.childFragmentManager, permission, false)
        } else { // 用户拒绝了该权限，并且选中『不再询问』
            back.onPermissionDenied(fragment.childFragmentManager, permission, true)
        }
    }
}
