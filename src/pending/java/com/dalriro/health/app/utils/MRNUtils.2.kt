package com.dalriro.health.app.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * 每天最多弹一次
 * @param num 拼在sp存储key后面
 * @param key sp存储key
 */
fun Fragment.popMrnMergeDaily(num: Int, key: String, patientCode: String?, fromPage: String) {

    // Nothing pops until the family guide has been shown; these calls do not record a date.
    if (!SpUtils.getBoolean("familyGuideDisplayed")) {
        return
    }

    val calendar = Calendar.getInstance()
    val date = DateUtils.formatDate(calendar.time, "yyyy-MM-dd")
    // Once per day means once per calendar date in the device's local time zone, compared as a
    // "yyyy-MM-dd" string, not once per 24 hours.
    if (date == SpUtils.getString(key + num)) return

    // The date is stored before the login and patientCode checks, so a call that shows nothing
    // still uses up today's slot for this key and num.
    SpUtils.putString(key + num, date)
    if (0 != Session.userId && patientCode != null) {
        lifecycleScope.launch {
            val entity = resultHttpData { RetrofitFac.apiService.getAuthItemInfo(patientCode) }
            MRNUtils.showAuthDialog(requireContext(), entity, fromPage)
        }
    }
}

fun Fragment.popMrnMergeForFragment(
    patientCode: String?, fromPage: String, block: ((Boolean) -> Unit)?, cancelBlock: (() -> Unit)?
) {
    lifecycleScope.launch {
        //调查询接口
        val entity = resultHttpData { RetrofitFac.apiService.getAuthItemInfo(patientCode) }
        // The result of showAuthDialog goes to block only after the query finishes, inside the
        // fragment's lifecycle scope.
        val it = MRNUtils.showAuthDialog(requireContext(), entity, fromPage, cancelBlock)
        block?.invoke(it)
    }
}


fun FragmentActivity.popMrnMergeForActivity(
    patientCode: String?,
    fromPage: String,
    block: ((Boolean) -> Unit)?,
    cancelBlock: (() -> Unit)?,
    showDialog : Boolean
) {
    lifecycleScope.launch {
        //调查询接口
        val entity = resultHttpData { RetrofitFac.apiService.getAuthItemInfo(patientCode) }
        // showDialog is passed through to showAuthDialog, unlike the fragment version.
        val it = MRNUtils.showAuthDialog(this@popMrnMergeForActivity, entity, fromPage, cancelBlock,showDialog)
        block?.invoke(it)
    }
}
