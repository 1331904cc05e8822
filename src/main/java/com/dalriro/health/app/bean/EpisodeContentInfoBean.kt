package com.dalriro.health.app.bean

/**
 * 就诊记录/刷新内容
 * */
data class EpisodeContentInfoBean(
    val arrearsFlag: Boolean, //	是否欠费
    val deliveryAddressId: Long, //	配送地址Id
    //是否展示,0.不展示; 1.展示,药品、疫苗的物流信息都展示; 2.展示,药品的物流信息展示,疫苗的物流信息不展示; 3.展示,药品的物流信息不展示,疫苗的物流信息展示
    val deliveryDisplayFlag: Int,
    val deliveryPartRefundFlag: Boolean, //	是否部分退款
    val deliveryPrice: Long, //	配送费
    val deliveryRemark: String, //配送信息备注
    //配送方式（1-快递;  2-自取; 3-同城跑腿; 4-一体机配送;）
    val deliveryType: Int,
    val deptCode: String, //	执行科室代码
    val deptNameCn: String, //	执行科室中文名称
    val deptNameEn: String, //	执行科室英文名称
    val episodeCode: String, //	就诊编号
    val episodeDate: String, //	就诊日期（yyyy-mm-dd）
    val episodeDateStr: String, //就诊时间描述（yyyy年MM月dd日）
    val episodePayType: Int, //就诊收费类型 (1已缴费 2,缓缴,3费用结算 4,自主缴费, 5,费用退款)
    val episodePayTypeNameCn: String, //缴费类型中文名称
    val episodePayTypeNameEn: String, //缴费类型英文名称
    val episodeType: String, //就诊类型代码
    val episodeTypeNameCn: String, //就诊类型中文名称
    val episodeTypeNameEn: String, //就诊类型英文名称
    val patientCode: String, //患者Code
    val patientName: String, //患者姓名
    val resource: String, //	来源系统 HIS、OU
    val siteCode: String, //	执行院区代码
    val siteNameCn: String, //	执行院区中文名称
    val siteNameEn: String, //	执行院区英文名称
    val tcmDeliveryType: Int, //中草药配送方式（1-快递; 2-自取 3-同城跑腿）
    val vaccineType: Int //	出诊疫苗订单(1: 当天 ,2:预约,3:当天+预约,0没有出诊疫苗订单)
)
