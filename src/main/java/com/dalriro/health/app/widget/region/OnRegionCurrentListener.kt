/*
 * Callback that delivers a region together with its city and district results.
 */
package com.dalriro.health.app.widget.region

import com.dalriro.health.app.bean.region.CityResultModel
import com.dalriro.health.app.bean.region.RegionResultModel

interface OnRegionCurrentListener {
    fun onRegionCurrent(region: RegionResultModel, city: CityResultModel, district: CityResultModel)
}
