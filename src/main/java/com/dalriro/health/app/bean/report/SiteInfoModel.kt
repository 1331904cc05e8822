/*
 * Holds a site's full and short names, both optional, in parcelable form.
 */
package com.dalriro.health.app.bean.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SiteInfoModel(var siteName :String? = null,var siteSimpleName:String? = null) : Parcelable
