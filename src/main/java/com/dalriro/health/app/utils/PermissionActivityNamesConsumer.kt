/*
 * Routes results like the plain activity consumer, but on a soft denial it also records a
 * timestamped tag through PermissionUtils.saveRequestedTag for each entry in permissionNames that
 * is still not granted, so PermissionUtils.isGroupRequested can later report that the name was
 * asked for.
 */
package com.dalriro.health.app.utils

import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.App
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

/**
 * activity permission callback
 *
 */
internal class PermissionActivityNamesConsumer(
    private val back: PermissionUtils.PermissionSimpleCallBack,
    private val permissionNames: Array<String>,
    private val activity: FragmentActivity
) :
    Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) { // 用户已经同意该权限
            back.onPermissionGranted(permission)
        } else if (permission.shouldShowRequestPermissionRationale) { // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            // map is used only for its side effect; names that are already granted get no tag.
            permissionNames.map {
                if (!PermissionUtils.isPermissionGranted(App.get(), it)) {
                    PermissionUtils.saveRequestedTag(it)
                }
            }
            back.onPermissionDenied(activity.supportFragmentManager, permission, false)
        } else { // 用户拒绝了该权限，并且选中『不再询问』
            // No tags are saved on this permanent-denial path.
            back.onPermissionDenied(activity.supportFragmentManager, permission, true)
        }
    }
}
