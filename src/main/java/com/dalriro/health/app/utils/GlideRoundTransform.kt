package com.dalriro.health.app.utils

/** The rounded-corner transformation under the name some callers use. */
typealias GlideRoundTransform = RoundedCropTransformation
