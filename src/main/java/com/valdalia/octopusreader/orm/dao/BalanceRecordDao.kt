/*
 * Room data-access interface for the BalanceRecord table. Reads return a mutable list, a nullable
 * single row or a Flow. Most queries pick one card's rows by the Idm column, and the latest-record
 * queries sort by CheckingDate descending.
 */
package com.valdalia.octopusreader.orm.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.valdalia.octopusreader.orm.entity.BalanceRecord

import kotlinx.coroutines.flow.Flow

// this class provide methods to access table "BalanceRecord"
@Dao
interface BalanceRecordDao {

    /**
     * There is no ORDER BY, so the rows come back in no set order.
     */
    @Query("Select * From BalanceRecord Where Idm == :idm")
    fun loadAllBalanceRecordListByIdm(idm: String): MutableList<BalanceRecord>

    /**
     * BETWEEN includes both ends: startDate 10 and endDate 20 match rows whose CheckingDate is 10
     * or 20.
     */
    @Query("Select * From BalanceRecord Where Idm == :idm  And CheckingDate BETWEEN :startDate And :endDate")
    fun loadAllBalanceRecordByIdm(
        idm: String,
        startDate: Int,
        endDate: Int
    ): MutableList<BalanceRecord>

    /**
     * This overload has only an inclusive lower bound and no upper limit on the date.
     */
    @Query("Select * From BalanceRecord Where Idm == :idm  And CheckingDate >= :startDate")
    fun loadAllBalanceRecordByIdm(
        idm: String,
        startDate: Int
    ): MutableList<BalanceRecord>

    /**
     * The list is empty when the card has no records, else holds the newest CheckingDate and, when
     * the card has one, the previous record's.
     */
    @Query("Select CheckingDate From BalanceRecord Where Idm == :idm Order by CheckingDate DESC Limit 2")
    fun loadLatestBalanceRecordCheckingdateByIdm(idm: String): MutableList<Long>

    /**
     * Null when the card has no records.
     */
    @Query("Select * From BalanceRecord Where Idm == :idm Order by CheckingDate DESC Limit 1")
    fun loadLatestBalanceRecordByIdm(idm: String): BalanceRecord?

    @Query("Select * From BalanceRecord Where Idm == :idm Order by CheckingDate DESC LIMIT 2")
    fun loadLatestTwoBalanceRecordsByIdm(idm: String): MutableList<BalanceRecord>

    /**
     * Returns the new row id; an id of 0 lets SQLite assign one.
     */
    @Insert
    fun insert(balanceRecord: BalanceRecord): Long

    @Update
    fun update(balanceRecord: BalanceRecord)

    /**
     * The row is matched by its primary key id only.
     */
    @Delete
    fun delete(balanceRecord: BalanceRecord)

    @Query("Delete From BalanceRecord where Idm == :idm")
    fun removeAllBalanceRecordsByIdm(idm: String)

    @Query("Select * From BalanceRecord")
    fun loadAllBalanceRecord(): MutableList<BalanceRecord>

    /**
     * The Flow emits the newest-first list again each time the BalanceRecord table changes.
     */
    @Query("Select * From BalanceRecord Where Idm == :idm Order by CheckingDate DESC")
    fun loadAllBalanceRecordByIdm(idm: String): Flow<MutableList<BalanceRecord>>

    /**
     * Idm, ExecId and ExecIdDiff are left unchanged by this update.
     */
    @Query("update BalanceRecord set CheckingDate = :checkingDate, Balance = :balance, BalanceDiff = :balanceDiff, Comment = :comment where id == :id")
    fun updateBalanceRecordByFields(
        id: Int,
        checkingDate: Long,
        balance: Int,
        balanceDiff: Int,
        comment: String
    )
}
