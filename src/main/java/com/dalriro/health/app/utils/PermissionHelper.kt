/*
 * Checks, requests and records Android runtime permissions. Group names are expanded into concrete
 * permissions through fixed arrays, and grants are checked with ContextCompat, treating every
 * permission as granted below API 23. Requests go through RxPermissions, whose combined result
 * goes to one of four consumers. Each consumer routes the result to a PermissionCall as granted,
 * denied with rationale, or denied for good. The two consumers that take a list of names also
 * store a timestamped PermissionConfigBean for each name still ungranted after a soft denial, and
 * isPermissionGroupConfigured reads those entries back. A separate path builds and shows a
 * floating notice card explaining why access is needed.
 */
package com.dalriro.health.app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.DensityUtils.dpToPx
import com.dalriro.health.app.bean.PermissionConfigBean
import androidx.cardview.widget.CardView
import com.dalriro.health.app.widget.floatmessage.FloatMessageManager
import com.dalriro.health.app.widget.floatmessage.FloatingMagnetView
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException

/**
 * Function:  权限申请帮助类
 */
object PermissionHelper {

    /**
     * The permission or group name is appended to this prefix, so each name gets its own stored
     * entry.
     */
    private const val PERMISSION_CONFIG_KEY = "PermissionConfigKey"

    /**
     * getPermissionsForGroup hands out these array instances themselves rather than copies, so
     * writing into a returned array changes it for every later lookup.
     */
    private val contactsPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS
    )
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val phonePermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ADD_VOICEMAIL,
        Manifest.permission.USE_SIP
    )
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    private val smsPermissions = arrayOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.RECEIVE_MMS
    )
    private val microphonePermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    private val calendarPermissions = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )
    private val sensorPermissions = arrayOf(Manifest.permission.BODY_SENSORS)

    /**
     * An absent or empty stored string counts as "not configured" and gives null. Otherwise the
     * JSON is parsed with the TypeToken subclass below.
     */
    private fun readPermissionConfig(permissionGroup: String): PermissionConfigBean? {
        val json = SpUtils.getString(PERMISSION_CONFIG_KEY + permissionGroup)
        if (json == null || json.isEmpty()) {
            return null
        }
        return GsonUtils.fromJson<PermissionConfigBean>(
            json, PermissionConfigTypeToken().type
        )
    }

    /**
     * Overwrites any earlier entry for the same name with the current epoch milliseconds and the
     * name.
     */
    private fun saveConfig(permissionGroup: String) {
        val permissionConfig = PermissionConfigBean(System.currentTimeMillis(), permissionGroup)
        SpUtils.putString(
            PERMISSION_CONFIG_KEY + permissionGroup,
            GsonUtils.toJson(permissionConfig)
        )
    }

    /**
     * 判断所有权限是否获取到
     */
    fun hasAllPermissions(context: Context, vararg permissions: String): Boolean {
        // Stops at the first ungranted permission. An empty argument list returns true.
        for (permission in permissions) {
            // 只要有一个权限没有获取到，就返回false
            if (!isPermissionGranted(context, permission)) {
                return false
            }
        }
        return true
    }

    /**
     * 判断位置服务权限(包括两个权限：精准和模糊权限)是否都获取到
     * 如果单个权限获取不到，将会造成位置获取失败的问题
     *
     */
    fun hasAllLocationPermissions(context: Context): Boolean {
        // Counts grants over the expanded location group, which is two permissions, so the result
        // is true only when both fine and coarse are granted.
        var grantedCount = 0
        val permissions = getPermissionsForGroup(Manifest.permission_group.LOCATION)
        for (permission in permissions) {
            if (isPermissionGranted(context, permission)) {
                grantedCount++
            }
        }

        // 如果两个权限都获取到
        return permissions.size == grantedCount
    }

    /**
     * 判断单个权限是否获取到
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Android 6.0 以下，不用动态请求权限，默认可以使用该权限
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions begin at API 23 (M); below that, permissions are granted at
            // install time, so every check passes.
            true
        } else ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 是否配置过权限组
     */
    fun isPermissionGroupConfigured(permissionGroup: String): Boolean {
        // True once a soft denial through one of the multi-name consumers has saved an entry for
        // this exact name.
        return readPermissionConfig(permissionGroup) != null
    }

    /**
     * Hides whatever message the floating helper is showing, including a notice from
     * showPermissionNoticeWithContent.
     */
    fun hideNotification() {
        FloatMessageHelper.getInstance().hide()
    }

    /**
     * 根据权限组获取具体的权限组内的权限
     */
    fun getPermissionsForGroup(permission: String): Array<String> {
        // Contacts, phone, sensors and SMS are expanded only on API 23 and above. Below that,
        // those group names fall through to the one-element result at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (permission) {
                Manifest.permission_group.CONTACTS ->
                    return contactsPermissions
                Manifest.permission_group.PHONE ->
                    return phonePermissions
                Manifest.permission_group.SENSORS ->
                    return sensorPermissions
                Manifest.permission_group.SMS ->
                    return smsPermissions
            }
        }
        // Calendar, camera, location, storage and microphone expand on every API level.
        when (permission) {
            Manifest.permission_group.CALENDAR ->
                return calendarPermissions
        }
        when (permission) {
            Manifest.permission_group.CAMERA ->
                return cameraPermissions
            Manifest.permission_group.LOCATION ->
                return locationPermissions
            Manifest.permission_group.STORAGE ->
                return storagePermissions
            Manifest.permission_group.MICROPHONE ->
                return microphonePermissions
        }
        // Any unmatched string, such as a plain permission name, comes back alone, so callers can
        // mix groups and single permissions freely.
        return arrayOf(permission)
    }

    /**
     * 将权限组展开为具体的权限
     */
    fun expandPermissionGroups(permissions: Array<String>): Array<String> {
        // Concatenates each expansion in input order, keeping duplicates. For example,
        // [group.LOCATION, CAMERA] becomes [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA],
        // and an empty input gives an empty array.
        var permissionsWithGroup: Array<String> = arrayOf()
        for (permission in permissions) {
            val subPermissions = getPermissionsForGroup(permission)
            permissionsWithGroup = permissionsWithGroup + subPermissions
        }
        return permissionsWithGroup
    }

    /**
     * Fragment 请求对应权限
     */
    fun requestPermissionsForFragment(
        fragment: Fragment, permissions: Array<String>,
        permissionCall: PermissionCall
    ): Disposable {
        // requestEachCombined reports a single Permission for the whole array, so the consumer
        // runs once per request. The caller owns the returned Disposable and ends the subscription
        // with it.
        return RxPermissions(fragment)
            .requestEachCombined(*permissions)
            .subscribe(FragmentPermissionConsumer(permissionCall, fragment))
    }

    /**
     * 请求权限列表权限申请
     */
    fun requestPermissionsWithNamesForFragment(
        fragment: Fragment, permissions: Array<String>,
        permissionNames: Array<String>,
        permissionCall: PermissionCall
    ): Disposable {
        // permissionNames is separate from the requested array: it lists the names the consumer
        // re-checks and records when the user declines without choosing "don't ask again".
        return RxPermissions(fragment)
            .requestEachCombined(*permissions)
            .subscribe(FragmentMultiPermissionConsumer(permissionCall, permissionNames, fragment))
    }

    /**
     * Same flow as the Fragment version, but denial callbacks receive the activity's
     * supportFragmentManager.
     */
    fun requestPermissionsForActivity(
        activity: FragmentActivity,
        permissions: Array<String>,
        permissionCall: PermissionCall
    ): Disposable {
        return RxPermissions(activity)
            .requestEachCombined(*permissions)
            .subscribe(ActivityPermissionConsumer(permissionCall, activity))
    }

    /**
     * The Activity counterpart of the names variant; still-ungranted names are recorded on a soft
     * denial.
     */
    fun requestPermissionsWithNamesForActivity(
        activity: FragmentActivity, permissions: Array<String>,
        permissionNames: Array<String>,
        permissionCall: PermissionCall
    ): Disposable {
        return RxPermissions(activity)
            .requestEachCombined(*permissions)
            .subscribe(ActivityMultiPermissionConsumer(permissionCall, permissionNames, activity))
    }

    // //////////////////////////////////////////////////////////////////////////////
    //
    // Utility Methods
    //
    // //////////////////////////////////////////////////////////////////////////////
    /**
     * 显示权限说明通知
     */
    fun showPermissionNotice(activity: Activity, @StringRes contentsRes: Int) {
        // Wraps the single string resource so it fills only the first subtitle line.
        showPermissionNoticeWithContent(activity, arrayOf(contentsRes))
    }

    fun showPermissionNoticeWithContent(activity: Activity, contentRes: Array<Int>) {
        // Hides any current floating message first, so the new notice does not stack on an old
        // one.
        FloatMessageHelper.getInstance().hide()
        val magnetManager = FloatMessageManager.getInstance()
        // The layout and params must be set before create(), which builds magnetView. The
        // findViewById calls below depend on that view existing.
        magnetManager.setLayoutRes(R.layout.layout_permission_notification)
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A negative 8 dp margin on each side pushes the card slightly past the parent's edges.
        // dpToPx returns a float, and toInt truncates it.
        layoutParams.setMargins(-dpToPx(8.0f).toInt(), 0, -dpToPx(8.0f).toInt(), 0)
        magnetManager.setLayoutParams(layoutParams)
        magnetManager.create()
        // Attaches the freshly created view to the helper before its texts are filled and it is
        // shown.
        FloatMessageHelper.getInstance().attach(
            magnetManager.magnetView, 0f, 500,
            500, 60000
        )
        val pushCard = magnetManager.magnetView.findViewById<CardView>(R.id.cv_push)
        val tvTitle = pushCard.findViewById<TextView>(R.id.tv_push_title)
        val tvSubTitle = pushCard.findViewById<TextView>(R.id.tv_push_subtitle)
        // The title is always the same string. Only the first two content entries are used; with
        // an empty array the subtitle keeps whatever the layout supplies.
        tvTitle.text = activity.getString(R.string.i18n_home_notice_access_07)
        if (contentRes.isNotEmpty()) {
            tvSubTitle.text = activity.getString(contentRes[0])
        }
        if (contentRes.size > 1) {
            // The second subtitle line is made visible only when a second string exists.
            val tvSubTitle2 = pushCard.findViewById<TextView>(R.id.tv_push_subtitle2)
            tvSubTitle2.text = activity.getString(contentRes[1])
            tvSubTitle2.visibility = View.VISIBLE
        }
        FloatMessageHelper.getInstance().show()
        // The listener is set after show(). Its removal callback resets the helper.
        magnetManager.setListener(FloatingMessageListener())
    }

    /**
     * 内部定义的权限回调
     */
    interface PermissionCall {
        /**
         * 权限拒绝申请后执行的操作
         *
         * @param manager          FragmentManager
         * @param permission       拒绝的权限
         * @param showAlwaysDenied 是否说明权限
         */
        fun onPermissionDenied(
            manager: FragmentManager,
            permission: Permission,
            showAlwaysDenied: Boolean
        )

        /**
         * Declared so the consumers' accept methods can let this exception propagate into the Rx
         * subscription.
         */
        @Throws(IOException::class)
        fun onPermissionGranted(permission: Permission)
    }

    /**
     * A concrete subclass keeps the generic type that Gson needs to build a PermissionConfigBean
     * from JSON.
     */
    private class PermissionConfigTypeToken : TypeToken<PermissionConfigBean>()

    /**
     * Function: Fragment 申请权限回调
     */
    private class FragmentPermissionConsumer(
        private val permissionCall: PermissionCall,
        private val fragment: Fragment
    ) : Consumer<Permission> {
        @Throws(IOException::class)
        override fun accept(permission: Permission) {
            // Three outcomes. Granted; denied while the system would still show a rationale
            // (showAlwaysDenied false); or denied with no rationale, meaning the request will not
            // be shown again (true).
            if (permission.granted) {
                // Permission always granted
                permissionCall.onPermissionGranted(permission)
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 拒绝申请该权限，但未选择『禁止后不再询问』按钮
                permissionCall.onPermissionDenied(
                    fragment.requireActivity().supportFragmentManager,
                    permission, false
                )
            } else {
                // 拒绝申请该权限，并且选中『禁止后不再询问』
                permissionCall.onPermissionDenied(
                    fragment.requireActivity().supportFragmentManager,
                    permission, true
                )
            }
        }
    }

    /**
     * Function: Activity 申请权限回调
     */
    private class ActivityPermissionConsumer(
        private val permissionCall: PermissionCall,
        private val activity: FragmentActivity
    ) : Consumer<Permission> {
        @Throws(IOException::class)
        override fun accept(permission: Permission) {
            // Uses the same three-way split as the Fragment consumer, passing the activity's own
            // supportFragmentManager.
            if (permission.granted) {
                // Permission always granted
                permissionCall.onPermissionGranted(permission)
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 拒绝申请该权限，但未选择『禁止后不再询问』按钮
                permissionCall.onPermissionDenied(activity.supportFragmentManager, permission, false)
            } else {
                // 拒绝申请该权限，并且选中『禁止后不再询问』
                permissionCall.onPermissionDenied(activity.supportFragmentManager, permission, true)
            }
        }
    }

    /**
     * Function: Fragment申请多个权限回调
     */
    private class FragmentMultiPermissionConsumer(
        private val permissionCall: PermissionCall,
        private val permissionNames: Array<String>,
        private val fragment: Fragment
    ) : Consumer<Permission> {
        @Throws(IOException::class)
        override fun accept(permission: Permission) {
            // Unlike the single Fragment consumer, denials here pass the fragment's
            // childFragmentManager rather than the activity's.
            if (permission.granted) {
                // Permission always granted
                permissionCall.onPermissionGranted(permission)
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 拒绝申请该权限，但未选择『禁止后不再询问』按钮
                for (permissionName in permissionNames) {
                    // Checked against the App context. Each name still ungranted gets a fresh
                    // timestamp entry; names granted meanwhile are skipped.
                    if (!isPermissionGranted(App.getInstance(), permissionName)) {
                        saveConfig(permissionName)
                    }
                }
                // Entries are saved before the callback runs, so the callback can already see them
                // through isPermissionGroupConfigured.
                permissionCall.onPermissionDenied(
                    fragment.childFragmentManager, permission, false
                )
            } else {
                // 拒绝申请该权限，并且选中『禁止后不再询问』
                permissionCall.onPermissionDenied(fragment.childFragmentManager, permission, true)
            }
        }
    }

    /**
     * Function: Activity申请多个权限回调
     */
    private class ActivityMultiPermissionConsumer(
        private val permissionCall: PermissionCall,
        private val permissionNames: Array<String>,
        private val activity: FragmentActivity
    ) : Consumer<Permission> {
        /**
         * Matches the Fragment multi-name consumer: entries are saved only on a soft denial, and a
         * permanent denial records nothing.
         */
        @Throws(IOException::class)
        override fun accept(permission: Permission) {
            if (permission.granted) {
                // Permission always granted
                permissionCall.onPermissionGranted(permission)
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 拒绝申请该权限，但未选择『禁止后不再询问』按钮
                for (permissionName in permissionNames) {
                    if (!isPermissionGranted(App.getInstance(), permissionName)) {
                        saveConfig(permissionName)
                    }
                }
                permissionCall.onPermissionDenied(activity.supportFragmentManager, permission, false)
            } else {
                // 拒绝申请该权限，并且选中『禁止后不再询问』
                permissionCall.onPermissionDenied(activity.supportFragmentManager, permission, true)
            }
        }
    }

    /**
     * Function: FloatingMessage监听器
     */
    private class FloatingMessageListener : com.dalriro.health.app.widget.floatmessage.FloatingMessageListener {
        /**
         * Taps on the notice are ignored.
         */
        override fun onMagnetViewClick(view: FloatingMagnetView) {}
        /**
         * Removing the card resets the floating helper so the next notice starts from a fresh
         * state.
         */
        override fun onMagnetViewRemove(view: FloatingMagnetView) {
            FloatMessageHelper.getInstance().reset()
        }
    }
}
