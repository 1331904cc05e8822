/*
 * Base fragment that builds its view through createContentView, observes UI events from its
 * ViewModels, and defers its data request to lazyLoad. lazyLoad runs once per view, in onResume
 * while the fragment is not hidden, or when a resumed hidden fragment is shown. The loaded flag is
 * cleared in onDestroyView, so a fragment whose view is recreated loads again. Events of types 1,
 * 2 and 3 drive a reused LoadingDialog and toasts through protected methods that subclasses may
 * override.
 */
package com.dalriro.health.app

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalriro.health.app.core.EventSource
import com.dalriro.health.app.core.UiEvent
import com.dalriro.health.app.widget.loading.LoadingDialog

/**
 * [createContentView] 创建视图，与 [initData] 初始化数据。
 * [lazyLoad] 进行请求初始化数据，
 * 页面可见且尚未加载时调用 [lazyLoad]，视图销毁后重置加载状态
 */
abstract class LazyFragment : Fragment() {

    /**
     * True once lazyLoad has run for the current view.
     */
    private var loaded = false

    private var loadingDialog: LoadingDialog? = null

    /**
     * 创建内容视图，子类提供布局。
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun lazyLoad()

    abstract fun initData()

    /**
     * 获取关联的 ViewModel。
     */
    protected abstract fun getViewModel(): ViewModel?

    /**
     * 获取关联的 ViewModel 列表，用于同时监听多个 ViewModel 的事件。
     * 若不为空，本方法优先于 [getViewModel]。
     */
    protected open fun getViewModels(): List<ViewModel>? = emptyList()

    /**
     * A non-empty getViewModels list takes precedence. getViewModel is used only when that list is
     * null or empty, and a null model means nothing is observed.
     */
    private fun observeViewModels() {
        val viewModels = getViewModels()
        if (!viewModels.isNullOrEmpty()) {
            observeModels(viewModels)
        } else {
            val viewModel = getViewModel()
            if (viewModel != null) {
                observeModels(listOf(viewModel))
            }
        }
    }

    private fun observeModels(models: List<ViewModel>) {
        models.forEach {
            if (it is EventSource) {
                // Observers are tied to viewLifecycleOwner, so they are removed when the view is
                // destroyed and added again in the next onViewCreated.
                it.getEvents().observe(viewLifecycleOwner, Observer<UiEvent> { uiEvent ->
                    if (uiEvent == null) return@Observer
                    // 1: 显示加载框，2: 关闭加载框，3: 提示信息
                    when (uiEvent.type) {
                        1 -> {
                            if (TextUtils.isEmpty(uiEvent.message)) {
                                showDefaultLoading()
                            } else {
                                showLoading(uiEvent.message)
                            }
                        }
                        2 -> dismissLoading()
                        3 -> showToast(uiEvent.message)
                    }
                })
            } else {
                return@forEach
            }
        }
    }
    open fun isLoaded(): Boolean {
        return loaded
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return createContentView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        // Runs on every view creation, after the observers are registered.
        initData()
    }


    override fun onResume() {
        super.onResume()
        // Showing a hidden fragment does not by itself call onResume, so onHiddenChanged loads it.
        if (!loaded && !isHidden) {
            lazyLoad()
            loaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!loaded && !hidden && isResumed) {
            lazyLoad()
            loaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaded = false
    }

    protected open fun showToast(message: String?) {
        // Uses the App instance as the context rather than the fragment's own.
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * One dialog is created on first use with requireContext and then reused. While it is showing,
     * only its message and cancelable flag change; otherwise it is shown.
     */
    protected open fun showLoading(msg: String?, cancelAble: Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog!!.setMessage(msg)
        }
        loadingDialog!!.setCancelable(cancelAble)
        if (loadingDialog!!.isShowing) {
            loadingDialog!!.setMessage(msg)
            return
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.setMessage(msg)
            loadingDialog!!.show()
        }
    }

    protected open fun showDefaultLoading(cancelAble: Boolean = true) {
        showLoading(getString(R.string.i18n_loading_02), cancelAble)
    }

    /**
     * Does nothing if no dialog was ever created.
     */
    protected open fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    protected open fun isLoadingShowing(): Boolean {
        return loadingDialog != null && loadingDialog!!.isShowing
    }

}
