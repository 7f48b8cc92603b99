/*
 * Acts as a pass-through entry point. When auto-start is on, which is the default, it re-targets
 * an NFC tech-discovered launch intent to MainActivity, and it finishes itself without showing a
 * layout.
 */
package com.valdalia.octopusreader

import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

class StarterActivity:AppCompatActivity(), View.OnClickListener {

    private val TAG = "StarterActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        // Uses the same key and default as PreferenceFragment, which also enables or disables this
        // activity as a component.
        val autoStartApp =
            sharedPreferences.getBoolean(getString(R.string.sharedPreference_autoStartApp), true)
        if (autoStartApp) {
            val startingIntent = intent
            // Only NFC tech-discovered launches are forwarded; every launch, forwarded or not,
            // ends this activity without showing anything.
            if (NfcAdapter.ACTION_TECH_DISCOVERED == startingIntent.action) {
                // Reusing the launch intent keeps its action and NFC extras. setClass and
                // setPackage point it explicitly at this app's MainActivity.
                startingIntent.setClass(this, MainActivity::class.java)
                startingIntent.setPackage(applicationContext.packageName)
                startActivity(startingIntent)
                finish()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {

    }

}
