/*
 * Each request runs on the schedulers from RxSchedulers and is tied to the given owner's lifecycle
 * through AutoDispose. Its answer goes into the matching LiveData field. The two requests share no
 * state, so they can be called in any order.
 */
package com.dalriro.health.app.ui.mine.settings.v2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.bean.AuthInfo
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.AuthenticBean
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.utils.RxSchedulers

/**
 * Real-name state of the account (account security) and the real-name submission (authentic
 * screen). Both hand the whole response body on, so the screens read code, msg and data.
 */
class SettingViewModel : BaseViewModel() {

    @JvmField
    val authInfoLiveData = MutableLiveData<BaseResponseBody<AuthInfo>>()

    @JvmField
    val authResult = MutableLiveData<BaseResponseBody<AuthenticBean>>()

    /** 查询实名认证状态 */
    fun requestAuthInfo(owner: LifecycleOwner) {
        // The AndroidLifecycleScopeProvider ends the subscription at the owner's matching
        // lifecycle end event, so no answer is delivered after that.
        RetrofitHelper.getInstance().apiService.getAuthFlag()
            .compose(RxSchedulers.schedulersTransformer())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(object : SimpleObserver<BaseResponseBody<AuthInfo>>() {
                override fun handleError(e: Throwable?) {}
                override fun handleValue(t: BaseResponseBody<AuthInfo>?) {
                    // The body is posted exactly as received, which may be null as the parameter
                    // type allows, with no check of its code.
                    authInfoLiveData.value = t
                }
            })
    }

    /** 提交实名认证 */
    fun submitAuthentic(owner: LifecycleOwner, params: Map<String, String>) {
        // The params map goes to the server unchanged; the caller builds every form field.
        RetrofitHelper.getInstance().apiService.submitAuth(params)
            .compose(RxSchedulers.schedulersTransformer())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
            .subscribe(object : SimpleObserver<BaseResponseBody<AuthenticBean>>() {
                override fun handleError(e: Throwable?) {}
                override fun handleValue(t: BaseResponseBody<AuthenticBean>?) {
                    // Each answer replaces the previous result, so an observer sees the latest
                    // submission's body.
                    authResult.value = t
                }
            })
    }
}
