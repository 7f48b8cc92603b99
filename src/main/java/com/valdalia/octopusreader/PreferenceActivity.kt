/*
 * Sets the preference layout and places a PreferenceFragment in its settings container, once per
 * fresh start.
 */
package com.valdalia.octopusreader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts PreferenceFragment, which applies the auto-start setting when the screen closes.
 */
class PreferenceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        // A recreated activity gets its fragment back from the fragment manager, so replacing it
        // again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, PreferenceFragment())
                .commit()
        }
    }
}
