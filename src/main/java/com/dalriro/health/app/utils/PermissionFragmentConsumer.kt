/*
 * Routes a fragment's combined RxPermissions result to the PermissionSimpleCallBack, passing the
 * host activity's supportFragmentManager on denial; requireActivity throws if the fragment is no
 * longer attached when the result arrives.
 */
package com.dalriro.health.app.utils

import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

/**
 * permission callback
 *
 */
internal class PermissionFragmentConsumer(
    private val back: PermissionUtils.PermissionSimpleCallBack,
    private val fragment: Fragment
) :
    Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) { // 用户已经同意该权限
            back.onPermissionGranted(permission)
        } else if (permission.shouldShowRequestPermissionRationale) { // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            back.onPermissionDenied(fragment.requireActivity().supportFragmentManager, permission, false)
        } else { // 用户拒绝了该权限，并且选中『不再询问』
            // A true goSetting tells the callback that the request dialog will not reappear.
            back.onPermissionDenied(fragment.requireActivity().supportFragmentManager, permission, true)
        }
    }
}
