/*
 * Exercises MainActivity's options menu: the about dialog, the help screen and the preferences.
 * Robolectric records started activities but does not run them, so the help and preference tests
 * build each activity themselves from the intent MainActivity fired.
 */
package com.valdalia.octopusreader

import android.content.ComponentName
import android.content.pm.PackageManager
import android.webkit.WebView
import android.widget.Button
import androidx.preference.SwitchPreferenceCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about dialog, help and preferences, opened from the balance tab's menu. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        cleanDatabase()
        nfc(exists = true, enabled = true)
        main = launchMain().get()
    }

    @Test
    fun aboutShowsTheVersion() {
        shadowOf(main).clickMenuItem(R.id.menuitem_about)
        // The about dialog is the latest dialog Robolectric recorded, and its visible texts must
        // include the name and version line.
        assertTrue(texts(latestDialog().window!!.decorView).contains("Card Balance Reader 2.0.3"))
    }

    @Test
    fun helpShowsTheUsageAndTheReleaseNote() {
        shadowOf(main).clickMenuItem(R.id.menuitem_help)
        val help = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // This is a lambda rather than a value, so each call reads the data the WebView was given
        // last, after every button click.
        val page = { shadowOf(help.findViewById<WebView>(R.id.webView1)).lastLoadDataWithBaseURL.data }
        assertTrue(page().contains("<h2>Usage</h2>"))
        help.findViewById<Button>(R.id.releaseNoteBT).performClick()
        assertTrue(page().contains("Version 2.0.3"))
        help.findViewById<Button>(R.id.usageBT).performClick()
        assertTrue(page().contains("<h2>Usage</h2>"))
    }

    @Test
    fun leavingPreferencesAppliesAutoStartToStarterActivity() {
        val starter = ComponentName(main, StarterActivity::class.java)
        // Each pass clicks the switch once, so the order of the list matters. The first click is
        // expected to disable StarterActivity, and the second to enable it again.
        for (state in listOf(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)) {
            shadowOf(main).clickMenuItem(R.id.menuitem_preference)
            val screen = Robolectric.buildActivity(PreferenceActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.settings_container) as PreferenceFragment
            fragment.findPreference<SwitchPreferenceCompat>(main.getString(R.string.sharedPreference_autoStartApp))!!.performClick()
            // Leaving the preference screen means pausing, stopping and destroying it, and the
            // component state is checked only after that.
            screen.pause().stop().destroy()
            assertEquals(state, main.packageManager.getComponentEnabledSetting(starter))
        }
    }
}
