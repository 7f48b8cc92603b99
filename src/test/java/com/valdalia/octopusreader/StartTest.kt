/*
 * Launches MainActivity from the manifest's launcher intent, with NFC on and an empty database. It
 * prints the visible texts and checks the tab labels, the action bar title and the banner view.
 */
package com.valdalia.octopusreader

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command: launches the app and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        cleanDatabase()
        nfc(exists = true, enabled = true)
    }

    @Test
    fun launcherOpensTheTabsTheActionBarAndTheBanner() {
        val activity = launchMain().get()
        // Idles the main looper once so that posted work runs before the screen is read.
        waitFor { true }
        val screen = texts(activity.window.decorView)
        println("Screen of ${activity.javaClass.simpleName}:\n" + screen.joinToString("\n") { "  $it" })
        assertTrue(screen.containsAll(listOf("Balance", "History", "Card Setting", "Save Record")))
        assertEquals("Balance", activity.supportActionBar!!.title.toString())
        assertTrue(activity.findViewById<android.view.View>(R.id.adView).isShown)
    }
}
