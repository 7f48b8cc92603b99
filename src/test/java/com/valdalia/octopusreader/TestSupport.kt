package com.valdalia.octopusreader

import android.app.Dialog
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdalia.octopusreader.orm.BalanceRecordDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

/** Shared steps of the tests: a clean database, NFC, the main looper, the launch and the screen. */

/** Drops the database instance that BalanceRecordDatabase keeps in a static, so a test starts clean. */
fun cleanDatabase() {
    val field = BalanceRecordDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as BalanceRecordDatabase?)?.close()
    field.set(null, null)
}

/** Runs the main looper until [done] holds, while the app's IO coroutines finish. */
fun waitFor(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

fun nfc(exists: Boolean, enabled: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    ShadowNfcAdapter.setNfcHardwareExists(exists)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, exists)
    if (exists) shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(enabled)
}

/** Starts the app as Android does: the manifest's launcher intent, NFC on unless set before. */
fun launchMain(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** [view] and every view under it, in screen order. */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** The non-blank texts of the visible text views under [view], in screen order. */
fun texts(view: View): List<String> =
    views(view).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.message(): String = findViewById<TextView>(android.R.id.message).text.toString()

/** Runs [block] on the app's database off the main thread, where Room allows it. */
fun <T> db(block: (BalanceRecordDatabase) -> T): T {
    var result: Result<T>? = null
    kotlin.concurrent.thread { result = runCatching { block(BalanceRecordDatabase.getDatabase()) } }.join()
    return result!!.getOrThrow()
}
