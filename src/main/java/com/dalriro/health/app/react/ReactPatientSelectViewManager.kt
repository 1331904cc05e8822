/*
 * Exposes PatientSelectView to React Native as the component "RNTPatientSelectView". The authCode
 * and patientCode props are logged and forwarded to the view, two native events are mapped to
 * bubbling JS handlers, and the "hideDialog" command closes the view's dialog.
 */
package com.dalriro.health.app.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.widget.PatientSelectView

class ReactPatientSelectViewManager(val reactContext: ReactApplicationContext) : SimpleViewManager<PatientSelectView>() {
    override fun getName() = "RNTPatientSelectView"

    /**
     * The native event "patientChange" reaches JS as the onChange prop, while "onPatientsChange"
     * keeps its own name.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        // 自定义事件
        return MapBuilder.builder<String, Any>()
                .put("patientChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange")))
                .put("onPatientsChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onPatientsChange")))
                .build()
    }


    /**
     * RN传值
     */
    @ReactProp(name = "authCode")
    fun setAuthCode(patientSelectView: PatientSelectView, authCode: String?) {
        // Both props accept null, which is passed to the view unchanged.
        LogUtils.logErrorTagged("rnCallTag", "setAuthCode,authCode:$authCode")
        patientSelectView.setAuthCode(authCode)
    }

    @ReactProp(name = "patientCode")
    fun setPatientCode(patientSelectView: PatientSelectView, patientCode: String?) {
        LogUtils.logErrorTagged("rnCallTag", "setPatientCode,patientCode:$patientCode")
        patientSelectView.setPatientCode(patientCode)
    }

    override fun createViewInstance(reactContext: ThemedReactContext): PatientSelectView {
        LogUtils.logErrorTagged("rnCallTag", "createViewInstance:$reactContext")
        val view = PatientSelectView(reactContext)
        // Automatic patient loading is switched off on every new instance.
        view.setAutoLoadPatients(false)
        return view
    }

    override fun receiveCommand(
        patientSelectView: PatientSelectView,
        commandId: String?,
        args: ReadableArray?
    ) {
        // Only "hideDialog" is handled; any other id, including null, is ignored, and args are
        // never read.
        when (commandId) {
            "hideDialog" -> patientSelectView.hideDialogFragment()
        }
    }
}
