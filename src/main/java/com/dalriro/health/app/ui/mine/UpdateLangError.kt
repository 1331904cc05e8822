/*
 * An error consumer that ignores every Throwable it receives.
 */
package com.dalriro.health.app.ui.mine

import io.reactivex.rxjava3.functions.Consumer

object UpdateLangError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
