/*
 * Binds a mobile number in two steps: sendCode requests a verification code, then bindYzMobile
 * submits the number with that code. Each call runs its blocking request on the IO dispatcher
 * inside launch. It then posts the result to a private LiveEvent, which the screen observes
 * through the read-only LiveData it exposes.
 */
package com.dalriro.health.app.ui.login

import androidx.lifecycle.LiveData
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.launch
import com.dalriro.health.app.viewmodel.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YzBindViewModel : BaseViewModel() {

  private val _sendCodeLiveData: LiveEvent<Boolean> by lazy { LiveEvent<Boolean>() }
  private val _bindYzMobile: LiveEvent<Resource<Boolean>> by lazy { LiveEvent<Resource<Boolean>>() }
  val sendCodeResult: LiveData<Boolean?> = _sendCodeLiveData
  val bindResult:LiveData<Resource<Boolean>?> = _bindYzMobile

  fun sendCode(mobile: String) {
    launch({
      val data = withContext(Dispatchers.IO) {
        RetrofitHelper.getInstance().apiService.sendYouzanVerificationSms(mobile)
            .compose(RetrofitHelper.checkResult()).blockingFirst()
      }
      // Only a zero code posts true. Any other code posts nothing, so observers cannot tell a
      // failed send from one still in progress.
      if (data.code ==0){
        _sendCodeLiveData.value = true
      }
    })
  }
  fun bindYzMobile(mobile:String, code:String) {
    launch({
      val data = withContext(Dispatchers.IO){
        RetrofitHelper.getInstance().apiService.bindYouzan(mobile,code)
            .compose(RetrofitHelper.checkResult()).blockingFirst()
      }
      // Unlike sendCode, both outcomes are posted here, and a failure carries the server's msg
      // with false.
      if (data.code == 0){
        _bindYzMobile.value = Resource.success(true)
      }else{
        _bindYzMobile.value = Resource.error(data.msg,false)
      }
    })
  }
}
