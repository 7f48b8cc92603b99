/*
 * Exercises MainActivity's three tabs with tapped cards: the balance tab, saving by hand, the
 * history list with its card selector and menu actions, and the card setting form. Most tests call
 * tapped first, which launches a fresh MainActivity into main and controller and waits for each
 * tap's record and balance text. After that, view, tab and confirm act on whatever main holds. Tab
 * switches and dialog clicks post their work, so each one is followed by an idle of the main
 * looper, and the database is polled through db until the background writes land.
 */
package com.valdalia.octopusreader

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdalia.octopusreader.orm.entity.BalanceRecord
import com.valdalia.octopusreader.orm.entity.IdmNameMapping
import com.valdalia.octopusreader.ui.balancehistory.BalanceHistoryListAdapter
import felica.card.FeliCaCard
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The tabs, saving, the history and its menu, and the card setting, through MainActivity and its fragments. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * This is the shared card's IDm, bytes 1 to 8 as upper-case hex, which is the form the
     * database keys use.
     */
    private val idm = "0102030405060708"
    private val card = FeliCaCard(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8), mutableListOf(FeliCaCard.block(1734, 40)))
    private lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        cleanDatabase()
        nfc(exists = true, enabled = true)
    }

    /** Launches the app and taps [card] [times], its balance 20 dollars lower and 2 uses later each time. */
    private fun tapped(card: FeliCaCard = this.card, times: Int = 1) {
        controller = launchMain()
        main = controller.get()
        repeat(times) { n ->
            if (n > 0) card.blocks[0] = FeliCaCard.block(1734 - 200 * n, 40 + 2 * n)
            controller.newIntent(card.tap())
            // The key is built from the given card's own bytes, so the wait works for any card
            // passed in.
            waitFor { records(card.idm.joinToString("") { "%02X".format(it) }).size == n + 1 }
            waitFor { main.findViewById<TextView>(R.id.text_balance).text == "%.1f".format((1234 - 200 * n) / 10.0) }
        }
    }

    private fun records(idm: String = this.idm): List<BalanceRecord> = db { it.balanceRecordDao.loadAllBalanceRecordListByIdm(idm) }

    private fun tab(id: Int) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        waitFor { true }
    }

    /**
     * Throws when main has no such view, so a wrong tab fails here rather than with a null later.
     */
    private fun <T : android.view.View> view(id: Int): T = main.findViewById<T>(id)!!

    private fun confirm() {
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }

    @Test
    fun theThreeTabsOpen() {
        tapped()
        for ((id, title) in listOf(R.id.navigation_balancehistory to "History", R.id.navigation_cardsetting to "Card Setting", R.id.navigation_home to "Balance")) {
            tab(id)
            assertEquals(title, main.supportActionBar!!.title.toString())
        }
        // With only one record, the balance tab shows no difference and no earlier record.
        val balanceTab = listOf("123.4", "My Card", main.getString(R.string.usingNewConvenienceMode), "No difference", "No record")
        waitFor { texts(main.window.decorView).containsAll(balanceTab) }
    }

    @Test
    fun saveByHandWithACommentAndWithAnEmptyOne() {
        tapped()
        // Makes two hand saves in a row. Surrounding spaces are trimmed and an empty comment is
        // stored as "-". Each time, the card keeps a single record, whose comment is replaced.
        for ((typed, saved) in listOf("  on the bus " to "on the bus", "" to "-")) {
            view<Button>(R.id.saveRecordBT).performClick()
            views(latestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText(typed)
            confirm()
            waitFor { records().single().comment == saved }
        }
    }

    @Test
    fun balanceTabShowsTheLastDifferenceAndThePreviousRecordTime() {
        tapped(times = 2)
        tab(R.id.navigation_balancehistory)
        // Leaving and returning rebuilds the balance tab so that it shows the state after both
        // taps.
        tab(R.id.navigation_home)
        val first = records().minBy { it.checkingDate }
        waitFor { view<TextView>(R.id.textView_diff).text == "HKD -20.0 (2)" }
        // The time shown belongs to the earlier of the two records, not the newest.
        assertEquals(SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Date(first.checkingDate)), view<TextView>(R.id.textView_time).text)
    }

    @Test
    fun balanceTabOfACardRemovedInAnotherWindowStillShowsTheReading() {
        tapped()
        tab(R.id.navigation_balancehistory)
        // Keeps the first window. The second tapped call launches another MainActivity on the same
        // database, and the card is removed there.
        val first = main
        tapped()
        tab(R.id.navigation_cardsetting)
        waitFor { view<Button>(R.id.button_remove).isEnabled }
        view<Button>(R.id.button_remove).performClick()
        confirm()
        waitFor { db { it.idmNameMappingDao.loadIdmNameMapping(idm) } == null }
        main = first
        tab(R.id.navigation_home)
        waitFor { view<TextView>(R.id.text_balance).text == "123.4" }
        // The first window still shows the reading, but the removed card has no offset, so "-" is
        // shown.
        assertEquals("-", view<TextView>(R.id.textView_balanceOffset).text)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun historyListsTheOperatingCardNewestFirstAndSelectSwitchesCards() {
        tapped(times = 2)
        val other = FeliCaCard(byteArrayOf(8, 7, 6, 5, 4, 3, 2, 1), mutableListOf(FeliCaCard.block(600, 1)))
        controller.newIntent(other.tap())
        waitFor { records("0807060504030201").size == 1 }
        tab(R.id.navigation_balancehistory)
        val list = view<RecyclerView>(R.id.balanceList)
        waitFor { list.adapter!!.itemCount == 1 }
        // The history tab follows the card tapped last, which is the second one registered and has
        // one record.
        assertEquals("Currently looking at card #2", view<TextView>(R.id.textView_currentlyLook).text)

        val spinner = view<Spinner>(R.id.spinner_cardList)
        waitFor { spinner.adapter?.count == 2 }
        // The spinner's order is not asserted, so the first card's position is looked up by its
        // IDm.
        spinner.setSelection((0 until 2).first { (spinner.adapter.getItem(it) as IdmNameMapping).idm == idm })
        view<Button>(R.id.button_select).performClick()
        waitFor { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals("My Card", view<TextView>(R.id.textView_cardName).text)
        assertEquals("Currently looking at card #1", view<TextView>(R.id.textView_currentlyLook).text)
        // Rows come newest first. Each row shows the balance, the difference with its use count,
        // and how the record was saved.
        assertEquals(listOf("$103.4", "-$20.0 (2) | ", "Auto saved"), texts(list.getChildAt(0)).take(3))
        assertEquals(listOf("$123.4", "+$0.0 (0) | ", "Auto saved"), texts(list.getChildAt(1)).take(3))

        // Records saved later, here straight into the database, show for the selected card only,
        // however many the other card has.
        db { d -> d.runInTransaction { repeat(500) { d.balanceRecordDao.insert(BalanceRecord(0, "0807060504030201", 1, 1, "-", 1, 0, 0)) } } }
        val shown = { (list.adapter as BalanceHistoryListAdapter).currentList.map { it.idm } }
        repeat(4) { n ->
            db { it.balanceRecordDao.insert(BalanceRecord(0, idm, 1000, n.toLong(), "-", n, 0, 0)) }
            waitFor { shown().size == n + 3 }
            // Spaced extra idles give any late list update caused by the other card's records a
            // chance to appear before the list is checked.
            repeat(3) { Thread.sleep(30); waitFor { true } }
            assertEquals(List(n + 3) { idm }, shown())
        }
    }

    @Test
    fun removeAllHistoryAfterConfirmingAndThePromptWithoutACard() {
        launchMain().also { main = it.get() }
        tab(R.id.navigation_balancehistory)
        shadowOf(main).clickMenuItem(R.id.menuitem_removeAllHistory)
        // With no card tapped or selected, the menu item only prompts and removes nothing.
        assertEquals(main.getString(R.string.pleasePlaceOrSelectCard), latestDialog().message())

        tapped()
        tab(R.id.navigation_balancehistory)
        shadowOf(main).clickMenuItem(R.id.menuitem_removeAllHistory)
        assertEquals(main.getString(R.string.confirmRemoveAllBalanceRecords), latestDialog().message())
        confirm()
        waitFor { records().isEmpty() }
        waitFor { view<RecyclerView>(R.id.balanceList).adapter!!.itemCount == 0 }
    }

    @Test
    fun exportRecordsHandsAChooserWithTheRecords() {
        tapped(times = 2)
        tab(R.id.navigation_balancehistory)
        shadowOf(main).clickMenuItem(R.id.menuitem_exportRecords)
        // peekNextStartedActivity leaves the intent in place, and nextStartedActivity then takes
        // it.
        waitFor { shadowOf(main.application).peekNextStartedActivity() != null }
        val chooser = shadowOf(main.application).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "message/rfc822"), listOf(chooser.action, send.action, send.type))
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // Each record appears as balance, difference and use count between spaces. The text opens
        // with the card name and carries the total count.
        assertTrue(text, text.startsWith("My Card - ") && text.contains(" \$123.4 \$0.0 0 ") && text.contains(" \$103.4 \$-20.0 2 ") && text.contains("Total records: 2"))
    }

    /** In a locale whose decimal separator is a comma, the amounts keep their dot. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun exportCsvWritesTheRecordsInTheExternalFilesFolder() {
        tapped(times = 2)
        tab(R.id.navigation_balancehistory)
        shadowOf(main).clickMenuItem(R.id.menuitem_exportRecordsCSV)
        val folder = main.getExternalFilesDir(null)!!
        // The file is written in the background, so the test waits until the folder holds one.
        waitFor { folder.listFiles()!!.isNotEmpty() }
        val file = folder.listFiles()!!.single()
        waitFor { latestDialog().message() == main.getString(R.string.fileCreatedAt) + file.absolutePath }
        val lines = file.readLines().filter { it.isNotEmpty() }
        assertTrue(file.name.startsWith("My Card_") && file.name.endsWith(".csv"))
        assertEquals("No.,Balance,Difference in balance,Difference in transactions,Checking date,Comment", lines[1])
        // Columns 1 to 3 of each row are the balance and the two differences. Sorting and
        // reversing puts "123.4,…" before "103.4,…" whatever order the file uses.
        assertEquals(listOf("123.4,0.0,0", "103.4,-20.0,2"), lines.drop(2).map { it.split(",").subList(1, 4).joinToString(",") }.sorted().reversed())
        // The file has one line before the header, then the header, then the two record rows.
        assertEquals(4, lines.size)
    }

    @Test
    fun cardSettingSavesRemovesAndIsDisabledWithoutACard() {
        launchMain().also { main = it.get() }
        tab(R.id.navigation_cardsetting)
        // Before any card is read, the form can't be edited.
        assertFalse(view<Button>(R.id.button_save).isEnabled || view<EditText>(R.id.editText_cardname).isEnabled)

        tapped()
        tab(R.id.navigation_cardsetting)
        waitFor { view<Button>(R.id.button_save).isEnabled }
        view<EditText>(R.id.editText_cardname).setText("Blue card")
        view<android.widget.RadioButton>(R.id.radioButton_hkd35).isChecked = true
        view<android.widget.Switch>(R.id.switch_autosave).isChecked = false
        view<EditText>(R.id.editText_comment).setText("kept")
        view<Button>(R.id.button_save).performClick()
        // HKD 35 is expected to be stored as 350, and the switched-off auto-save as 0.
        waitFor { db { it.idmNameMappingDao.loadIdmNameMapping(idm) } == IdmNameMapping(1, idm, "Blue card", 350, 0, "kept") }

        view<Button>(R.id.button_remove).performClick()
        confirm()
        // Removing the card deletes its mapping and every one of its records.
        waitFor { db { it.idmNameMappingDao.loadIdmNameMapping(idm) } == null && records().isEmpty() }
        assertFalse(view<Button>(R.id.button_save).isEnabled || view<Button>(R.id.button_remove).isEnabled)
        assertEquals(main.getString(R.string.pleasePlaceOrSelectCard), view<TextView>(R.id.textView_id).text)
    }
}
