/*
 * Same startup order as the plain data-binding base activity: setContentView from layoutResId,
 * then readArguments with the saved state, then an optional setVariable of viewModel when
 * variableId is not -1. After that it sets the activity as lifecycle owner, then calls
 * onBindingReady, then init, which runs initView, initData and initEvents. In addition, subclasses
 * can supply several view models through viewModelList, and getViewModels hands them to the base
 * activity.
 */
package com.dalriro.health.app.ui.report.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.core.BaseViewModel

/**
 * 带 DataBinding 的 Activity 基类（LangActivity 版本）
 */
abstract class BaseDataBindLangActivity<VB : ViewDataBinding> : BaseActivity() {

    protected lateinit var viewBind: VB

    // Subclasses read the binding under this name too.
    protected val binding: VB get() = viewBind

    @get:LayoutRes
    abstract val layoutResId: Int

    protected abstract val viewModel: BaseViewModel?

    protected open val variableId: Int = -1

    override fun getMainViewModel(): BaseViewModel? = viewModel

    /**
     * Null by default, so getViewModels returns null unless a subclass overrides this list.
     */
    open val viewModelList: List<BaseViewModel>? = null

    override fun getViewModels(): List<BaseViewModel>? = viewModelList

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

    open fun onBindingReady() {}

    open fun initView() {}

    open fun initData() {}

    open fun initEvents() {}
}
