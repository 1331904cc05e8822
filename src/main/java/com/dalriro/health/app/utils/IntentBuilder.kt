/*
 * Builds intents for opening screens. buildIntent copies name and value pairs into a Bundle as
 * extras, and internalStartActivity starts that intent immediately. buildVerifyIntent opens the
 * verification page in WebViewActivity, with the phone details as URL query parameters and a title
 * and caller tag as extras.
 */
package com.dalriro.health.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.WebViewActivity

object IntentBuilder {
        /** An intent for the activity with the pairs as extras. */
        @JvmStatic
        fun buildIntent(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>): Intent {
            val intent = Intent(context, clazz)
            // With no pairs, the intent gets no extras bundle at all.
            if (params.isNotEmpty()) {
                intent.putExtras(bundleOf(*params))
            }
            return intent
        }

        @JvmStatic
        fun internalStartActivity(context: Context, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
            context.startActivity(buildIntent(context, clazz, params))
        }

        @JvmStatic
        @JvmOverloads
        fun buildVerifyIntent(
            context: Context,
            areaCode: String,
            mobile: String,
            scene: String,
            from: String,
            type: String = "1",
        ): Intent {
            // The h5 host and the verify path are joined without adding a separator.
            // appendQueryParameter percent-encodes each value, so characters such as + in areaCode
            // reach the page literally.
            val url = Uri.parse("${EnvConfig.get().web.h5Host}${Constants.Path.ShowVerify.path}")
                      .buildUpon()
                      .appendQueryParameter("areaCode", areaCode)
                      .appendQueryParameter("mobile", mobile)
                      .appendQueryParameter("scene", scene)
                      .appendQueryParameter("type", type)
                      .build().toString()

            val verifyIntent = Intent(context, WebViewActivity::class.java)
                               .apply {
                                   putExtra("url", url)
                                   putExtra("title", context.getString(R.string.i18n_I2mTFeen_1750834008178_info))
                                   // from is sent only as an extra, never in the URL.
                                   putExtra("from", from)
                               }
            return verifyIntent
        }
}
