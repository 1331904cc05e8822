/*
 * Wraps each ILoginDataSource request in an anonymous callback that writes the outcome into a new
 * MutableLiveData. That LiveData is returned at once, while the request is still pending. The
 * login variants and sendVerificationCode show a short Toast with the exception message on
 * failure. They log both success and failure through Logger.i, with a Bundle of request fields
 * plus the error code and message on failure. touristLogin and verifyCode handle only success, and
 * logout is the only method that also sets a value on failure.
 */
package com.dalriro.health.app.data.repository;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.dalriro.health.app.App;
import com.dalriro.health.app.core.BaseViewModel;
import com.dalriro.health.app.data.bean.TouristLogin;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.logger.Logger;
import com.dalriro.health.app.net.BaseException;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.ErrorCallback;
import com.dalriro.health.app.net.RequestCallback;
import com.dalriro.health.app.net.RequestMultiplyCallback;
import com.dalriro.health.app.ui.login.ILoginDataSource;

public class LoginRepository extends BaseRepository<ILoginDataSource> {

    public LoginRepository(ILoginDataSource dataSource) {
        super(dataSource);
    }

    /**
     * The returned LiveData starts empty. onSuccess fills it later, and a failure leaves it unset,
     * so observers learn only of success.
     */
    public MutableLiveData<UserBean> loginByMobile(BaseViewModel provider, String mobile, String verificationCode) {
        MutableLiveData<UserBean> userBean = new MutableLiveData<>();
        source.loginByMobile(provider, mobile, verificationCode, new ErrorCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // setValue must run on the main thread, so this depends on the callback arriving
                // there. touristLogin and logout use postValue instead, which works from any
                // thread.
                userBean.setValue(data);
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                // Logged under category login and event mobile_login; on success the bundle
                // carries only the mobile number.
                Logger.i("login","mobile_login","success",bundle);
            }

            @Override
            public void onFailure(BaseException e) {
                // Uses the application context, so showing the message needs no activity
                // reference.
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putInt("errorCode", e.getErrorCode());
                bundle.putString("errorMessage", e.getMessage());
                Logger.i("login","mobile_login","failure",bundle);
            }
        });
        return userBean;
    }

    public MutableLiveData<UserBean> loginByWechat(BaseViewModel provider, String authCode) {
        MutableLiveData<UserBean> userBean = new MutableLiveData<>();
        // This anonymous RequestMultiplyCallback overrides onSuccess and onError, whereas
        // loginByMobile uses ErrorCallback with onFailure.
        source.loginByWechat(provider, authCode, new RequestMultiplyCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                userBean.setValue(data);
                Bundle bundle = new Bundle();
                // Both checks guard putInt, which takes a primitive int. Unboxing a null id would
                // throw NullPointerException, so in that case the userId key is simply left out.
                if (data != null && data.getId() != null) {
                    bundle.putInt("userId", data.getId());
                }
                Logger.i("login","wechat_login","success",bundle);
            }

            @Override
            public void onError(BaseException e) {
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putInt("errorCode", e.getErrorCode());
                bundle.putString("errorMessage", e.getMessage());
                Logger.i("login","wechat_login","failure",bundle);
            }
        });
        return userBean;
    }

    public MutableLiveData<UserBean> loginByAlipayAuthCode(BaseViewModel provider, String authCode) {
        MutableLiveData<UserBean> userBean = new MutableLiveData<>();
        // Follows the same flow as loginByWechat, but logs under the event name alipay_login.
        source.loginByAlipayAuthCode(provider, authCode, new RequestMultiplyCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                userBean.setValue(data);
                Bundle bundle = new Bundle();
                if (data != null && data.getId() != null) {
                    bundle.putInt("userId", data.getId());
                }
                Logger.i("login","alipay_login","success",bundle);
            }

            @Override
            public void onError(BaseException e) {
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putInt("errorCode", e.getErrorCode());
                bundle.putString("errorMessage", e.getMessage());
                Logger.i("login","alipay_login","failure",bundle);
            }
        });
        return userBean;
    }

    /**
     * Takes verificationCode before mobile, but the data source expects mobile first. The call
     * below swaps them back, so callers must follow this method's order.
     */
    public MutableLiveData<UserBean> loginByAlipay(BaseViewModel provider, String openId, String areaCode, String verificationCode, String mobile, int loginType) {
        MutableLiveData<UserBean> userBean = new MutableLiveData<>();
        source.loginByAlipay(provider, openId, areaCode, mobile, verificationCode, loginType, new RequestMultiplyCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                userBean.setValue(data);
                Bundle bundle = new Bundle();
                bundle.putString("openId", openId);
                bundle.putString("areaCode", areaCode);
                bundle.putString("mobile", mobile);
                bundle.putInt("loginType", loginType);
                if (data != null && data.getId() != null) {
                    bundle.putInt("userId", data.getId());
                }
                // Shares the alipay_login event name with loginByAlipayAuthCode; the extra openId,
                // areaCode, mobile and loginType fields tell the two apart.
                Logger.i("login","alipay_login","success",bundle);
            }

            @Override
            public void onError(BaseException e) {
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("openId", openId);
                bundle.putString("areaCode", areaCode);
                bundle.putString("mobile", mobile);
                bundle.putInt("loginType", loginType);
                bundle.putInt("errorCode", e.getErrorCode());
                bundle.putString("errorMessage", e.getMessage());
                Logger.i("login","alipay_login","failure",bundle);
            }
        });
        return userBean;
    }

    /**
     * Only success is handled. On a failed request, or when LoginDataSource catches an exception
     * and only logs it, the LiveData never receives a value.
     */
    public MutableLiveData<TouristLogin> touristLogin(String uuid, String ip) {
        MutableLiveData<TouristLogin> touristLogin = new MutableLiveData<>();
        source.touristLogin(uuid, ip, new RequestCallback<TouristLogin>() {
            @Override
            public void onSuccess(TouristLogin data) {
                // postValue lets the result come from a background thread; LiveData applies it on
                // the main thread later.
                touristLogin.postValue(data);
            }
        });
        return touristLogin;
    }

    /**
     * The LiveData only ever holds true; a failed voice code request leaves it unset and shows
     * nothing to the user.
     */
    public MutableLiveData<Boolean> verifyCode(String mobile, String fullAreaCode, int scene) {
        MutableLiveData<Boolean> verifyCode = new MutableLiveData<>();
        source.verifyCode(mobile, fullAreaCode, scene, new RequestCallback<BaseResponseBody>() {
            @Override
            public void onSuccess(BaseResponseBody data) {
                verifyCode.setValue(true);
            }
        });
        return verifyCode;
    }

    public MutableLiveData<Boolean> sendVerificationCode(String mobile, String fullAreaCode, int scene) {
        MutableLiveData<Boolean> verificationCodeResult = new MutableLiveData<>();
        source.sendVerificationCode(mobile, fullAreaCode, scene, new RequestMultiplyCallback<BaseResponseBody>() {
            @Override
            public void onSuccess(BaseResponseBody data) {
                verificationCodeResult.setValue(true);
                Bundle bundle = new Bundle();
                bundle.putString("areaCode", fullAreaCode);
                bundle.putString("mobile", mobile);
                Logger.i("login","send_verification_code","success",bundle);
            }

            @Override
            public void onError(BaseException e) {
                // The error is shown and logged, but verificationCodeResult is not set to false,
                // so it stays empty.
                Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("areaCode", fullAreaCode);
                bundle.putString("mobile", mobile);
                bundle.putInt("errorCode", e.getErrorCode());
                bundle.putString("errorMessage", e.getMessage());
                Logger.i("login","send_verification_code","failure",bundle);
            }
        });
        return verificationCodeResult;
    }

    /**
     * Both outcomes set a value: true on success, false on error. Both are posted, so either
     * callback may run off the main thread.
     */
    public MutableLiveData<Boolean> logout() {
        MutableLiveData<Boolean> logout = new MutableLiveData<>();
        source.logout(new RequestMultiplyCallback<BaseResponseBody<UserBean>>() {
            @Override
            public void onSuccess(BaseResponseBody<UserBean> data) {
                logout.postValue(true);
            }

            @Override
            public void onError(BaseException e) {
                logout.postValue(false);
            }
        });
        return logout;
    }
}
