/*
 * Lets the user pick an app language from a bottom-sheet picker, then restarts the main screen in
 * that language. Choosing an entry saves its "local" value under "LocalLanguageKey", applies it
 * through LanguageUtils and dismisses the sheet. A posted task then checks whether the host
 * activity is MainActivity. If it is, the task reports the change to the server when a session is
 * logged in and relaunches MainActivity on item 4 without animation.
 */
package com.dalriro.health.app.ui.mine

import android.content.Intent
import android.os.Handler
import android.view.View
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.LanguageAdapter
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.ui.login.LoginActivity
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.RxSchedulersHelper
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SharePreferenceUtils
import com.dalriro.health.app.v2.MainActivity
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import org.json.JSONObject

class LanguageSwitchClickListener(private var fragment: FamilyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = LanguageAdapter()
        val pickerFragment = PickerBottomSheetDialogFragment.Builder(fragment)
            .setAdapter(adapter).setTitle(
                fragment.getString(R.string.i18n_select_language_tips), true
            )
            .setTextSizeAndColor(R.color.black_90, 18).build()
        pickerFragment.show()
        // The listener is attached after show(); it only has to be in place before the user taps
        // an entry.
        adapter.setOnItemClickListener(object : LoginActivity.OnItemClickListener {
            override fun onItemClick(position: Int, jsonObject: JSONObject) {
                SharePreferenceUtils.putString(
                    "LocalLanguageKey", jsonObject.getString("local")
                )
                LanguageUtils.changeLanguage(
                    fragment.requireActivity(), jsonObject.getString("local")
                )
                pickerFragment.dismiss()
                // The no-argument Handler uses the current thread's Looper, so the restart runs
                // only after the click handling and sheet dismissal have returned.
                val handler = Handler()
                handler.post(object : Runnable {
                    override fun run() {
                        val activity = fragment.requireActivity()
                        val mainActivity = activity as? MainActivity
                        if (mainActivity != null) {
                            if (Session.isLogin()) {
                                // Fire-and-forget: the result goes to consumers that ignore both
                                // success and error, and the subscription is not kept.
                                RetrofitHelper.getInstance().apiService.updateUserLang()
                                    .compose(RxSchedulersHelper.applySchedulers())
                                    .subscribe(UpdateLangSuccess, UpdateLangError)
                            }
                            val intent = Intent(
                                mainActivity, mainActivity.javaClass
                            )
                            // Relaunches the same activity class and asks it to select item 4.
                            intent.putExtra("selectedItemId", 4)
                            mainActivity.startActivity(intent)
                            mainActivity.finish()
                            // Called right after finish so that neither the closing screen nor the
                            // new one animates.
                            mainActivity.overridePendingTransition(0, 0)
                        }
                    }
                })
            }
        })
    }
}
