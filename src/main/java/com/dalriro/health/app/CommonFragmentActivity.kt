/*
 * Hosts a single fragment chosen at run time by class name, read from the key_clz_name intent
 * extra unless a subclass overrides readFragmentClassName or calls setFragmentClassName. onCreate
 * sets the container layout, reads the name and, if it is non-empty, creates the fragment
 * reflectively and places it in layout_content. Activity results are forwarded to that fragment.
 */
package com.dalriro.health.app

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

open class CommonFragmentActivity : BaseActivity() {

    private var fragmentClassName: String? = null
    private var fragment: Fragment? = null;
    override fun getMainViewModel(): ViewModel? {
        return null
    }

    private fun loadFragment() {

        try {
            // Needs a public no-argument constructor. The activity's extras become the fragment's
            // arguments. The three caught reflection failures are only printed, which leaves the
            // content area empty.
            fragment = (Class.forName(fragmentClassName!!).newInstance() as Fragment)
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragment!!.arguments = intent.extras;
            fragmentTransaction.replace(R.id.layout_content, fragment!!)
            // commitAllowingStateLoss lets the commit proceed even after the activity state has
            // been saved.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

    }

    open fun readFragmentClassName() {
        fragmentClassName = intent.getStringExtra("key_clz_name")
    }

    protected fun setFragmentClassName(fragmentClassName: String?) {
        this.fragmentClassName = fragmentClassName
    }


    override open fun finish() {
        super.finish()
    }


    override open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (fragment != null)
            fragment!!.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_fragment)
        readFragmentClassName()
        // With no class name, the activity shows only its empty container layout.
        if (TextUtils.isEmpty(fragmentClassName)) {
            return
        }
        loadFragment()
    }
}
