/*
 * A result callback whose invoke ignores the Resource and does nothing.
 */
package com.dalriro.health.app.delegate

import com.dalriro.health.app.bean.Resource

internal object OnMoreClickFollowBlock : (Resource<Boolean>) -> Unit {
    override fun invoke(result: Resource<Boolean>) {}
}
