package com.dalriro.health.app.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.bean.PermissionConfigBean
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Permission Utils
 */
object PermissionUtils {
    /**
     * Static group tables; getPermissionsForGroup hands out these arrays directly, so callers must
     * not modify them.
     */
    private val CALENDAR_PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )
    private val CAMERA_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

    private val CONTACTS_PERMISSIONS = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS
    )
    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val MICROPHONE_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )
    private val PHONE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ADD_VOICEMAIL,
        Manifest.permission.USE_SIP
    )

    private val SENSORS_PERMISSIONS = arrayOf(
        Manifest.permission.BODY_SENSORS
    )

    private val SMS_PERMISSIONS = arrayOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.RECEIVE_MMS
    )
    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    /**
     * 本地保存permission被选择忽略的标签
     *
     * @param permissionTAG String
     */
    internal fun saveRequestedTag(permissionTAG: String) {
        // Each save overwrites the previous entry for the tag and stores the current time with it.
        with(PermissionConfigBean(System.currentTimeMillis(), permissionTAG)) {
            // The key is "PermissionConfigKey" plus the tag, so getRequestedTag must build it the
            // same way.
            SharePreferenceUtils.putString("PermissionConfigKey" + permissionTAG, GsonUtils.toJson(this))
        }
    }

    /**
     * 获取标签权限请求状态
     *
     * @param permissionTAG String
     * @return PermissionConfigBean?
     */
    private fun getRequestedTag(permissionTAG: String) =
        SharePreferenceUtils.getString("PermissionConfigKey" + permissionTAG)?.takeUnless { it.isEmpty() }
            ?.let {
                // A missing or empty stored string yields null, which isGroupRequested reports as
                // never requested.
                GsonUtils.fromJson(
                    it,
                    object : TypeToken<PermissionConfigBean>() {}.type
                ) as PermissionConfigBean
            }

    /**
     * Determine whether all the specified permissions are granted.
     *
     * @param context     The context.
     * @param permissions The permissions.
     * @return {@code true}: yes<br>{@code false}: no
     */
    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean {
        // Stops at the first denied permission. An empty vararg returns true.
        permissions.forEach { permission ->
            // 只要有一个权限没有被授予, 则直接返回 false
            if (!isPermissionGranted(context, permission)) {
                return false
            }
        }
        return true
    }

    /**
     * 位置权限组内的权限需全部授予才返回 true
     *
     * @param context Context
     * @return Boolean
     */
    fun isLocationGroupGranted(context: Context): Boolean {
        // Location is always expanded here, so this checks fine and coarse location separately.
        getPermissionsForGroup(Manifest.permission_group.LOCATION).map {
            return@map isPermissionGranted(context, it)
        }.takeUnless { it.isEmpty() }?.let {
            // Every entry must be granted. For fine granted and coarse denied, the result is
            // false.
            return it.reduce { acc, next -> acc && next }
        } ?: return true
    }

    /**
     * Return whether the permission is granted.
     *
     * @param context    The context.
     * @param permission The permission to check.
     * @return `true`: yes<br></br>`false`: no
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Below Android M, permissions are granted at install time, so this always returns true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 获取当前申请权限是否申请过
     *
     * @param groupName String
     * @return Boolean
     */
    fun isGroupRequested(groupName: String) = getRequestedTag(groupName) != null

    /**
     * Return the permissions for the group.
     *
     * @param group The group.
     * @return the permissions for the group
     */
    fun getPermissionsForGroup(group: String): Array<String> {
        // Contacts, phone, sensors and SMS expand only on M and above. Below M they fall through
        // and come back unchanged as a one-element array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (group) {
                Manifest.permission_group.CONTACTS -> return CONTACTS_PERMISSIONS
                Manifest.permission_group.PHONE -> return PHONE_PERMISSIONS
                Manifest.permission_group.SENSORS -> return SENSORS_PERMISSIONS
                Manifest.permission_group.SMS -> return SMS_PERMISSIONS
            }
        }

        // These five groups expand on every API level.
        when (group) {
            Manifest.permission_group.CALENDAR -> return CALENDAR_PERMISSIONS
            Manifest.permission_group.CAMERA -> return CAMERA_PERMISSIONS
            Manifest.permission_group.LOCATION -> return LOCATION_PERMISSIONS
            Manifest.permission_group.STORAGE -> return STORAGE_PERMISSIONS
            Manifest.permission_group.MICROPHONE -> return MICROPHONE_PERMISSIONS
        }
        // A plain permission or unknown group passes through as itself. This lets
        // expandPermissionGroups take a mix of groups and single permissions.
        return arrayOf(group)
    }

    /**
     * Expand the permission names.
     *
     * @param permissions The permissions or permission groups.
     * @return the permissions that expand permission group
     */
    fun expandPermissionGroups(permissions: Array<String>): Array<String> {
        // For example, [LOCATION group, CAMERA] becomes [ACCESS_FINE_LOCATION,
        // ACCESS_COARSE_LOCATION, CAMERA]. Order is kept and duplicates are not removed.
        var expandP = arrayOf<String>()
        for (permission in permissions) {
            expandP += getPermissionsForGroup(permission)
        }
        return expandP
    }

    /**
     * fragment申请权限
     *
     * @param fragment Fragment
     * @param permissions Array<String>
     * @param permissionCall PermissionSimpleCallBack
     * @return Disposable
     */
    fun requestPermissionsFromFragment(
        fragment: Fragment,
        permissions: Array<String>,
        permissionCall: PermissionSimpleCallBack
    ): Disposable {
        // requestEachCombined emits one combined Permission, which is granted only when every
        // requested permission is granted. The caller must dispose the returned Disposable.
        return RxPermissions(fragment).requestEachCombined(*permissions)
            .subscribe(PermissionFragmentConsumer(permissionCall, fragment))
    }

    /**
     * fragment申请权限，设置了具体的权限名称，被拒绝时记录其中未授予的权限
     *
     * @param fragment Fragment
     * @param permissions Array<String>
     * @param permissionNames Array<String>
     * @param permissionCall PermissionSimpleCallBack
     * @return Disposable
     */
    fun requestNamedPermissionsFromFragment(
        fragment: Fragment,
        permissions: Array<String>,
        permissionNames: Array<String>,
        permissionCall: PermissionSimpleCallBack
    ): Disposable {
        // permissionNames is separate from permissions. Only permissionNames are checked and
        // recorded when the user denies.
        return RxPermissions(fragment).requestEachCombined(*permissions)
            .subscribe(PermissionFragmentNamesConsumer(permissionCall, permissionNames, fragment))
    }

    /**
     * activity申请权限
     *
     * @param activity FragmentActivity
     * @param permissions Array<String>
     * @param permissionCall PermissionSimpleCallBack
     * @return Disposable
     */
    fun requestPermissionsFromActivity(
        activity: FragmentActivity,
        permissions: Array<String>,
        permissionCall: PermissionSimpleCallBack
    ): Disposable {
        // Same flow as the fragment version, but it is bound to the activity.
        return RxPermissions(activity).requestEachCombined(*permissions)
            .subscribe(
                PermissionActivityConsumer(permissionCall, activity)
            )
    }

    /**
     * activity申请权限，设置了具体的权限名称，被拒绝时记录其中未授予的权限
     *
     * @param activity FragmentActivity
     * @param permissions Array<String>
     * @param permissionNames Array<String>
     * @param permissionCall PermissionSimpleCallBack
     * @return Disposable
     */
    fun requestNamedPermissionsFromActivity(
        activity: FragmentActivity,
        permissions: Array<String>,
        permissionNames: Array<String>,
        permissionCall: PermissionSimpleCallBack
    ): Disposable {
        // Activity version of requestNamedPermissionsFromFragment. Denied permissionNames are
        // recorded the same way.
        return RxPermissions(activity).requestEachCombined(*permissions)
            .subscribe(
                PermissionActivityNamesConsumer(permissionCall, permissionNames, activity)
            )
    }

    /**
     * Both callbacks receive the combined result, not each permission.
     */
    interface PermissionSimpleCallBack {
        fun onPermissionGranted(permission: Permission)
        /**
         * goSetting is true when the user chose never ask again. In that case only the system
         * settings can grant the permission.
         */
        fun onPermissionDenied(manager: FragmentManager, permission: Permission, goSetting: Boolean)
    }

}
