/*
 * Adapts a Kotlin lambda into an ActivityResultCallback that receives a Bundle result.
 */
package com.dalriro.health.app.ext

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback

class RegisterForActivityCallback<O>(val callback:(Bundle) -> Unit) : ActivityResultCallback<Bundle> {
    override fun onActivityResult(result: Bundle) {
        callback(result)
    }

}
