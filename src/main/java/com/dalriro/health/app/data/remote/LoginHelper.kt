/*
 * Runs a login request in the view model's coroutine scope. When the response carries a user, it
 * saves the token, makes a second request for VIP status, records that status in Session and
 * SpUtils, and then passes the user to the callback. Any failure goes to onFailure, but only when
 * the callback is an ErrorCallback. Other callbacks get onSuccess with null instead, so their
 * success path must cope with a missing user.
 */
package com.dalriro.health.app.data.remote

import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.UserBean
import com.dalriro.health.app.net.BaseException
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.ErrorCallback
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.net.ResultCallback
import com.dalriro.health.app.net.launcher.resultRxData
import com.dalriro.health.app.net.launcher.resultWithBodyRxJavaData
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.remote.api.LoginApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object LoginHelper {
    @JvmStatic
    fun login(viewModel: BaseViewModel, observer: io.reactivex.rxjava3.core.Observable<BaseResponseBody<UserBean?>>, requestCallback: ResultCallback<UserBean?>) {
        viewModel.viewModelScope.launch {
            try {
                val body: BaseResponseBody<UserBean?>? = resultWithBodyRxJavaData(true) { observer }
                // A missing body or missing user data counts as a failed login.
                if (body == null || body.data == null) {
                    if (requestCallback is ErrorCallback<*>) {
                        requestCallback.onFailure(BaseException(body?.msg))
                    } else {
                        requestCallback.onSuccess(body?.data)
                    }
                } else {
                    val token = body.data?.token
                    // A null or empty token leaves the session token as it was.
                    if (!token.isNullOrEmpty()) {
                        Session.setToken(token)
                    }

                    // This runs only after a login that returned a user. If it throws, the catch
                    // below reports failure even though the token is already saved.
                    val vipStatus: Int? = resultRxData { HttpManager.getInstance().getService(LoginApi::class.java).checkUserIsVip() }
                    // Only a status of exactly 1 counts as VIP; null or any other value is stored
                    // as false.
                    Session.setVip(vipStatus == 1)
                    SpUtils.putBoolean("IS_VIP", vipStatus == 1)

                    requestCallback.onSuccess(body.data)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the view model stops the coroutine and
                // is not reported as a login failure.
                if (e is CancellationException) throw e
                if (requestCallback is ErrorCallback<*>) {
                    requestCallback.onFailure(BaseException(e.message))
                } else {
                    requestCallback.onSuccess(null)
                }
            }
        }


    }
}
