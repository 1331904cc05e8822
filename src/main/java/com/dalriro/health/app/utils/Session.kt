/*
 * Holds the signed-in user's state as a process-wide singleton, loaded once from the stored JSON
 * user record and flags in SpUtils when the object is first touched. Every login check ends in
 * checkLoginWithContext or the four-argument checkLoginActivityBlock. When logged in, the check
 * runs the given block and returns true. Otherwise it returns false and, if asked and given a
 * context, opens the login screen. The authorization-info helpers re-read and re-parse the stored
 * record on each call rather than using the in-memory fields. logout clears the in-memory identity
 * and removes the stored record and VIP flag but keeps the visibility flag.
 */
package com.dalriro.health.app.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.data.bean.UserBean
import com.dalriro.health.app.ui.login.LoginIntent
import com.dalriro.health.app.ui.login.LoginNavigator
import kotlin.jvm.JvmStatic

object Session {
    var token:String=""
      @JvmName("tokenValue") get
      private set
    fun getToken(): String = token
    var phone:String = ""
        @JvmName("phoneValue") get
        private set
    fun getPhone(): String = phone
    fun setPhone(aPhone:String?){
        // Null becomes an empty string, so phone and areaCode never hold null.
        phone = aPhone ?: ""
    }
    var deviceId:String=""
    set(value) {
        field = value
    }
    var emasDeviceId:String=""
        set(value) {
            field = value
        }
    var areaCode:String = ""
        private set
    fun setAreaCode(aAreaCode:String?){
        areaCode = aAreaCode ?: ""
    }
    var userTag : String? = null
        private set
    @JvmStatic
    fun setUserTag(aUserTag:String?){
        userTag = aUserTag
    }

    var isLoggedIn = false
        private set
    var userId: Int = 0
        @JvmName("userIdValue") get
        private set
    fun getUserId(): Int = userId
    var isVip = false
        private set
    var userInfoVisible = true
        private set
    init {
        val userInfo = SpUtils.getString("USER_INFO")
        // isLoggedIn comes only from the record being non-empty and is set before parsing. It
        // stays true even if parsing or a !! on a missing token or id throws. In that case the
        // catch only logs, and later fields keep their earlier values.
        isLoggedIn = !TextUtils.isEmpty(userInfo)
        try {
            if (!TextUtils.isEmpty(userInfo)) {
                val userBean = GsonUtils.Gson()
                    .fromJson<UserBean>(userInfo, object : TypeToken<UserBean?>() {}.type)
                token = userBean.token!!
                userId = userBean.id!!
                setPhone(userBean.phone)
                setAreaCode(userBean.areaCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These flags are stored apart from the user record and default to false and true when
        // absent.
        isVip = SpUtils.getBoolean("IS_VIP", false)
        userInfoVisible = SpUtils.getBoolean("is_user_info_visible", true)
    }

    /**
     * Passes an empty block and never opens the login screen, so it only reports the login state.
     */
    fun  checkLogin() = checkLoginThen {

    }

    // Callers reach the login state and its checks under these names too.
    fun isLogin(): Boolean = isLoggedIn

    fun checkLogin(
        context: Context?,
        showLogin: Boolean,
        intent: LoginIntent? = null,
        block: () -> Unit = {}
    ): Boolean = checkLoginWithContext(context, showLogin, intent, block)

    fun checkLoginWithActivity(
        activity: FragmentActivity?,
        showLogin: Boolean,
        loginIntent: LoginIntent? = null,
        block: () -> Unit
    ): Boolean = checkLoginActivityBlock(activity, showLogin, loginIntent, block)

    fun checkLoginActivity(activity: FragmentActivity?, showLogin: Boolean, block: () -> Unit): Boolean =
        checkLoginActivityBlock(activity, showLogin, block)

    /** The account the IM pages are opened for: the logged-in user's id. */
    fun getAccountId(): Int = userId

    /** The patient the Me page shows; kept in memory only. */
    private var currentPatientCode: String? = null
    fun getCurrentPatientCode(): String? = currentPatientCode
    fun setCurrentPatientCode(code: String?) {
        currentPatientCode = code
    }


    fun checkLoginWithContext(
        context: Context?,
        showLogin: Boolean = true,
        intent: LoginIntent? = null,
        block: () -> Unit = {}
    ): Boolean {
        // The block runs synchronously before true is returned; nothing is kept to run after a
        // later login.
        return if (isLoggedIn) {
            block()
            true
        } else {
            if (showLogin && context != null) {
                // The new-task flag lets a non-activity context, such as the application, start
                // the login screen.
                LoginNavigator.startLoginByWxState(
                    context,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    null,
                    intent
                )
            }
            false
        }
    }


    fun checkLoginActivityBlock(
        activity: FragmentActivity?,
        showLogin: Boolean,
        loginIntent: LoginIntent?,
        block: () -> Unit
    ): Boolean {
        return if (isLoggedIn) {
            block()
            true
        } else {
            if (showLogin && activity != null) {
                // An activity needs no new-task flag, so null is passed in its place.
                LoginNavigator.startLoginByWxState(activity, null, null, loginIntent)
            }
            false
        }
    }

    fun checkLoginActivityBlock(
        activity: FragmentActivity?,
        showLogin: Boolean,
        block: () -> Unit
    ): Boolean {
        return checkLoginActivityBlock(activity, showLogin, null, block)
    }

    fun checkLoginThen(block: () -> Unit): Boolean {
        // A null activity with showLogin false means this path never navigates.
        return checkLoginActivityBlock(null, false, block)
    }

    /**
     * 设置有赞用户授权信息
     * @param youzanInfo 有赞授权信息
     */
    fun setYouzanAuthInfo(youzanInfo: UserBean.YouzanAuthInfo) {
        // 获取当前用户信息并更新有赞授权信息
        val userInfo = SpUtils.getString("USER_INFO")
        // With no stored record nothing is written, so no record is created for a logged-out user.
        if (userInfo == null || userInfo.isEmpty()) {
            return
        }

        // The whole stored record is parsed, changed and written back, so its other fields are
        // kept.
        val userBean = GsonUtils.Gson().fromJson<UserBean>(userInfo, object : TypeToken<UserBean>() {}.type)
        userBean?.youzanUserAuthInfo = youzanInfo
        SpUtils.putString("USER_INFO", GsonUtils.Gson().toJson(userBean))
    }

    /**
     * 检查用户是否已有有赞授权信息
     * @return true-已有授权，false-未授权
     */
    fun hasYouzanAuthInfo(): Boolean = hasYouzanAuth()

    fun hasYouzanAuth(): Boolean {
        val userInfo = SpUtils.getString("USER_INFO")
        if (userInfo == null || userInfo.isEmpty()) {
            return false
        }

        // Parses the stored record on every call; the in-memory fields are not consulted.
        val userBean = GsonUtils.Gson().fromJson<UserBean>(userInfo, object : TypeToken<UserBean>() {}.type)
        return userBean?.youzanUserAuthInfo != null
    }

    fun clear() = logout()

    fun logout() {
        // The omitted userId argument defaults to 0, so this also resets userId. Device ids, the
        // visibility flag and the current patient code are left unchanged.
        setLoginState(false)
        setToken("")
        setPhone("")
        setAreaCode("")
        setUserTag(null)
        setVip(false)
        SpUtils.remove("USER_INFO")
        SpUtils.remove("IS_VIP")
    }

    /**
     * 获取有赞用户授权信息
     * @return 有赞授权信息，未授权时返回null
     */
    fun getYouzanAuthInfo(): UserBean.YouzanAuthInfo? {
        val userInfo = SpUtils.getString("USER_INFO")
        if (userInfo == null || userInfo.isEmpty()) {
            return null
        }

        val userBean = GsonUtils.Gson().fromJson<UserBean>(userInfo, object : TypeToken<UserBean>() {}.type)
        return userBean?.youzanUserAuthInfo
    }
    fun setToken(aToken:String){
        token =aToken
    }
    fun setVip(isVip:Boolean){
        // Qualified with Session because the parameter shadows the property.
        Session.isVip = isVip
    }
    fun isUserInfoVisible(): Boolean = userInfoVisible

    // The amounts and record numbers on the Me page show or hide with the same user-info flag.
    fun isAmountVisible(): Boolean = userInfoVisible
    fun setAmountVisible(isVisible: Boolean) = setUserInfoVisible(isVisible)

    fun setUserInfoVisible(isVisible: Boolean){
        // Stored as well as held in memory, so init reads the same value after a restart.
        userInfoVisible = isVisible
        SpUtils.putBoolean("is_user_info_visible", isVisible)
    }
    /**
     * userId falls back to 0 whenever it is not passed.
     */
    fun setLoginState(aIsLoggedIn :Boolean,aUserId:Int = 0){
        isLoggedIn = aIsLoggedIn
        userId = aUserId
    }
    fun onUserIdChanged(newUserId: Int) {
    }

}
