/*
 * Base activity that inflates its layout through DataBinding and then runs a fixed setup order:
 * onPreBind, binding the ViewModel variable, setting the lifecycle owner, initObserver, and
 * finally init, which calls initView, initEvent and onRetry in turn. Subclasses supply the layout
 * id, the ViewModel and, for the ViewModel to be bound, a variable id.
 */
package com.dalriro.health.app

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalriro.health.app.core.BaseViewModel

/**
 * xml 视图绑定 ViewModel 的 MVVM 框架基类
 */
abstract class BaseDataBindActivity<VB : ViewDataBinding> : BaseActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    // Subclasses read the binding under this name too.
    protected val viewBind: VB get() = binding

    @LayoutRes
    abstract fun getLayoutId(): Int


    /**
     * 在 bindAndInit之前做处理
     */
    open fun onPreBind(savedInstanceState: Bundle?) {}

    private fun bindAndInit() {
        // 绑定 ViewModel
        if (getVariableId() != -1 && getViewModel() != null) {
            binding.setVariable(getVariableId(), getViewModel())
        }

        // 设置生命周期所有者，使 LiveData 感知页面生命周期
        binding.lifecycleOwner = this

        // 注册 LiveData 观察者
        initObserver()

        // 初始化
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return

        // 通过 DataBinding 设置布局
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        onPreBind(savedInstanceState)

        // 绑定以及初始化
        bindAndInit()
    }

    /**
     * 子类提供自己的 ViewModel 实例
     */
    protected abstract fun getViewModel(): BaseViewModel?

    private val variableId = -1

    /**
     * Returns -1 unless overridden, and -1 makes bindAndInit skip setVariable.
     */
    protected open fun getVariableId():Int{
        return variableId
    }
    
    override fun getMainViewModel(): BaseViewModel? {
        return getViewModel()
    }

    /**
     * 依次调用 initView、initEvent、onRetry
     */

    @CallSuper
    open fun init() {
        initView()
        initEvent()
        onRetry()
    }

    open fun initView() {}
    open fun initEvent() {}
    open fun onRetry() {}

    /**
     * 用于注册 LiveData 观察者
     */
    open fun initObserver() {}
}
