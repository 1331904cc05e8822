/*
 * A do-nothing action for any caller that needs a Unit-returning callback.
 */
package com.dalriro.health.app.ui.mine

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
