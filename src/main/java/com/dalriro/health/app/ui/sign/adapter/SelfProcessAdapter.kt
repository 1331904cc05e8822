/*
 * Binds each row of the sign-in self-declaration list. A row shows patient name, MRN, birth date,
 * last declaration time and an avatar, plus a status badge and up to three action views. Which
 * badge and actions appear is picked first by one authorization status shared by every row, then
 * by the item's declarationStatus. Taps on the action views go to a single SelfProcessListener.
 * Both the status and the listener are plain fields read inside convert, so they should be set
 * before rows are bound; changing them later only affects rows bound afterwards.
 */
package com.dalriro.health.app.ui.sign.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.SelfProcessBean
import com.dalriro.health.app.databinding.ItemSelfProcessViewBinding
import com.dalriro.health.app.helper.setHeadByBirthDateText
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DateUtils

/**
 *    desc   : 签到自主申报列表
 */

class SelfProcessAdapter :
    BaseQuickAdapter<SelfProcessBean, BaseDataBindingHolder<ItemSelfProcessViewBinding>>(R.layout.item_self_process_view) {
    /**
     * Shared by every row and null until setAuthStatus is called. A null or unknown value falls to
     * the outer else branch, which shows the "go authorize" action.
     */
    private var authStatus: Int? = null

    /**
     * Called by BaseQuickAdapter for each row it binds, including reused holders. Every branch
     * below sets the visibility of all four status and tip views, so a reused row never keeps
     * views left visible by a previous item. Text, colour and background are only set on views
     * that end up visible.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemSelfProcessViewBinding>, item: SelfProcessBean) {
        // Without a data binding there are no views to fill, so the row is left untouched.
        val dataBinding = holder.dataBinding ?: return
        AppLogger.logErrorTagged("authStatus==>","authStatus:${authStatus}")
        AppLogger.logErrorTagged("SelfProcessBean==>","SelfProcessBean:${item}")
        // The outer choice uses only the adapter-wide authStatus. Only the value 3 looks at the
        // individual item's fields for the tip views.
        when (authStatus) {
            // A status badge, one primary action that reports onViewDetail, and no secondary or
            // sub-account tips.
            2 -> {
                dataBinding.textStatus.visibility = View.VISIBLE
                dataBinding.textStatus.setBackgroundResource(R.drawable.shape_account_status_fff4ed)
                dataBinding.textStatus.setTextColor(Color.parseColor("#ff974d"))
                dataBinding.textStatus.text =
                    App.instance.getString(R.string.i18n_authorization_tips_04)

                dataBinding.textImportantTips.visibility = View.VISIBLE
                dataBinding.textImportantTips.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                dataBinding.textImportantTips.setTextColor(Color.WHITE)
                dataBinding.textImportantTips.text =
                    App.instance.getString(R.string.i18n_vjJckYFS_1637237702580_info)

                // onSingleClick is re-registered on every bind, so the callback always receives
                // the item currently shown in this holder rather than one bound earlier.
                dataBinding.textImportantTips.onSingleClick {
                    listener?.onViewDetail(item)
                }

                dataBinding.textSecondaryTips.visibility = View.GONE

                dataBinding.textSubAccountTips.visibility = View.GONE
            }
            // Here each item's declarationStatus decides the layout. Statuses 1, 2 and 5 show two
            // buttons, 3 shows one, 4 depends on the item's flags, and any other value hides all
            // four views.
            3 -> {
                // For 1, the primary button opens the sign-in code and the secondary one reports
                // onOpenSurvey. For 2 and 5 the same two actions swap places: survey first, code
                // second.
                when (item.declarationStatus) {
                    1 -> { //申报
                    dataBinding.textStatus.visibility = View.VISIBLE
                    dataBinding.textStatus.setBackgroundResource(R.drawable.shape_account_status_daf6ee)
                    dataBinding.textStatus.setTextColor(Color.parseColor("#45D4A8"))
                    dataBinding.textStatus.text =
                        App.instance.getString(R.string.i18n_declared) //已申报

                    dataBinding.textImportantTips.visibility = View.VISIBLE
                    dataBinding.textImportantTips.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                    dataBinding.textImportantTips.setTextColor(Color.WHITE)
                    dataBinding.textImportantTips.text =
                        App.instance.getString(R.string.i18n_view_qr_code) //查看签到码

                    dataBinding.textImportantTips.onSingleClick {
                        listener?.onShowCode(item)
                    }

                    dataBinding.textSecondaryTips.visibility = View.VISIBLE
                    dataBinding.textSecondaryTips.setBackgroundResource(R.drawable.shape_appointment_btn_normal_bg)
                    dataBinding.textSecondaryTips.setTextColor(Color.parseColor("#8a98a1"))
                    dataBinding.textSecondaryTips.text =
                        App.instance.getString(R.string.i18n_8rYRIAa6_1638257339104_info)

                    dataBinding.textSecondaryTips.onSingleClick {
                        listener?.onOpenSurvey(item)
                    }

                    dataBinding.textSubAccountTips.visibility = View.GONE
                }
                2 -> {
                    dataBinding.textStatus.visibility = View.VISIBLE
                    dataBinding.textStatus.setBackgroundResource(R.drawable.shape_account_status_fff4ed)
                    dataBinding.textStatus.setTextColor(Color.parseColor("#ff974d"))
                    dataBinding.textStatus.text =
                        App.instance.getString(R.string.i18n_0cuntmsZ_1637238342169_info)

                    dataBinding.textImportantTips.visibility = View.VISIBLE
                    dataBinding.textImportantTips.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                    dataBinding.textImportantTips.setTextColor(Color.WHITE)
                    dataBinding.textImportantTips.text =
                        App.instance.getString(R.string.i18n_8rYRIAa6_1638257339104_info)

                    dataBinding.textImportantTips.onSingleClick {
                        listener?.onOpenSurvey(item)
                    }

                    dataBinding.textSecondaryTips.visibility = View.VISIBLE
                    dataBinding.textSecondaryTips.setBackgroundResource(R.drawable.shape_appointment_btn_normal_bg)
                    dataBinding.textSecondaryTips.setTextColor(Color.parseColor("#8a98a1"))
                    dataBinding.textSecondaryTips.text =
                        App.instance.getString(R.string.i18n_view_qr_code) //查看签到码

                    dataBinding.textSecondaryTips.onSingleClick {
                        listener?.onShowCode(item)
                    }

                    dataBinding.textSubAccountTips.visibility = View.GONE
                }
                // The badge plus a single primary action that reports onOpenForm.
                3 -> {
                    dataBinding.textStatus.visibility = View.VISIBLE
                    dataBinding.textStatus.setBackgroundResource(R.drawable.shape_account_status_fff4ed)
                    dataBinding.textStatus.setTextColor(Color.parseColor("#ff974d"))
                    dataBinding.textStatus.text =
                        App.instance.getString(R.string.i18n_9xp7XSgM_1637238380427_info)

                    dataBinding.textImportantTips.visibility = View.VISIBLE
                    dataBinding.textImportantTips.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                    dataBinding.textImportantTips.setTextColor(Color.WHITE)
                    dataBinding.textImportantTips.text =
                        App.instance.getString(R.string.i18n_Q4rfRw2f_1638257324483_info)

                    dataBinding.textImportantTips.onSingleClick {
                        listener?.onOpenForm(item)
                    }
                    dataBinding.textSecondaryTips.visibility = View.GONE

                    dataBinding.textSubAccountTips.visibility = View.GONE
                }
                // Shows no badge. The remaining views depend on two nullable flags, checked in
                // order.
                4 -> {
                    dataBinding.textStatus.visibility = View.GONE
                    // Only an explicit true counts. A null masterFlag falls through to the
                    // mergeBindFlag check.
                    if (item.masterFlag == true) {
                        dataBinding.textImportantTips.visibility = View.VISIBLE
                        dataBinding.textImportantTips.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                        dataBinding.textImportantTips.setTextColor(Color.WHITE)
                        dataBinding.textImportantTips.text =
                            App.instance.getString(R.string.i18n_Q4rfRw2f_1638257324483_info)

                        dataBinding.textImportantTips.onSingleClick {
                            listener?.onOpenForm(item)
                        }

                        dataBinding.textSecondaryTips.visibility = View.GONE

                        dataBinding.textSubAccountTips.visibility = View.GONE
                    } else if (item.mergeBindFlag == true) {
                        dataBinding.textImportantTips.visibility = View.GONE

                        dataBinding.textSecondaryTips.visibility = View.GONE

                        dataBinding.textSubAccountTips.visibility =
                            View.VISIBLE
                    } else {
                        // Neither flag is true, so the row shows its patient details with no
                        // status or action views.
                        dataBinding.textImportantTips.visibility = View.GONE

                        dataBinding.textSecondaryTips.visibility = View.GONE

                        dataBinding.textSubAccountTips.visibility = View.GONE
                    }
                }
                // Same two buttons as status 2 in the same order, but without a status badge.
                5 -> {
                    dataBinding.textStatus.visibility = View.GONE


                    dataBinding.textImportantTips.visibility = View.VISIBLE
                    dataBinding.textImportantTips.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                    dataBinding.textImportantTips.setTextColor(Color.WHITE)
                    dataBinding.textImportantTips.text =
                        App.instance.getString(R.string.i18n_8rYRIAa6_1638257339104_info)

                    dataBinding.textImportantTips.onSingleClick {
                        listener?.onOpenSurvey(item)
                    }

                    dataBinding.textSecondaryTips.visibility = View.VISIBLE
                    dataBinding.textSecondaryTips.setBackgroundResource(R.drawable.shape_appointment_btn_normal_bg)
                    dataBinding.textSecondaryTips.setTextColor(Color.parseColor("#8a98a1"))
                    dataBinding.textSecondaryTips.text =
                        App.instance.getString(R.string.i18n_view_qr_code) //查看签到码

                    dataBinding.textSecondaryTips.onSingleClick {
                        listener?.onShowCode(item)
                    }

                    dataBinding.textSubAccountTips.visibility = View.GONE
                }
                else -> {
                    // Unknown declaration statuses hide every status and action view rather than
                    // leave a previous row's state showing.
                    dataBinding.textStatus.visibility = View.GONE

                    dataBinding.textImportantTips.visibility = View.GONE

                    dataBinding.textSecondaryTips.visibility = View.GONE

                    dataBinding.textSubAccountTips.visibility = View.GONE
                }
            }
            }
            else -> {
                // Reached when authStatus is null or anything other than 2 or 3. It shows a badge
                // and a "go authorize" button that reports onApply.
                dataBinding.textStatus.visibility = View.VISIBLE
                dataBinding.textStatus.setBackgroundResource(R.drawable.shape_account_status_fff4ed)
                dataBinding.textStatus.setTextColor(Color.parseColor("#ff974d"))
                dataBinding.textStatus.text =
                    App.instance.getString(R.string.i18n_pritiz92_1630404432065_info)

                dataBinding.textImportantTips.visibility = View.VISIBLE
                dataBinding.textImportantTips.setBackgroundResource(R.drawable.shape_appointment_btn_check_bg)
                dataBinding.textImportantTips.setTextColor(Color.WHITE)
                dataBinding.textImportantTips.text =
                    App.instance.getString(R.string.i18n_go_authorized) //去授权

                dataBinding.textImportantTips.onSingleClick {
                    listener?.onApply(item)
                }

                dataBinding.textSecondaryTips.visibility = View.GONE

                dataBinding.textSubAccountTips.visibility = View.GONE
            }
        }
        // Shown only when masterFlag is explicitly false. Both null and true hide it, so this
        // label is set separately from the tip views chosen above.
        dataBinding.textSubAccount.visibility =
            if (item.masterFlag == false) View.VISIBLE else View.GONE

        // A null name or birth date is shown as empty text instead of the word null.
        dataBinding.textName.text = item.patientName ?: ""
        dataBinding.textMrn.text = "MRN:${item.patientCode}"
        dataBinding.textBirthday.text = item.birthDayDate ?: ""

        // declarationTime is formatted as year.month.day, then hour:minute on a 24-hour clock,
        // through the app's DateUtils.
        dataBinding.textRecentDeclaration.text =
            DateUtils.format(item.declarationTime, "yyyy.MM.dd HH:mm")
        //头像展示
        setHeadByBirthDateText(
            item.birthDayDate,
            item.gender,
            item.authRelation,
            dataBinding.imageHead
        )
    }


    /**
     * Only stores the value and does not refresh rows already on screen. Call it before supplying
     * data, or trigger a rebind afterwards, for the new status to show.
     */
    fun setAuthStatus(authStatus: Int) {
        this.authStatus = authStatus
    }


    /**
     * Callbacks for the action views, each given the item of the tapped row. Which callback a
     * given button reports depends on the branch taken in convert.
     */
    interface SelfProcessListener {
        //去授权
        fun onApply(item: SelfProcessBean)

        /**
         * Reported by the primary button when authStatus is 2.
         */
        fun onViewDetail(item: SelfProcessBean)

        //查看签到码
        fun onShowCode(item: SelfProcessBean)

        /**
         * Reported by the survey-labelled button, which is primary for declaration statuses 2 and
         * 5 and secondary for status 1.
         */
        fun onOpenSurvey(item: SelfProcessBean)

        /**
         * Reported by the primary button for declaration status 3, and for status 4 when
         * masterFlag is true.
         */
        fun onOpenForm(item: SelfProcessBean)
    }

    /**
     * Read with a safe call in each click handler, so taps do nothing until a listener is set.
     */
    private var listener: SelfProcessListener? = null
    /**
     * Replaces any earlier listener. Handlers read this field when tapped, so rows that are
     * already bound also report to the new listener.
     */
    fun setListener(listener: SelfProcessListener) {
        this.listener = listener
    }
}
