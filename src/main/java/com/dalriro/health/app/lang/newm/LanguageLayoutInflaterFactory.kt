/*
 * Layout inflater factory that hands every view creation to an AppCompatDelegate, so AppCompat's
 * widget substitution applies to inflated layouts. The delegate is built lazily, on the first
 * createView call, from getActivity().
 */
package com.dalriro.health.app.lang.newm

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate

class LanguageLayoutInflaterFactory : LayoutInflater.Factory2 {
    private val delegate:AppCompatDelegate by lazy { AppCompatDelegate.create(getActivity(), null) }

    fun getActivity(): Activity =
        throw NullPointerException()


    /**
     * This overload has no parent view, so null is passed as the parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return delegate.createView(null,name,context,attrs)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return delegate.createView(parent,name,context,attrs)
    }
}
