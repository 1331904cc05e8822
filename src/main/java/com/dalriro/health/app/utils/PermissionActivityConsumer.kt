/*
 * Turns the combined Permission emitted by an RxPermissions requestEachCombined call into calls on
 * the caller's PermissionSimpleCallBack, handing the activity's supportFragmentManager to the
 * denial path so the callback can show UI there.
 */
package com.dalriro.health.app.utils

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

/**
 * permission callback
 *
 */
internal class PermissionActivityConsumer(
    private val back: PermissionUtils.PermissionSimpleCallBack,
    private val activity: FragmentActivity
) :
    Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) { // 用户已经同意该权限
            back.onPermissionGranted(permission)
        } else if (permission.shouldShowRequestPermissionRationale) { // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            back.onPermissionDenied(activity.supportFragmentManager, permission, false)
        } else { // 用户拒绝了该权限，并且选中『不再询问』
            // goSetting is true here, telling the callback that the system request dialog will not
            // appear again.
            back.onPermissionDenied(activity.supportFragmentManager, permission, true)
        }
    }
}
