/*
 * Rx error handler that throws away every Throwable it receives.
 */
package com.dalriro.health.app.ui.mine.patient

import io.reactivex.rxjava3.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
