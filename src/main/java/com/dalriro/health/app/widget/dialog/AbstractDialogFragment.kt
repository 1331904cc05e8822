/*
 * Base dialog fragment that builds one NoLeakDialog from the layout id returned by layoutProvider,
 * styles its window from the WindowParam annotation on the concrete subclass, then hands the
 * inflated view to viewInitializer. The providers are set through chaining setters and must be in
 * place before the dialog is created, either by the caller before show or by the subclass in
 * onPrepare, which runs just before the layout is read. show sets showPending and onAttach clears
 * it, so a second show in that gap is ignored and a dismiss still removes the fragment. By default
 * the dialog is dismissed whenever the fragment stops.
 */
package com.dalriro.health.app.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils

abstract class AbstractDialogFragment : DialogFragment() {
    abstract fun onPrepare(savedInstanceState: Bundle?)
    /**
     * Read from the "dismissOnStop" argument when the dialog is first created; stays true when no
     * arguments were supplied.
     */
    private var dismissOnStop = true
    private var showPending = false

    /**
     * Removes a fragment whose show is still pending; otherwise skips dismissing when there is no
     * dialog or it is not showing, so calling dismiss twice is harmless.
     */
    override fun dismiss() {
        val dialog = dialog
        if (dialog == null && showPending) {
            dismissAllowingStateLoss()
            return
        }
        if (dialog == null || !dialog.isShowing) return
        super.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching means the add transaction has run, so later show or dismiss calls no longer
        // treat the fragment as pending.
        showPending = false
        when (context) {
            is AppCompatActivity -> attachLifecycle(context)
            is LifecycleOwner -> attachLifecycle(context)
        }
    }

    private fun attachLifecycle(@Suppress("UNUSED_PARAMETER") owner: LifecycleOwner) {
    }

    private var layoutProvider: (() -> Int)? = null

    fun setLayoutProvider(onCreate: () -> Int): AbstractDialogFragment {
        this.layoutProvider = onCreate
        return this
    }

    /** The binding is both the receiver and the argument, so callers may write either form. */
    fun <T : ViewDataBinding> View.bindBinding(
        onBindingView: T.(T) -> Unit
    ) {
        // DataBindingUtil.bind returns null for a view whose layout is not a data binding layout,
        // so the !! throws for such views.
        val binding = DataBindingUtil.bind<T>(this)
        binding!!.onBindingView(binding)
    }

    /**
     * The extension above compiles to the same JVM signature (View, function), so this member
     * needs a different JVM name.
     */
    @JvmName("bindBindingOf")
    fun <T : ViewDataBinding> bindBinding(view: View, onBindingView: T.(T) -> Unit) = view.bindBinding(onBindingView)

    /**
     * layout -> view init; the view is both the receiver and the argument.
     */
    private var viewInitializer: (View.(View) -> Unit)? = null

    fun setViewInitializer(
        onView: View.(View) -> Unit
    ): AbstractDialogFragment {
        this.viewInitializer = onView
        return this
    }

    fun onView(onView: View.(View) -> Unit) = setViewInitializer(onView)

    private var windowConfigurator: ((Window) -> Unit)? = null
    private var contentInflated = false
    /**
     * Created on first access with requireContext, so it must not be touched before the fragment
     * is attached.
     */
    private val noLeakDialog by lazy {
        NoLeakDialog(requireContext())
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Once content is inflated, later calls return the same configured dialog instead of
        // inflating and styling again.
        if (contentInflated) {
            return noLeakDialog
        }
        try {
            dismissOnStop = requireArguments().getBoolean("dismissOnStop", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onPrepare(savedInstanceState)
        // With no layoutProvider, contentInflated stays false and a dialog with no content is
        // returned.
        layoutProvider?.invoke()?.run {
            val view = View.inflate(activity, this, null)
            // Every subclass that supplies a layout must carry @WindowParam; without it the !!
            // throws here.
            val param = this@AbstractDialogFragment.javaClass.getAnnotation(
                WindowParam::class.java
            )!!
            val gravity = param.gravity
            val outSideCanceled = param.outSideCanceled
            val canceled = param.canceled
            val dimAmount = param.dimAmount
            val animRes = param.animRes
            val fillWidth = param.fillWidth
            val fillHeight = param.fillHeight
            val ratio = param.ratio
            noLeakDialog.setContentView(view)
            noLeakDialog.setCanceledOnTouchOutside(outSideCanceled)
            noLeakDialog.setCancelable(canceled)
            // Routes a cancel, by back press or by an outside touch when allowed, to the
            // fragment's own onCancel.
            noLeakDialog.setOnCancelListener { onCancel(it) }
            noLeakDialog.window?.let { dialogWindow: Window ->
                run {
                    dialogWindow.statusBarColor = 0x00000000
                    val width =
                        run {
                            if (fillWidth) {
                                return@run DensityUtils.getScreenWidth()
                            } else {
                                return@run dialogWindow.attributes.width
                            }
                        }
                    // A positive ratio takes precedence over fillHeight; e.g. ratio 0.6 on a 2000
                    // px screen gives a height of 1200 px.
                    val height = if (ratio > 0) {
                        (DensityUtils.getScreenHeight() * param.ratio).toInt()
                    } else if (fillHeight) {
                        DensityUtils.getScreenHeight()
                    } else {
                        dialogWindow.attributes.height
                    }
                    dialogWindow.decorView.setPadding(0, 0, 0, 0)
                    dialogWindow.setLayout(width, height)
                    dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialogWindow.setGravity(gravity)
                    // An animRes of -1 and a dimAmount of -1f mean the window keeps its defaults.
                    if (animRes != -1) {
                        dialogWindow.setWindowAnimations(animRes)
                    }
                    if (dimAmount != -1f) {
                        dialogWindow.setDimAmount(dimAmount)
                    }
                    windowConfigurator?.invoke(dialogWindow)
                }
            }
            // Runs after setContentView and the window setup, so the initializer works on the view
            // already set as the dialog's content.
            viewInitializer?.invoke(view, view)
            contentInflated = true
        }
        return noLeakDialog
    }

    override fun onStop() {
        super.onStop()
        if (dismissOnStop) {
            dismissAllowingStateLoss()
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Stops the same fragment from being added twice while an earlier add has not yet
            // attached it.
            if (isAdded || showPending) {
                return
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Committing with state loss allowed lets show go ahead after the host has saved its
            // state; any exception is logged instead of thrown.
            ft.commitAllowingStateLoss()
            showPending = true
            ft.show(this)
        } catch (e: java.lang.Exception) {
            AppLogger.logErrorTagged("DialogFragment", e.message.toString())
        }
    }
}
