/*
 * This screen edits the user's nickname. It prefills the field from the "nickName" intent extra
 * and shows a clear button for editing. Tapping the header's right button sends the text to
 * PersonalModel. When the model reports success, it posts "true" on the updateUserInfo bus event
 * and closes itself.
 */
package com.dalriro.health.app.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalriro.health.app.BaseCoroutinesActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ActivityModifyNicknameBinding
import com.dalriro.health.app.utils.LiveEventBus

class ModifyNickNameActivity : BaseCoroutinesActivity() {

    private lateinit var dataBinding: ActivityModifyNicknameBinding

    private val personalModel: PersonalModel by viewModels()

    private fun submitNickName() {
        // Only the nickName key is sent, and the text is not trimmed, so surrounding spaces pass
        // through.
        personalModel.updateUserInfo(mutableMapOf("nickName" to dataBinding.nickNameInput.text.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = ActivityModifyNicknameBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        val nickname = intent.getStringExtra("nickName")
        nickname?.let { dataBinding.nickNameInput.setText(it) }

        dataBinding.nickNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This also runs for the prefill and for the clear button's setText(null), so
                // clearing hides the clear button.
                dataBinding.clearIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        })
        // Focus overrides the text rule: focusing shows the clear button even on an empty field,
        // and losing focus hides it even when text remains.
        dataBinding.nickNameInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) dataBinding.clearIcon.visibility = View.VISIBLE
            else dataBinding.clearIcon.visibility = View.GONE
        }
        dataBinding.clearIcon.setOnClickListener { dataBinding.nickNameInput.setText(null) }
        dataBinding.header.findViewById<View>(R.id.text_right).setOnClickListener {
            // A blank or whitespace-only name shows a tip instead of being submitted.
            if (dataBinding.nickNameInput.text.isNullOrBlank()) {
                showToast(getString(R.string.i18n_nickname_tips_03))
            } else
                submitNickName()
        }

    }

    override fun getMainViewModel(): ViewModel? {
        // The observer is bound to this activity's lifecycle. A false result leaves the screen
        // open with no message.
        personalModel.getUpdateLiveData().observe(this, Observer { isUpdateSuccess ->
            if (isUpdateSuccess == true) {
                // The posted value is the string "true", not a Boolean, so updateUserInfo
                // listeners receive text.
                LiveEventBus.getEvent<String>("updateUserInfo").value = true.toString()
                this@ModifyNickNameActivity.finish()
            }
        })
        return personalModel
    }
}
