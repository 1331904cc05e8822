/*
 * Callback contract for a download's start, progress, resulting file and failure.
 */
package com.dalriro.health.app.helper.download

import java.io.File

interface OnStateListener {
    fun start()

    fun process(value:Int)

    fun complete(file:File)

    fun error(throwable: Throwable)
}
