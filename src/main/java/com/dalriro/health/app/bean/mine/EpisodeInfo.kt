package com.dalriro.health.app.bean.mine

//住院信息
data class EpisodeInfo(
    val bedNumber: String,
    val child: Int,
    val deptName: String,
    val deptNameCn: String,
    val deptNameEn: String,
    val doctorHeadImg: String,
    val doctorName: String,
    val doctorNameCn: String,
    val doctorNameEn: String,
    val doctorNationImg: String,
    val episodeTime: String,
    val id: Int,
    val leaveHospitalDate: String,
    val patientCode: String,
    val patientName: String,
    val siteName: String
) {
}
