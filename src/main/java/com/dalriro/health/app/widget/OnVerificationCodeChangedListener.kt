/*
 * Callback contract for reporting verification-code edits and completion.
 */
package com.dalriro.health.app.widget

interface OnVerificationCodeChangedListener {
    fun onCodeChanged(sequence: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int)

    fun onInputCompleted(sequence: CharSequence)
}
