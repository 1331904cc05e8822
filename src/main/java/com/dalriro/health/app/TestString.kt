/*
 * Test screen that shows a single text view and, after its first layout, hands it to
 * TextLayoutListener, which replaces the text with a version wrapped to the view's width.
 */
package com.dalriro.health.app

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModel

class TestString : BaseActivity() {

    override fun getMainViewModel(): ViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_string)

        val textView = findViewById<TextView>(R.id.tv_test)
        textView.viewTreeObserver.addOnGlobalLayoutListener(TextLayoutListener(textView))

    }


}
