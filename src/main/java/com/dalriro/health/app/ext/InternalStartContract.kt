/*
 * An activity-result contract that launches a fixed activity with key-value extras built by
 * IntentBuilder and returns the outcome as one Bundle.
 */
package com.dalriro.health.app.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.dalriro.health.app.utils.IntentBuilder

class InternalStartContract(private val activity: Class<out Activity>) :
    ActivityResultContract<Array<Pair<String, Any?>>, Bundle>() {
    override fun createIntent(context: Context, input: Array<Pair<String, Any?>>): Intent {
        return IntentBuilder.buildIntent(context, activity, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
        return Bundle().apply {
            // The result code is stored under "resultCode" before the returned extras are copied
            // in, so an extra with that same key overwrites it.
            putInt("resultCode", resultCode)
            if (intent != null) {
                intent.extras?.let { putAll(it) }
            }
        }
    }
}
