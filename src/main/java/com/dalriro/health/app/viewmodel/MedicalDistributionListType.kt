/*
 * Gives Gson the full generic type needed to parse a list of clinic distribution groups.
 */
package com.dalriro.health.app.viewmodel

import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.bean.ClinicBean
import com.dalriro.health.app.bean.MedicalDistributionBean

class MedicalDistributionListType :
    TypeToken<List<MedicalDistributionBean<ClinicBean>>>()
