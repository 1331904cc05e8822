/*
 * Parcelable report record: its constructor properties hold raw server strings, and its body
 * properties derive display values from them. The two time getters format their value once and
 * cache it, while status and film support are recomputed on every read.
 */
package com.dalriro.health.app.bean.report

import android.os.Parcelable
import android.text.TextUtils
import com.dalriro.health.app.utils.DateUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportModel(
	var bigImg: String? = null,
	var deptId: String? = null,
	var deptName: String? = null,
	var episodeDt: String? = null,
	var episodeNo: String? = null,
	var patientEmail: String? = null,
	var patientID: String? = null,
	var patientName: String? = null,
	var patientRelationId: Int? = null,
	var printCnt: String? = null, // 打印次数
	var read: Int? = 0, // 1-已查看 0-未查看
	var readComments: String? = null,
	var readState: Int = 0,
	var readDate: String? = null,
	var reportGuid: String? = null,
	var reportPubDt: String? = null,
	var reportType: String? = null,
	var reportTypeStr: String? = null,
	var sensLevel: Int = 0,
	var isViewImage: String? = null, // 1-支持看片 0-不支持看片
	var siteId: String? = null,
	var siteInfo: SiteInfoModel? = null,
	var smallImg: String? = null,
	var isOver72: Int = 0,
	var readDoctor: String? = null,
	var reportName: String? = null,
	var checkDate: String? = null,
	var isSelect: Boolean = false,
	var doctorName: String? = null,
	var reportId: String? = null, // 报告id(看片)
	var expectPublish: String? = null, // 预计发布时间
	var reportState: String? = null
) : Parcelable {

	/**
	 * 检查时间
	 */
	var checkDateFormat: String? = null
		get() {
			// The result is cached after the first read, so later changes to checkDate are not
			// reflected. If checkDate is null the result stays null and is recomputed on the next
			// read.
			if (field == null) {
				var dateFormat = DateUtils.convertFormat(checkDate, "yyyy/MM/dd", "yyyy.MM.dd")
				if (dateFormat == null) {
					// Text that does not match yyyy/MM/dd is shown unchanged.
					dateFormat = checkDate
				}
				field = dateFormat
			}
			return field
		}

	/**
	 * 预计发布时间
	 */
	var expectPublishTime: String? = null
		get() {
			if (field == null) {
				var dateFormat = DateUtils.convertFormat(expectPublish, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")
				if (dateFormat == null) {
					dateFormat = expectPublish
				}
				field = dateFormat
			}
			return field
		}

	// 每次都根据 reportState 计算
	var reportStatus: Int? = null
		get() {
			// Any value other than "1" or "0", including null, yields 2, and values assigned
			// through the setter are ignored.
			var status = 2  //刷新
			if (TextUtils.equals(reportState, "1")) { //有报告
				status = 1
			} else if (TextUtils.equals(reportState, "0")) { //无报告
				status = 0
			}
			return status
		}

	/**
	 * 是否支持看片
	 */
	var isSupportFilm: Boolean? = null
		get() {
			// Null, or any text other than exactly "1", gives false.
			return TextUtils.equals(isViewImage, "1")
		}
}
