/*
 * Room entity that stores a card's Idm with its name, deposit, auto-save value and auto-save
 * comment; an id of 0 is replaced by a generated one on insert.
 */
package com.valdalia.octopusreader.orm.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "IdmNameMapping")
data class IdmNameMapping(
    @PrimaryKey(autoGenerate = true)
    val id: Int,      //record id
    @ColumnInfo(name = "Idm")
    val idm: String,
    @ColumnInfo(name = "CardName")
    val cardName: String,
    @ColumnInfo(name = "Deposit")
    val deposit: Int,
    @ColumnInfo(name = "AutoSave")
    val autoSave: Int,
    @ColumnInfo(name = "AutoSaveComment")
    val autoSaveComment: String
)
