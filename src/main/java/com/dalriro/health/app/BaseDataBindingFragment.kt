/*
 * Base fragment that inflates its layout with DataBinding without attaching it to the container,
 * because the fragment manager adds the returned root itself. It makes the fragment the binding's
 * lifecycle owner before the base onViewCreated runs. Messages passed to dispatch are forwarded to
 * EventDispatcher with this fragment as the sender.
 */
package com.dalriro.health.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 *
 * 项目中fragment,数据绑定 生命 周期的处理
 */
abstract class BaseDataBindingFragment<T : ViewDataBinding> : BaseFragment(), IMessageCooper {

    protected lateinit var dataBinding: T

    // Subclasses read the binding under this name too.
    protected val binding: T get() = dataBinding

    /**
     * Subclasses load their data here; it runs where BaseFragment calls loadData.
     */
    open fun initData() {}

    override fun loadData() {
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataBinding.lifecycleOwner = this
        super.onViewCreated(view, savedInstanceState)
    }

    override fun dispatch(@IMessageCooper.Message msg: String?, data: Any?) {
        EventDispatcher.sendMessage(this, msg, data)
    }
}
