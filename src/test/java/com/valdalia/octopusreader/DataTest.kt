/*
 * Runs the app's real database under Robolectric, emptied by cleanDatabase before each test. One
 * test saves readings through MainViewModel and checks the stored differences. The other writes a
 * version 1 database file and old preferences, then checks the upgraded rows.
 */
package com.valdalia.octopusreader

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.valdalia.octopusreader.model.CardData
import com.valdalia.octopusreader.orm.entity.IdmNameMapping
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Readings saved through MainViewModel with the real DAOs; the upgrade of an old database. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    @Before
    fun setUp() = cleanDatabase()

    private fun records(idm: String) = db { it.balanceRecordDao.loadAllBalanceRecordListByIdm(idm) }.sortedBy { it.checkingDate }
        .map { listOf(it.balance, it.balanceDiff, it.execIdDiff, it.comment) }

    @Test
    fun readingsAreSavedWithTheirDifferencesAndARereadUpdatesTheLatest() {
        val vm = db { MainViewModel(it.idmNameMappingDao, it.balanceRecordDao) }
        db { it.idmNameMappingDao.insert(IdmNameMapping(0, "AA", "Card", 500, 1, "auto")) }
        vm.updateIdmNameMapping(db { it.idmNameMappingDao.loadIdmNameMapping("AA") })
        // Waits for the card data, then for the stored latest record, to reach the given date
        // before counting rows.
        val save = { raw: Int, execId: Int, date: Long, autoSave: Boolean, comment: String, count: Int ->
            vm.updateCardData(CardData("AA", execId, raw, date))
            waitFor { vm.cardData.value?.checkingDate == date }
            vm.insertCardDataToBalanceRecord(autoSave, comment)
            waitFor { db { it.balanceRecordDao.loadLatestBalanceRecordByIdm("AA") }?.checkingDate == date }
            assertEquals(count, records("AA").size)
        }
        save(1500, 10, 1000, false, "first", 1)
        save(1300, 12, 2000, true, "", 2)
        // Balance is the reading minus the 500 deposit: 1500 gives 1000 and 1300 gives 800, so the
        // difference is -200 over exec ids 10 to 12. With autoSave on and an empty comment, the
        // mapping's auto comment is stored.
        assertEquals(listOf(listOf(1000, 0, 0, "first"), listOf(800, -200, 2, "auto")), records("AA"))
        // With the same exec id as the latest row, the count stays 2 and that row now holds 1250 -
        // 500 = 750, with 750 - 1000 = -250.
        save(1250, 12, 3000, false, "again", 2)
        assertEquals(listOf(750, -250, 2, "again"), records("AA")[1])
    }

    @Test
    fun aVersionOneDatabaseIsUpgradedWithTheOldSettings() {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath("BalanceRecord.db").also { it.parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE IdmNameMapping (_id INTEGER PRIMARY KEY, Idm TEXT, IdmName TEXT)")
            execSQL("CREATE TABLE BalanceRecord (BalanceId INTEGER PRIMARY KEY, Idm TEXT, Balance INTEGER, CheckingDate INTEGER, Comment TEXT, ExecId INTEGER)")
            execSQL("INSERT INTO IdmNameMapping VALUES (3, 'AA', 'Old card')")
            execSQL("INSERT INTO BalanceRecord VALUES (1, 'AA', 1000, 100, 'a', 5), (2, 'AA', 800, 200, 'b', 6), (3, 'BB', 1, 250, 'orphan', 1), (4, 'AA', 1500, 300, 'c', 9)")
            version = 1
            close()
        }
        app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean("use50AsPerservedBalance", true)
            .putBoolean("autoSaveRecord", true).putString("autoSaveComment", "it's old").commit()

        // The true flag is expected as a 500 deposit, auto-save as 1, and the comment without its
        // apostrophe.
        assertEquals(listOf(IdmNameMapping(3, "AA", "Old card", 500, 1, "its old")), db { it.idmNameMappingDao.loadAllIdmNameMapping() })
        // Old balances are kept and differences follow date order: 800 - 1000 = -200 over exec ids
        // 5 to 6, and 1500 - 800 = 700 over 6 to 9. The BB row, with no mapping, is expected to be
        // gone.
        assertEquals(listOf(listOf(1000, 0, 0, "a"), listOf(800, -200, 1, "b"), listOf(1500, 700, 3, "c")), records("AA"))
        assertEquals(emptyList<Any>(), records("BB"))
    }
}
