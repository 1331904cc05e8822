/*
 * Base activity that inflates a data-binding layout and runs a fixed startup order. onCreate sets
 * the content view from layoutResId and passes the saved state to readArguments. Next it binds
 * viewModel to variableId when both are set, and makes the activity the binding's lifecycle owner
 * so LiveData in binding expressions updates. It then calls onBindingReady, then init, which runs
 * initView, initData and initEvents in that order. viewBind can be used only from readArguments
 * onward.
 */
package com.dalriro.health.app.ui.report.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.core.BaseViewModel

/**
 * 带 DataBinding 的 Activity 基类
 */
abstract class BaseDataBindActivity<VB : ViewDataBinding> : BaseActivity() {

    protected lateinit var viewBind: VB

    // Subclasses read the binding under this name too.
    protected val binding: VB get() = viewBind

    @get:LayoutRes
    abstract val layoutResId: Int

    protected abstract val viewModel: BaseViewModel?

    protected open val variableId: Int = -1

    override fun getMainViewModel(): BaseViewModel? = viewModel

    @CallSuper
    open fun init() {
        initView()
        initData()
        initEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = DataBindingUtil.setContentView(this, layoutResId)
        readArguments(savedInstanceState)
        setupBinding()
    }

    private fun setupBinding() {
        if (variableId != -1 && viewModel != null) {
            viewBind.setVariable(variableId, viewModel)
        }
        viewBind.lifecycleOwner = this
        onBindingReady()
        init()
    }

    open fun readArguments(intent: Bundle?) {}

    /**
     * The value a page opened from here (verification) left under this page's pageDef; read once.
     */
    fun getReturnValue(): String? = ActivityFinder.find(intent.getStringExtra("pageDef"))

    open fun onBindingReady() {}

    open fun initView() {}

    open fun initData() {}

    open fun initEvents() {}
}
