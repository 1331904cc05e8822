/*
 * ViewModel for the personal page that loads the user's profile, binds or unbinds WeChat, and
 * sends profile edits. Each operation runs inside the project's launch helper and makes a blocking
 * Retrofit call inside withContext(Dispatchers.IO). Results are published afterwards, outside that
 * block. Fetched profiles go to _userInfo, while bind, unbind and edit share one Boolean event in
 * updateUserLiveData. requestUserInfo also merges fresh server fields into the cached USER_INFO
 * JSON and updates the push alias and Session.
 */
package com.dalriro.health.app.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.App
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.UserBean
import com.dalriro.health.app.data.bean.VipPermission
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.utils.launch
import com.dalriro.health.app.utils.third.JPushUtils
import com.dalriro.health.app.viewmodel.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PersonalModel : BaseViewModel(){

    /** 绑定/解绑微信、更新用户信息 **/
    private val updateUserLiveData by lazy { LiveEvent<Boolean>() }

    /** 用户信息 **/
    private val _userInfo by lazy { MutableLiveData<UserBean>() }

    /** 会员信息 **/
    private val _vipInfo by lazy { MutableLiveData<VipPermission>() }

    /** 绑定微信 **/
    fun bindWeChat(code: String){
        launch({
            // The request body is the JSON object {"code": code}.
            val html = GsonUtils.instance.gson.toJson(mutableMapOf("code" to code))
            val requestBody: RequestBody =
                html.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance().apiService.bindWeChat(requestBody).compose(RetrofitHelper.checkResult()).blockingFirst()
            }
            // The event and the removal below are reached only if the blocking call returns; if it
            // throws, they are skipped and WECHAT_CODE stays stored.
            updateUserLiveData.value = true
            SpUtils.remove("WECHAT_CODE")
        })
    }

    /**
     * Bind, unbind and update all emit true on this one event, so an observer cannot tell which of
     * them succeeded.
     */
    fun getUpdateLiveData(): LiveData<Boolean?> {
        return updateUserLiveData
    }

    /**
     * The mutable instance is returned, so callers can also set values on it directly.
     */
    fun getUserInfoData(): MutableLiveData<UserBean> {
        return _userInfo
    }

    /** 查询用户信息 **/
    fun requestUserInfo(isLoading: Boolean = false) {
        launch({
            val userInfo = withContext(Dispatchers.IO) {
                val userResponse = RetrofitHelper.getInstance().apiService.userInfo.compose(RetrofitHelper.checkResult()).blockingFirst()
                val userNewInfo = userResponse.data
                val cachedJson = SpUtils.getString("USER_INFO")
                // The merge happens only when a cache already exists; with no cached JSON nothing
                // is written here. Cached fields outside the copy list keep their old values.
                if (cachedJson != null) {
                    val cachedInfo = GsonUtils.instance.gson.fromJson<UserBean>(cachedJson, object : TypeToken<UserBean>() {}.type)
                    val newInfo = cachedInfo.copy(
                        openId = userNewInfo.openId, phone = userNewInfo.phone,
                        nickName = userNewInfo.nickName, portraitUrl = userNewInfo.portraitUrl,
                        gender = userNewInfo.gender, wechatBindTime = userNewInfo.wechatBindTime,
                        id = userNewInfo.id, youzanUserAuthInfo = userNewInfo.youzanUserAuthInfo
                    )
                    //本地缓存
                    SpUtils.putString("USER_INFO", GsonUtils.instance.toJson(newInfo))
                }

                // The raw server object is returned, not the merged copy, so LiveData and Session
                // see only server values.
                userNewInfo
            }
            _userInfo.value = userInfo
            //设置别名
            JPushUtils.addAlias(App.getInstance(), userInfo.id.toString())
            Session.setPhone(userInfo.phone)
            Session.setAreaCode(userInfo.areaCode)
        },
        autoLoading = isLoading)
    }

    /** 解绑微信 **/
    fun unBindWeChat(){
        launch({
            withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance().apiService.unbindWeChat().compose(RetrofitHelper.checkResult()).blockingFirst()
            }
            updateUserLiveData.value = true
        })
    }

    /**
     * MutableLiveData.setValue must be called on the main thread.
     */
    fun setUserInfo(user: UserBean) {
        _userInfo.value = user
    }

    /** 更新用户信息 **/
    fun updateUserInfo(update: Map<String, Any?>) {
        launch({
            val html = GsonUtils.instance.toJson(update)
            val requestBody = html.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            withContext(Dispatchers.IO) {
                RetrofitHelper.getInstance().apiService.updateUser(requestBody).compose(RetrofitHelper.checkResult()).blockingFirst()
            }
            updateUserLiveData.value = true
        })
    }

    /** 会员功能接口：未调用 */
    private fun getVipInfo() {
        launch({
            val vipInfo = withContext(Dispatchers.IO) {
                val response = RetrofitHelper.getInstance().apiService.vipPermission.compose(RetrofitHelper.checkResult()).blockingFirst()
                // Only the data payload is kept, and it is then published to _vipInfo.
                response.data
            }
            _vipInfo.value = vipInfo
        })
    }
}
