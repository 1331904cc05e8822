package com.dalriro.health.app.bean

/**
 * A QR code image with the code and title shown beside it.
 */
data class QrCodeDetail(
    val qrCode: String?,
    val code: String?,
    val title: String?
)
