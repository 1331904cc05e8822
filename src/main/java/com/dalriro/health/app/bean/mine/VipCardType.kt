/*
 * Maps each card kind to its string code, mostly numeric but with one textual code, PRIME;
 * validCardTypes lets a code be checked for membership, e.g. "14" is listed, "11" is not.
 */
package com.dalriro.health.app.bean.mine

enum class VipCardType(val cardType: String) {
    vipCardAdultEliteV2("09"),// 成人卡
    vipCardAdultPremiumV2("10"),//他人卡 铂金卡
    vipCardChildV2("12"), //儿童卡 2.0
    vipCardTypeAnnualPassAdults("14"),// 成人年卡
    vipCardTypeAnnualPassRestrictedSales("15"),// 成人年卡 限制销售
    vipCardTypeAnnualPassChildren("19"), // 儿童年卡
    vipCardTypePrime("PRIME"),
    vipCardTypePlanPremium("26"), //会员计划
    vipCardTypePlanPremiumV2("27"), //会员计划2.0
    vipCardTypePerDocPlanPremium("28"), //私医计划
    vipCardTypePerDocPlanPremiumV2("29"),   //私医计划2.0
    vipCardTypeShenzhenKidsPassSelected("30"),
    vipCardTypeShenzhenKidsPassUpgraded("31"),
    vipCardTypeDalriroChildGrowthProgram("34");  //儿童权益卡

    companion object {

        /**
         * Built once from every entry in declaration order, so a new entry joins the list without
         * further edits.
         */
        val validCardTypes = VipCardType.values().map { it.cardType }
    }
}
