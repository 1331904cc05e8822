/*
 * Factory lambda returning a new RemindViewPaperAdapter on every call.
 */
package com.dalriro.health.app.ui.mine.v2

internal object FamilyFragmentRemindAdapterFactory : () -> RemindViewPaperAdapter {
	override fun invoke(): RemindViewPaperAdapter {
		return RemindViewPaperAdapter()
	}
}
