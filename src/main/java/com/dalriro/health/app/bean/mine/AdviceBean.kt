/*
 * Holds one episode record as an immutable value; equals, hashCode and copy are generated from all
 * twelve constructor properties, including the nested EpisodeInfo.
 */
package com.dalriro.health.app.bean.mine

data class AdviceBean(
    val episodeCode: String,
    val episodeDeptInfo: String,
    val episodeDoctorInfo: String,
    val episodeInfo: EpisodeInfo,
    val episodePatientInfo: String,
    val episodeSiteInfo: String,
    val episodeTime: Long,
    val episodeType: Int,
    val id: Int,
    val patientCode: String,
    val satisfactionStatus: Int,
    val displayReviewFlag: Int
)
