/*
 * Shows a SearchFragment inside its layout's container, acting only as a shell.
 */
package com.dalriro.health.app.ui.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ui.R

class SearchResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493221)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SearchFragment.newInstance())
                .commitNow()
        }
    }
}
