/*
 * Defines the contract that a step screen's view model offers to the step item views, which
 * receive it through IStepItemView.bindData. It groups step control, appointment refresh, patient
 * selection and navigation. Most calls take a Context together with the GuidelineApptBean of the
 * row being acted on, and getCoroutineScope exposes a CoroutineScope to callers.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import kotlinx.coroutines.CoroutineScope

interface IPatientStepViewModel {

    // ========== 步骤管理 ==========

    /**
     * 检查是否有待执行的步骤
     */
    fun hasPendingStep(): Boolean

    /**
     * 开始步骤
     */
    fun startStep(activity: Context, data: GuidelineApptBean)

    /**
     * 完成步骤
     */
    fun finishStep(activity: Context, data: GuidelineApptBean)

    /**
     * stepType is nullable, so implementations must handle a call that carries no step type.
     */
    fun showStepDialog(activity: Context, stepType: Int?)

    // ========== 数据刷新 ==========

    /**
     * 刷新就诊步骤
     */
    fun refreshAppointment(data: GuidelineApptBean)

    fun onAppointmentAction(data: GuidelineApptBean)

    // ========== 患者操作 ==========
    /**
     * 选中患者
     */
    fun onPatientSelected(patientCode: String?)

    /**
     * 更新患者代码
     */
    fun updatePatientCode(patientCode: String?)

    // ========== 导航操作 ==========

    /**
     * 打开就诊列表
     */
    fun openAppointment(activity: Context, data: GuidelineApptBean)

    /**
     * 选择就诊（打开选择就诊列表）
     */
    fun selectAppointment(data: GuidelineApptBean)

    /**
     * 打开患者档案
     */
    fun openRecord(activity: Context, patientCode: String?)

    /**
     * 打开页面
     */
    fun openPage(activity: Context, functionCode: String?)

    /**
     * 带参数打开页面
     */
    fun navigateWithParams(activity: Context, functionCode: String?, parm: String?)

    /**
     * 显示fragment
     */
    fun showFragment(index: Int, fragmentManager: FragmentManager)

    fun getCoroutineScope() : CoroutineScope
}
