/*
 * Room data-access interface for the IdmNameMapping table, which stores a name, deposit and
 * auto-save settings for each card Idm. Lookup and deletion go by Idm, while the field update goes
 * by row id.
 */
package com.valdalia.octopusreader.orm.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.valdalia.octopusreader.orm.entity.IdmNameMapping

import kotlinx.coroutines.flow.Flow

// this class provide methods to access table "IdmNameMapping"
@Dao
interface IdmNameMappingDao {

    /**
     * Idm has no unique index, so if several rows share an Idm, only one is returned.
     */
    @Query("Select * From IdmNameMapping Where Idm == :idm")
    fun loadIdmNameMapping(idm: String): IdmNameMapping?

    @Insert
    fun insert(idmNameMapping: IdmNameMapping): Long

    @Update
    fun update(idmNameMapping: IdmNameMapping)

    @Delete
    fun delete(idmNameMapping: IdmNameMapping)

    /**
     * Idm is not changed; only the four setting columns of the row with this id are.
     */
    @Query("update IdmNameMapping set CardName = :cardName, Deposit = :deposit, AutoSave = :autoSave, AutoSaveComment = :autoSaveComment  where id == :id")
    fun updateIdmNameMappingByFields(
        id: Int,
        cardName: String,
        deposit: Int,
        autoSave: Int,
        autoSaveComment: String
    )

    @Query("Delete From IdmNameMapping where Idm == :idm")
    fun removeIdmNameMappingByIdm(idm: String)

    /**
     * Emits the whole table again after every change to IdmNameMapping.
     */
    @Query("Select * From IdmNameMapping")
    fun loadAllIdmNameMappingFlow(): Flow<MutableList<IdmNameMapping>>

    @Query("Select * From IdmNameMapping")
    fun loadAllIdmNameMapping(): MutableList<IdmNameMapping>
}
