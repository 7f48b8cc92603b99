/*
 * Delivers FeliCa cards to MainActivity and StarterActivity as ACTION_TECH_DISCOVERED intents,
 * then checks the balance shown, the card mapping and the saved records. Reading and saving finish
 * on background threads, so the tests poll with waitFor and read the database through db. Each
 * test starts with an empty database and with NFC present and on.
 */
package com.valdalia.octopusreader

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.widget.TextView
import androidx.preference.PreferenceManager
import felica.card.FeliCaCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** A card tapped on MainActivity, StarterActivity's forwarding and the NFC dialogs. */
@RunWith(RobolectricTestRunner::class)
class ReadCardTest {
    /**
     * The card is shared by the tests, and its first block holds 1734 and 40. With a deposit of
     * 500, the tests expect 1734 − 500 = 1234 tenths, shown as 123.4.
     */
    private val card = FeliCaCard(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8), mutableListOf(FeliCaCard.block(1734, 40)))

    @Before
    fun setUp() {
        cleanDatabase()
        nfc(exists = true, enabled = true)
    }

    @Test
    fun firstTapRegistersTheCardShowsItsBalanceAndSavesARecord() {
        val main = launchMain()
        main.newIntent(card.tap())
        waitFor { db { it.balanceRecordDao.loadAllBalanceRecord() }.size == 1 }
        val mapping = db { it.idmNameMappingDao.loadIdmNameMapping("0102030405060708") }!!
        // The first tap registers the card as "My Card" with a deposit of 500 and auto-save on
        // (1), keyed by its IDm in upper-case hex.
        assertEquals(listOf("My Card", 500, 1), listOf(mapping.cardName, mapping.deposit, mapping.autoSave))
        val balance = main.get().findViewById<TextView>(R.id.text_balance)
        waitFor { balance.text == "123.4" }
        assertEquals("My Card", main.get().findViewById<TextView>(R.id.card_label).text)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.balancedRecordIsSaved), ShadowToast.getTextOfLatestToast())
    }

    /** Taps the card once and waits for its balance and its record; gives the balance view. */
    private fun firstTap(main: ActivityController<MainActivity>): TextView {
        main.newIntent(card.tap())
        val balance = main.get().findViewById<TextView>(R.id.text_balance)
        waitFor { balance.text == "123.4" && db { it.balanceRecordDao.loadAllBalanceRecord() }.size == 1 }
        return balance
    }

    @Test
    fun secondTapAfterAChangeAddsARecordWithTheDifference() {
        val main = launchMain()
        val balance = firstTap(main)
        // After this change the next tap reads 1534 and 42, so the expected record is 1534 − 500 =
        // 1034. That is −200 from 1234, with 42 − 40 = 2 more uses.
        card.blocks[0] = FeliCaCard.block(1534, 42)
        main.newIntent(card.tap())
        waitFor { db { it.balanceRecordDao.loadAllBalanceRecord() }.size == 2 }
        val latest = db { it.balanceRecordDao.loadLatestBalanceRecordByIdm("0102030405060708") }!!
        assertEquals(listOf(1034, -200, 2), listOf(latest.balance, latest.balanceDiff, latest.execIdDiff))
        waitFor { balance.text == "103.4" }
    }

    @Test
    fun tapWhoseFirstBlockFailsLeavesTheScreenAsItWas() {
        val main = launchMain()
        val balance = firstTap(main)
        // This card has no blocks, so its read of block 0 answers status 01 A8. Polling still
        // succeeds, so the card is registered.
        val blank = FeliCaCard(byteArrayOf(9, 9, 9, 9, 9, 9, 9, 9))
        main.newIntent(blank.tap())
        waitFor { db { it.idmNameMappingDao.loadIdmNameMapping("0909090909090909") } != null }
        // Nothing signals that the failed tap is done, so the test sleeps and then idles the
        // looper once before checking that nothing changed.
        Thread.sleep(200)
        waitFor { true }
        assertEquals("123.4", balance.text)
        assertEquals("My Card", main.get().findViewById<TextView>(R.id.card_label).text)
        assertEquals(1, db { it.balanceRecordDao.loadAllBalanceRecord() }.size)
        // The one toast is the first tap's save message, so the failed tap added none.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun starterForwardsAnNfcLaunchOnlyWhenAutoStartIsOn() {
        val app = RuntimeEnvironment.getApplication()
        val starter = Robolectric.buildActivity(StarterActivity::class.java, card.tap()).setup().get()
        // nextStartedActivity removes the intent it returns, so the final null check sees only
        // what the plain launch and the auto-start-off launch started.
        val forwarded = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName(app, MainActivity::class.java), forwarded.component)
        assertTrue(forwarded.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)!!.id.contentEquals(card.idm))
        assertTrue(forwarded.getByteArrayExtra(NfcAdapter.EXTRA_ID).contentEquals(card.idm))
        assertTrue(starter.isFinishing)

        val plain = Robolectric.buildActivity(StarterActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(plain.isFinishing)
        // Auto-start is on by default, as the first launch shows. Commit makes the false value
        // take effect before the next StarterActivity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.sharedPreference_autoStartApp), false).commit()
        val off = Robolectric.buildActivity(StarterActivity::class.java, card.tap()).setup().get()
        assertTrue(off.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun missingOrDisabledNfcShowsItsDialog() {
        val app = RuntimeEnvironment.getApplication()
        nfc(exists = false, enabled = false)
        launchMain()
        assertEquals(app.getString(R.string.nfcIsRequired), shadowOf(latestDialog() as AlertDialog).message)

        nfc(exists = true, enabled = false)
        val main = launchMain()
        val dialog = latestDialog() as AlertDialog
        assertEquals(app.getString(R.string.nfcNotEnabled), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the looper once so the work posted by the click runs before the settings intent is
        // read.
        waitFor { true }
        assertEquals("android.settings.NFC_SETTINGS", shadowOf(app).nextStartedActivity.action)
        assertTrue(main.get().isFinishing)
    }
}
