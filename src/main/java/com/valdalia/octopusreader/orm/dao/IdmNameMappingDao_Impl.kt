package com.valdalia.octopusreader.orm.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.valdalia.octopusreader.orm.entity.IdmNameMapping

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class IdmNameMappingDao_Impl(private val __db: RoomDatabase) : IdmNameMappingDao {
  private val __insertAdapterOfIdmNameMapping: EntityInsertAdapter<IdmNameMapping> = object : EntityInsertAdapter<IdmNameMapping>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `IdmNameMapping` (`id`,`Idm`,`CardName`,`Deposit`,`AutoSave`,`AutoSaveComment`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: IdmNameMapping) {
      bindAll(statement, entity)
    }
  }

  private val __deleteAdapterOfIdmNameMapping: EntityDeleteOrUpdateAdapter<IdmNameMapping> = object : EntityDeleteOrUpdateAdapter<IdmNameMapping>() {
    protected override fun createQuery(): String = "DELETE FROM `IdmNameMapping` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: IdmNameMapping) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private val __updateAdapterOfIdmNameMapping: EntityDeleteOrUpdateAdapter<IdmNameMapping> = object : EntityDeleteOrUpdateAdapter<IdmNameMapping>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `IdmNameMapping` SET `id` = ?,`Idm` = ?,`CardName` = ?,`Deposit` = ?,`AutoSave` = ?,`AutoSaveComment` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: IdmNameMapping) {
      bindAll(statement, entity)
      statement.bindLong(7, entity.id.toLong())
    }
  }

  private fun bindAll(statement: SQLiteStatement, entity: IdmNameMapping) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.idm)
    statement.bindText(3, entity.cardName)
    statement.bindLong(4, entity.deposit.toLong())
    statement.bindLong(5, entity.autoSave.toLong())
    statement.bindText(6, entity.autoSaveComment)
  }

  public override fun loadIdmNameMapping(idm: String): IdmNameMapping? = performBlocking(__db, true, false) { _connection ->
    read(_connection, "Select * From IdmNameMapping Where Idm == ?", arrayOf(idm)).firstOrNull()
  }

  public override fun insert(idmNameMapping: IdmNameMapping): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfIdmNameMapping.insertAndReturnId(_connection, idmNameMapping)
  }

  public override fun update(idmNameMapping: IdmNameMapping): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfIdmNameMapping.handle(_connection, idmNameMapping)
    Unit
  }

  public override fun delete(idmNameMapping: IdmNameMapping): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfIdmNameMapping.handle(_connection, idmNameMapping)
    Unit
  }

  public override fun updateIdmNameMappingByFields(id: Int, cardName: String, deposit: Int, autoSave: Int, autoSaveComment: String): Unit = execute(__db, "update IdmNameMapping set CardName = ?, Deposit = ?, AutoSave = ?, AutoSaveComment = ?  where id == ?", cardName, deposit, autoSave, autoSaveComment, id)

  public override fun removeIdmNameMappingByIdm(idm: String): Unit = execute(__db, "Delete From IdmNameMapping where Idm == ?", idm)

  public override fun loadAllIdmNameMappingFlow(): Flow<MutableList<IdmNameMapping>> = createFlow(__db, false, arrayOf("IdmNameMapping")) { _connection ->
    read(_connection, "Select * From IdmNameMapping", emptyArray())
  }

  public override fun loadAllIdmNameMapping(): MutableList<IdmNameMapping> = performBlocking(__db, true, false) { _connection ->
    read(_connection, "Select * From IdmNameMapping", emptyArray())
  }

  private fun read(_connection: SQLiteConnection, _sql: String, _args: Array<out Any>): MutableList<IdmNameMapping> =
    prepare(_connection, _sql, _args).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIdm: Int = getColumnIndexOrThrow(_stmt, "Idm")
      val _columnIndexOfCardName: Int = getColumnIndexOrThrow(_stmt, "CardName")
      val _columnIndexOfDeposit: Int = getColumnIndexOrThrow(_stmt, "Deposit")
      val _columnIndexOfAutoSave: Int = getColumnIndexOrThrow(_stmt, "AutoSave")
      val _columnIndexOfAutoSaveComment: Int = getColumnIndexOrThrow(_stmt, "AutoSaveComment")
      val _result: MutableList<IdmNameMapping> = mutableListOf()
      while (_stmt.step()) {
        _result.add(IdmNameMapping(
          _stmt.getLong(_columnIndexOfId).toInt(),
          _stmt.getText(_columnIndexOfIdm),
          _stmt.getText(_columnIndexOfCardName),
          _stmt.getLong(_columnIndexOfDeposit).toInt(),
          _stmt.getLong(_columnIndexOfAutoSave).toInt(),
          _stmt.getText(_columnIndexOfAutoSaveComment)
        ))
      }
      _result
    }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
