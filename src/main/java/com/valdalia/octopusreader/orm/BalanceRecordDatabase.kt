/*
 * Defines the Room database for balance records and card-name mappings at schema version 4, and
 * hands out one shared instance built on first request. Callers use getDatabase or the two DAO
 * helpers, each of which builds the database if needed. An older file runs the registered
 * migrations in order, so a version 1 file passes 1→2, 2→3 and 3→4. The last step rebuilds both
 * tables, computes per-card differences between consecutive records, and copies three settings
 * from shared preferences into every mapping row.
 */
package com.valdalia.octopusreader.orm

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valdalia.octopusreader.MyApplication
import com.valdalia.octopusreader.R
import com.valdalia.octopusreader.orm.dao.BalanceRecordDao
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao
import com.valdalia.octopusreader.orm.entity.BalanceRecord
import com.valdalia.octopusreader.orm.entity.IdmNameMapping

@Database(entities = [BalanceRecord::class, IdmNameMapping::class], version = 4, exportSchema = false)
abstract class BalanceRecordDatabase:RoomDatabase() {
    abstract val balanceRecordDao: BalanceRecordDao
    abstract val idmNameMappingDao: IdmNameMappingDao

    companion object{
        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees a fully published
         * instance.
         */
        @Volatile
        private var INSTANCE : BalanceRecordDatabase? = null

        fun getDatabase() : BalanceRecordDatabase {
            // Double-checked locking: once the instance is set, the lock is skipped. The re-check
            // inside the lock stops two threads that both saw null from building two databases.
            return INSTANCE ?: synchronized(BalanceRecordDatabase::class) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    MyApplication.instance(),
                    BalanceRecordDatabase::class.java,
                    "BalanceRecord.db"
                )
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .build()
                INSTANCE = instance
                instance
            }
        }

        fun getBalanceRecordDaoInstance() : BalanceRecordDao{
            return getDatabase().balanceRecordDao
        }

        fun getIdmNameMappingDaoInstance() : IdmNameMappingDao{
            return getDatabase().idmNameMappingDao
        }

        /**
         * Adds a nullable CardType column and sets it to HKOCT on every existing mapping row. If
         * the update throws, the trace is printed and the migration returns normally, leaving the
         * column null.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE IdmNameMapping ADD COLUMN CardType TEXT;")
                val values = ContentValues()
                values.put("CardType", "HKOCT")
                try {
                    database.update("IdmNameMapping", SQLiteDatabase.CONFLICT_REPLACE, values, null, null)
                } catch (exception: SQLException) {
                    exception.printStackTrace()
                    return
                }
            }
        }

        /**
         * Rebuilds BalanceRecord in a transaction and renames the BalanceId key column to id,
         * keeping the other columns. Any SQL error ends the transaction without success and is
         * rethrown.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()
                try {
                    // Renaming first keeps the old rows readable for the INSERT…SELECT; the old
                    // table is dropped only after the copy.
                    database.execSQL("ALTER TABLE BalanceRecord RENAME TO TMP_BalanceRecord;")
                    database.execSQL("CREATE TABLE BalanceRecord (id INTEGER PRIMARY KEY, Idm TEXT NOT NULL, Balance INTEGER NOT NULL, CheckingDate INTEGER NOT NULL, Comment TEXT NOT NULL, ExecId INTEGER NOT NULL);")
                    database.execSQL("INSERT INTO BalanceRecord (id,Idm,Balance,CheckingDate,Comment,ExecId ) SELECT BalanceId,Idm,Balance,CheckingDate,Comment,ExecId FROM TMP_BalanceRecord;")
                    database.execSQL("DROP TABLE TMP_BalanceRecord;")
                    database.setTransactionSuccessful()
                } catch (exception: SQLException) {
                    exception.printStackTrace()
                    throw exception
                } finally {
                    database.endTransaction()
                }
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.beginTransaction()
                try {
                    database.execSQL("ALTER TABLE BalanceRecord RENAME TO TMP_BalanceRecord;")
                    // The new table adds BalanceDiff and ExecIdDiff as NOT NULL columns, so each
                    // row is rebuilt in code below rather than copied column for column.
                    database.execSQL("CREATE TABLE BalanceRecord (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Idm TEXT NOT NULL, Balance INTEGER NOT NULL, CheckingDate INTEGER NOT NULL, Comment TEXT NOT NULL, ExecId INTEGER NOT NULL, BalanceDiff INTEGER NOT NULL, ExecIdDiff INTEGER NOT NULL);")

                    // Copy each card's records in order, computing the diffs against the previous record of that card
                    val cursorIdm = database.query("SELECT Idm FROM IdmNameMapping")
                    while (cursorIdm.moveToNext()) {
                        // Ascending id is insertion order, which the diffs depend on.
                        val cursorData = database.query("SELECT * FROM TMP_BalanceRecord WHERE Idm = ? ORDER BY id ASC", arrayOf<Any?>(cursorIdm.getString(0)))
                        // The pair -1/-1 means no record of this card has been read yet.
                        var previousExecId = -1
                        var previousBalance = -1
                        while (cursorData.moveToNext()) {
                            // The first record is compared with itself, so both of its diffs come
                            // out as 0.
                            if (previousExecId == -1 && previousBalance == -1) {
                                previousExecId = cursorData.getInt(cursorData.getColumnIndex("ExecId"))
                                previousBalance = cursorData.getInt(cursorData.getColumnIndex("Balance"))
                            }

                            // id is not set, so the autoincrement column assigns new ids in copy
                            // order.
                            val values = ContentValues()
                            values.put("Idm", cursorData.getString(cursorData.getColumnIndex("Idm")))
                            values.put("Balance", cursorData.getInt(cursorData.getColumnIndex("Balance")))
                            values.put("CheckingDate", cursorData.getLong(cursorData.getColumnIndex("CheckingDate")))
                            values.put("Comment", cursorData.getString(cursorData.getColumnIndex("Comment")))
                            values.put("ExecId", cursorData.getInt(cursorData.getColumnIndex("ExecId")))
                            // (previous − current) × −1 equals current − previous. For example,
                            // ExecId 10 then 12 gives 2, and Balance 500 then 350 gives −150.
                            values.put("ExecIdDiff", (previousExecId - cursorData.getInt(cursorData.getColumnIndex("ExecId"))) * -1)
                            values.put("BalanceDiff", (previousBalance - cursorData.getInt(cursorData.getColumnIndex("Balance"))) * -1)
                            // With CONFLICT_IGNORE, a row that breaks a constraint is skipped
                            // rather than aborting the migration.
                            database.insert("BalanceRecord", SQLiteDatabase.CONFLICT_IGNORE, values)

                            // The current values become the baseline for this card's next record.
                            previousExecId = cursorData.getInt(cursorData.getColumnIndex("ExecId"))
                            previousBalance = cursorData.getInt(cursorData.getColumnIndex("Balance"))
                        }
                        cursorData.close()
                    }
                    cursorIdm.close()

                    database.execSQL("DROP TABLE TMP_BalanceRecord;")
                    val rename = "ALTER TABLE IdmNameMapping RENAME TO TMP_IdmNameMapping;"

                    val sharedPreferences = MyApplication.instance().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                    // A true flag gives a deposit of 500 and false gives 350; the auto-save flag
                    // becomes 1 or 0.
                    val use50AsDeposit = sharedPreferences.getBoolean("use50AsPerservedBalance", false)
                    val deposit = (if (use50AsDeposit) 500 else 350)
                    val autoSave = if (sharedPreferences.getBoolean("autoSaveRecord", false)) 1 else 0
                    // Single quotes are stripped because the comment is spliced into a quoted SQL
                    // literal below, so "it's" becomes "its".
                    val autoSaveComment = sharedPreferences.getString("autoSaveComment", MyApplication.instance().getString(R.string.autoSaveDefaultComment))!!.replace("'","")

                    // Every card gets the same deposit, auto-save and comment values. Old _id maps
                    // to id and IdmName to CardName; with all defaults, the new columns hold 350,
                    // 0 and the default comment.
                    val query = "INSERT INTO IdmNameMapping (id,Idm,CardName,Deposit,AutoSave,AutoSaveComment) SELECT _id,Idm,IdmName, $deposit, $autoSave, '$autoSaveComment' FROM TMP_IdmNameMapping;"
                    val dropTable = "DROP TABLE TMP_IdmNameMapping;"
                    // The mapping table is rebuilt only now because the copy loop above still
                    // reads the old IdmNameMapping.
                    database.execSQL(rename)
                    database.execSQL("CREATE TABLE IdmNameMapping (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, Idm TEXT NOT NULL, CardName TEXT NOT NULL, Deposit INTEGER NOT NULL, AutoSave INTEGER NOT NULL, AutoSaveComment TEXT NOT NULL);")
                    database.execSQL(query)
                    database.execSQL(dropTable)
                    // Reached only if every statement succeeded, so endTransaction commits the
                    // rebuilt tables; otherwise all changes roll back.
                    database.setTransactionSuccessful()
                } catch (exception: SQLException) {
                    exception.printStackTrace()
                    throw exception
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}
