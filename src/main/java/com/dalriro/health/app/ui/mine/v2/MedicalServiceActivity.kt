/*
 * Shows the medical-service menu screen. onCreate inflates the data-binding layout, wires the
 * header back button, and then calls initClick to attach handlers to each entry. Four entries open
 * routed pages by name, each passing its navigation as a lambda to Session.checkLoginActivity. The
 * other four only show the same toast text.
 */
package com.dalriro.health.app.ui.mine.v2

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.databinding.ActivityMedicalServiceBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.header.CommonHeaderListener

/**
 * 就医服务
 */
class MedicalServiceActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initClick runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBind: ActivityMedicalServiceBinding

    private fun initClick() {
        viewBind.constraintReportQury.onSingleClick {
            // The route string picks the target page, and the lambda goes to the login check
            // instead of running directly.
            Session.checkLoginActivity(this, true) {
                RNAppNewModule.startActivityForRouter(
                    this, "myReportPage"
                )
            }
        }
        viewBind.constraintMyAppointment.onSingleClick {
            Session.checkLoginActivity(this, true) {
                RNAppNewModule.startActivityForRouter(
                    this, "myApptPage"
                )
            }
        }
        viewBind.textMyDeclaration.onSingleClick {
            Session.checkLoginActivity(this, true) {
                // Unlike the other routed entries, this one navigates through the
                // jumpToRouterWithParams extension instead of RNAppNewModule.
                jumpToRouterWithParams(
                    this, "selfDeclarationRNPage"
                )
            }
        }
        viewBind.textMyComment.onSingleClick {
            Session.checkLoginActivity(this, true) {
                RNAppNewModule.startActivityForRouter(
                    this, "myEvaluateRNPage"
                )
            }
        }

        // 以下入口只弹出提示
        viewBind.textQuestionnaire.onSingleClick {
            // The toast uses the application instance as its context, while the text comes from
            // this activity's string resources.
            Toast.makeText(
                App.getInstance(),
                getString(R.string.i18n_mYJiKqM4_1631175514595_info),
                Toast.LENGTH_SHORT
            ).show()
        }

        viewBind.textMySignature.onSingleClick {
            Toast.makeText(
                App.getInstance(),
                getString(R.string.i18n_mYJiKqM4_1631175514595_info),
                Toast.LENGTH_SHORT
            ).show()
        }

        viewBind.textElectronicInvoice.onSingleClick {
            Toast.makeText(
                App.getInstance(),
                getString(R.string.i18n_mYJiKqM4_1631175514595_info),
                Toast.LENGTH_SHORT
            ).show()
        }

        viewBind.textCommercialInsuranceRights.onSingleClick {
            Toast.makeText(
                App.getInstance(),
                getString(R.string.i18n_mYJiKqM4_1631175514595_info),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * No main ViewModel is supplied to BaseActivity for this screen.
     */
    override fun getMainViewModel(): ViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = DataBindingUtil.setContentView(this, R.layout.activity_medical_service)
        viewBind.run {
            // Lets the binding observe LiveData against this activity's lifecycle.
            lifecycleOwner = this@MedicalServiceActivity
            chHeader.setCommonHeaderListener(object : CommonHeaderListener {
                override fun onLeftClick() {
                    //点击左边返回关闭当前Activity
                    onBackPressed()
                }

                override fun onRightClick() {

                }
            })
        }
        // Must come after the setContentView assignment above, since every handler reads viewBind.
        initClick()
    }
}
