/*
 * A success consumer for a language-update response that accepts the body and ignores it.
 */
package com.dalriro.health.app.ui.mine

import com.dalriro.health.app.net.BaseResponseBody
import io.reactivex.rxjava3.functions.Consumer

object UpdateLangSuccess : Consumer<BaseResponseBody<Any?>> {
    override fun accept(response: BaseResponseBody<Any?>) {}
}
