/*
 * A parcelable patient record whose properties are all nullable or defaulted, with helpers that
 * turn its numeric codes into display strings and decide whether the patient can be picked.
 * isDisable calls isMerge and isAuth, and isAuth reads authStatus, authFilterFlag and
 * patientAuthStatusList together. getAuthRelationName reads strings from the Context it is given,
 * while getAuthStatusName always reads them through App.getInstance().
 */
package com.dalriro.health.app.bean

import android.content.Context
import android.os.Parcelable
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary-constructor properties to the Parcel, so only those survive
 * passing the object between components.
 */
@Parcelize
data class PatientInfo(
    var accountBalance: Double? = null, //患者话费余额
    var address: String? = null,
    var authFilterFlag: Boolean? = false,//请求时是否根据授权状态过滤
    var authRelation: Int? = null,
    var authStatus: Int? = null,
    var birthDate: Long? = null,
    var birthDateStr: String? = null,
    var birthDayDate: String? = null,
    var city: String? = null,
    var country: String? = null,
    var credentialsNumber: String? = null,
    var credentialsType: String? = null,
    var emergencyContact: String? = null,
    var emergencyContactPhone: String? = null,
    var emergencyContactRelation: String? = null,

    var faceAuthorizedStatus: Int? = null,

    var faceAuthorizedFlag: Boolean? = false, //人脸采集&授权 标记

    var faceCollectedFlag: Boolean? = false,  //人脸采集标记

    var familyNameCn: String? = null,
    var familyNameEn: String? = null,
    var firstNameCn: String? = null,
    var firstNameEn: String? = null,
    var fullName: String? = null,
    var gender: String? = null,

    var guardianFlag: Int? = null,

    var id: Int? = null,

    var localFlag: Boolean? = false,

    var mail: String? = null,
    var mainLang: String? = null,
    var marriage: String? = null,
    var mobile: String? = null,
    var nationality: String? = null,

    var optionalFlag: Boolean? = false,

    var otherContactRelation: String? = null,
    var patientCode: String? = null,
    var patientName: String? = null,
    var province: String? = null,
    var pointsActive: Int? = null, //可用积分
    var pointsGrowth: String? = null, //成长值
    var pointsLevel: String? = null, //等级
    var region: String? = null, //区域覆盖

    var isEmpty: Boolean? = false,

    var headImgUrl: String? = null,
    var mergeFlag: Boolean?=false,
    var slaveFlag: Boolean?=false,
    var memberFlag: Boolean?=false,

    var patientAuthStatusList: ArrayList<PatientAuthStatus>? = null,

    //消息中未读消息数
    var unRedCount: Int = 0,

    var ifHasCompanyBenefit: Int? = null,
    var companyBenefitLogoUrl: String?=null

    ):Parcelable {

        // Declared in the class body, so it is not parcelled and copies rebuilt from a Parcel read
        // false; it is also outside equals, hashCode and copy.
        @IgnoredOnParcel
        var addType = false

        // An entry that isAuth matches by authCode; only authFlag 3 counts as granted.
        @Parcelize
        data class PatientAuthStatus(
                var authCode: String? = null,
                var authFlag: Int? = null
        ):Parcelable

        /**
         * 授权关系名称
         */
        fun getAuthRelationName(context: Context):String {
                // A null or unlisted authRelation falls to the else string, as does any value
                // outside 0 to 7.
                return when(authRelation){
                        0 ->context.getString(R.string.i18n_to_be_added)
                        1 ->context.getString(R.string.i18n_X2VRLC6G_1630404432065_info)
                        2 ->context.getString(R.string.i18n_my_children)
                        3 ->context.getString(R.string.i18n_spouse)
                        4 ->context.getString(R.string.i18n_other)
                        5 ->context.getString(R.string.i18n_my_parent)
                        6 ->context.getString(R.string.i18n_Ne7Na99h_1630404432063_info)
                        7 ->context.getString(R.string.i18n_friend)
                        else ->context.getString(R.string.i18n_add)
                }
        }

        /**
         * 业务授权状态名称
         */
        fun getAuthStatusName():String {
                // A null or unlisted authStatus gives an empty string instead of a label.
                return when(authStatus){
                        1 ->App.getInstance().getString(R.string.i18n_authorization_tips_03)
                        2 ->App.getInstance().getString(R.string.i18n_authorization_tips_04)
                        3 ->App.getInstance().getString(R.string.i18n_authorized)
                        4 ->App.getInstance().getString(R.string.i18n_authorization_tips_05)
                        5 ->App.getInstance().getString(R.string.i18n_authorization_tips_01)
                        6 ->App.getInstance().getString(R.string.i18n_authorization_tips_02)
                        else -> ""
                }
        }

        /**
         * 是否已授权
         */
        fun isAuth(authCode:String):Boolean{
                val authFlag = authStatus == 3 //授权状态
                // A null list counts as no grant.
                val gotAuth = patientAuthStatusList?.any { it.authCode == authCode && it.authFlag == 3 }?:false //有没有相应的业务授权状态
                // Filtering applies whenever authFilterFlag is not false, so null also filters.
                // With the flag true, authStatus 3 and an entry ("A", 3), isAuth("A") is true but
                // isAuth("B") is false; with the flag false, every call returns true.
                return !(authFilterFlag!=false && !(gotAuth && authFlag)) //这里authFilterFlag默认false
        }

        /**
         * 是否不可用
         */
        fun isDisable(isSearch:Boolean, authCode:String?):Boolean {
                // optionalFlag true means never disabled, whatever the other checks would say.
                return  if(optionalFlag==true){
                        false
                }else{
                        // The patient is enabled only in search mode, when isMerge holds
                        // (mergeFlag and slaveFlag both true, null counting as false) and isAuth
                        // passes; a null authCode is checked as an empty string.
                        !(isSearch && isMerge() && isAuth(authCode?:""))
                }
        }

        /**
         * 是否是合并患者
         */
        fun isMerge()= mergeFlag == true && slaveFlag == true

}
