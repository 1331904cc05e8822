/*
 * Test screen for special characters: shows a text of quotes, entities, symbols, accents, CJK and an
 * emoji, read through the app's resources (and so through the language layer), as the app shows texts.
 */
package com.dalriro.health.app

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModel

class TestLang : BaseActivity() {

    override fun getMainViewModel(): ViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_string)
        findViewById<TextView>(R.id.tv_test).text = getString(R.string.testmenu_special_chars)
    }
}
