package com.valdalia.octopusreader.orm.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.valdalia.octopusreader.orm.entity.BalanceRecord

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class BalanceRecordDao_Impl(private val __db: RoomDatabase) : BalanceRecordDao {
  private val __insertAdapterOfBalanceRecord: EntityInsertAdapter<BalanceRecord> = object : EntityInsertAdapter<BalanceRecord>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `BalanceRecord` (`id`,`Idm`,`Balance`,`CheckingDate`,`Comment`,`ExecId`,`BalanceDiff`,`ExecIdDiff`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: BalanceRecord) {
      bindAll(statement, entity)
    }
  }

  private val __deleteAdapterOfBalanceRecord: EntityDeleteOrUpdateAdapter<BalanceRecord> = object : EntityDeleteOrUpdateAdapter<BalanceRecord>() {
    protected override fun createQuery(): String = "DELETE FROM `BalanceRecord` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: BalanceRecord) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private val __updateAdapterOfBalanceRecord: EntityDeleteOrUpdateAdapter<BalanceRecord> = object : EntityDeleteOrUpdateAdapter<BalanceRecord>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `BalanceRecord` SET `id` = ?,`Idm` = ?,`Balance` = ?,`CheckingDate` = ?,`Comment` = ?,`ExecId` = ?,`BalanceDiff` = ?,`ExecIdDiff` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: BalanceRecord) {
      bindAll(statement, entity)
      statement.bindLong(9, entity.id.toLong())
    }
  }

  private fun bindAll(statement: SQLiteStatement, entity: BalanceRecord) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.idm)
    statement.bindLong(3, entity.balance.toLong())
    statement.bindLong(4, entity.checkingDate)
    statement.bindText(5, entity.comment)
    statement.bindLong(6, entity.execId.toLong())
    statement.bindLong(7, entity.balanceDiff.toLong())
    statement.bindLong(8, entity.execIdDiff.toLong())
  }

  public override fun loadAllBalanceRecordListByIdm(idm: String): MutableList<BalanceRecord> = query("Select * From BalanceRecord Where Idm == ?", idm)

  public override fun loadAllBalanceRecordByIdm(idm: String, startDate: Int, endDate: Int): MutableList<BalanceRecord> = query("Select * From BalanceRecord Where Idm == ?  And CheckingDate BETWEEN ? And ?", idm, startDate, endDate)

  public override fun loadAllBalanceRecordByIdm(idm: String, startDate: Int): MutableList<BalanceRecord> = query("Select * From BalanceRecord Where Idm == ?  And CheckingDate >= ?", idm, startDate)

  public override fun loadLatestBalanceRecordCheckingdateByIdm(idm: String): MutableList<Long> = performBlocking(__db, true, false) { _connection ->
    prepare(_connection, "Select CheckingDate From BalanceRecord Where Idm == ? Order by CheckingDate DESC Limit 2", arrayOf(idm)).use { _stmt ->
      val _result: MutableList<Long> = mutableListOf()
      while (_stmt.step()) {
        _result.add(_stmt.getLong(0))
      }
      _result
    }
  }

  public override fun loadLatestBalanceRecordByIdm(idm: String): BalanceRecord? = query("Select * From BalanceRecord Where Idm == ? Order by CheckingDate DESC Limit 1", idm).firstOrNull()

  public override fun loadLatestTwoBalanceRecordsByIdm(idm: String): MutableList<BalanceRecord> = query("Select * From BalanceRecord Where Idm == ? Order by CheckingDate DESC LIMIT 2", idm)

  public override fun insert(balanceRecord: BalanceRecord): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfBalanceRecord.insertAndReturnId(_connection, balanceRecord)
  }

  public override fun update(balanceRecord: BalanceRecord): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfBalanceRecord.handle(_connection, balanceRecord)
    Unit
  }

  public override fun delete(balanceRecord: BalanceRecord): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfBalanceRecord.handle(_connection, balanceRecord)
    Unit
  }

  public override fun removeAllBalanceRecordsByIdm(idm: String): Unit = execute(__db, "Delete From BalanceRecord where Idm == ?", idm)

  public override fun loadAllBalanceRecord(): MutableList<BalanceRecord> = query("Select * From BalanceRecord")

  public override fun loadAllBalanceRecordByIdm(idm: String): Flow<MutableList<BalanceRecord>> = createFlow(__db, false, arrayOf("BalanceRecord")) { _connection ->
    read(_connection, "Select * From BalanceRecord Where Idm == ? Order by CheckingDate DESC", arrayOf(idm))
  }

  public override fun updateBalanceRecordByFields(id: Int, checkingDate: Long, balance: Int, balanceDiff: Int, comment: String): Unit = execute(__db, "update BalanceRecord set CheckingDate = ?, Balance = ?, BalanceDiff = ?, Comment = ? where id == ?", checkingDate, balance, balanceDiff, comment, id)

  private fun query(_sql: String, vararg _args: Any): MutableList<BalanceRecord> = performBlocking(__db, true, false) { _connection ->
    read(_connection, _sql, _args)
  }

  private fun read(_connection: SQLiteConnection, _sql: String, _args: Array<out Any>): MutableList<BalanceRecord> =
    prepare(_connection, _sql, _args).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIdm: Int = getColumnIndexOrThrow(_stmt, "Idm")
      val _columnIndexOfBalance: Int = getColumnIndexOrThrow(_stmt, "Balance")
      val _columnIndexOfCheckingDate: Int = getColumnIndexOrThrow(_stmt, "CheckingDate")
      val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "Comment")
      val _columnIndexOfExecId: Int = getColumnIndexOrThrow(_stmt, "ExecId")
      val _columnIndexOfBalanceDiff: Int = getColumnIndexOrThrow(_stmt, "BalanceDiff")
      val _columnIndexOfExecIdDiff: Int = getColumnIndexOrThrow(_stmt, "ExecIdDiff")
      val _result: MutableList<BalanceRecord> = mutableListOf()
      while (_stmt.step()) {
        _result.add(BalanceRecord(
          _stmt.getLong(_columnIndexOfId).toInt(),
          _stmt.getText(_columnIndexOfIdm),
          _stmt.getLong(_columnIndexOfBalance).toInt(),
          _stmt.getLong(_columnIndexOfCheckingDate),
          _stmt.getText(_columnIndexOfComment),
          _stmt.getLong(_columnIndexOfExecId).toInt(),
          _stmt.getLong(_columnIndexOfBalanceDiff).toInt(),
          _stmt.getLong(_columnIndexOfExecIdDiff).toInt()
        ))
      }
      _result
    }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/** Prepares [sql] with [args] bound in order: text for a String, an integer for any number. */
internal fun prepare(connection: SQLiteConnection, sql: String, args: Array<out Any>): SQLiteStatement {
  val _stmt: SQLiteStatement = connection.prepare(sql)
  args.forEachIndexed { _index, _arg ->
    if (_arg is String) _stmt.bindText(_index + 1, _arg) else _stmt.bindLong(_index + 1, (_arg as Number).toLong())
  }
  return _stmt
}

/** Runs one writing statement in a transaction. */
internal fun execute(db: RoomDatabase, sql: String, vararg args: Any): Unit = performBlocking(db, false, true) { _connection ->
  prepare(_connection, sql, args).use { it.step() }
  Unit
}
