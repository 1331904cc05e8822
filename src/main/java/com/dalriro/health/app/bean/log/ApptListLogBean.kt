package com.dalriro.health.app.bean.log

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * APP-看病流程列表记录
 */
@Parcelize
data class ApptListLogBean(
    val apptCode: String? = null,//	String	预约ID
    val checkInStatus: Int? = null,//		Integer	签到状态1-已签到 2-待签到
    val departmentFlag: Boolean? = null,//	Boolean	是否为中医科室，false-不是，true-是
    val subscribeStatus: Boolean? = null,	//Boolean	是否关注人，true-是，false-否
    val declarationStatus:Int? = null,//	Integer	健康申报状态，1-已填待审核 2-1-已填已审核 3-待填写
    val evaluationStatus: Int? = null,//	Integer	满意度评价状态 0-待评价 1-已评价
    val couponPrice: String? = null,//		String	优惠券金额,单位：元，保留两位小数
    val medicineStatus: Int? = null,//	Integer	取药发放状态 100-取药确认 200-取药完成 300-配送中 400-/500-配送完成 1000-无数据
    val orderStatus: Int? = null,//	Integer	处方or检验检查状态 1000-测试体检 5000-下单完成 2000-缴费完成 2001-去缴费 2002-取消 3000-执行完成 3001-执行完成 4000-检查中 4001-检查结束 无数据-1000
    val episodeCode: String? = null,//String	跟检测体检一样的方式，使用就诊ID episodeCode，扫码签到场景，载体使用挂号ID apptCode（也是扣费用的）
) : Parcelable
