/*
 * Two values, Refresh and LoadMore, tagging a kind of refill appointment data load.
 */
package com.dalriro.health.app.ui.prescription.refill.bean

enum class RefillApptDataType {
    Refresh, LoadMore
}
