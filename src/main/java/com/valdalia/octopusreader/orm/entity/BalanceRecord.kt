package com.valdalia.octopusreader.orm.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, inserting with id 0 lets SQLite assign the next row id. Every column is NOT
 * NULL.
 */
@Entity(tableName = "BalanceRecord")
data class BalanceRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Int,      //record id
    @ColumnInfo(name = "Idm")
    val idm: String,            // Idm
    @ColumnInfo(name = "Balance")
    val balance: Int,     //balance of current record
    @ColumnInfo(name = "CheckingDate")
    val checkingDate: Long,     //checking date time
    @ColumnInfo(name = "Comment")
    val comment: String,       //Comment
    @ColumnInfo(name = "ExecId")
    val execId: Int,          //execId of this record
    @ColumnInfo(name = "BalanceDiff")
    val balanceDiff: Int,
    @ColumnInfo(name = "ExecIdDiff")
    val execIdDiff: Int,
)
