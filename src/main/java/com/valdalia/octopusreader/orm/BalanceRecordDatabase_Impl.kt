package com.valdalia.octopusreader.orm

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import com.valdalia.octopusreader.orm.dao.BalanceRecordDao
import com.valdalia.octopusreader.orm.dao.BalanceRecordDao_Impl
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao_Impl

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class BalanceRecordDatabase_Impl : BalanceRecordDatabase() {
  private val _balanceRecordDao: Lazy<BalanceRecordDao> = lazy {
    BalanceRecordDao_Impl(this)
  }

  private val _idmNameMappingDao: Lazy<IdmNameMappingDao> = lazy {
    IdmNameMappingDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4, "adc89a35352ad479c1762e1509f4c848", "d182ae231b681956abaf1dadce5059a7") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `IdmNameMapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Idm` TEXT NOT NULL, `CardName` TEXT NOT NULL, `Deposit` INTEGER NOT NULL, `AutoSave` INTEGER NOT NULL, `AutoSaveComment` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BalanceRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Idm` TEXT NOT NULL, `Balance` INTEGER NOT NULL, `CheckingDate` INTEGER NOT NULL, `Comment` TEXT NOT NULL, `ExecId` INTEGER NOT NULL, `BalanceDiff` INTEGER NOT NULL, `ExecIdDiff` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'adc89a35352ad479c1762e1509f4c848')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `IdmNameMapping`")
        connection.execSQL("DROP TABLE IF EXISTS `BalanceRecord`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsIdmNameMapping: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIdmNameMapping.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdmNameMapping.put("Idm", TableInfo.Column("Idm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdmNameMapping.put("CardName", TableInfo.Column("CardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdmNameMapping.put("Deposit", TableInfo.Column("Deposit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdmNameMapping.put("AutoSave", TableInfo.Column("AutoSave", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdmNameMapping.put("AutoSaveComment", TableInfo.Column("AutoSaveComment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIdmNameMapping: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIdmNameMapping: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIdmNameMapping: TableInfo = TableInfo("IdmNameMapping", _columnsIdmNameMapping, _foreignKeysIdmNameMapping, _indicesIdmNameMapping)
        val _existingIdmNameMapping: TableInfo = TableInfo.read(connection, "IdmNameMapping")
        if (!_infoIdmNameMapping.equals(_existingIdmNameMapping)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |IdmNameMapping(com.valdalia.octopusreader.orm.entity.IdmNameMapping).
              | Expected:
              |""".trimMargin() + _infoIdmNameMapping + """
              |
              | Found:
              |""".trimMargin() + _existingIdmNameMapping)
        }
        val _columnsBalanceRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBalanceRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalanceRecord.put("Idm", TableInfo.Column("Idm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalanceRecord.put("Balance", TableInfo.Column("Balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalanceRecord.put("CheckingDate", TableInfo.Column("CheckingDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalanceRecord.put("Comment", TableInfo.Column("Comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalanceRecord.put("ExecId", TableInfo.Column("ExecId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalanceRecord.put("BalanceDiff", TableInfo.Column("BalanceDiff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBalanceRecord.put("ExecIdDiff", TableInfo.Column("ExecIdDiff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBalanceRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBalanceRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBalanceRecord: TableInfo = TableInfo("BalanceRecord", _columnsBalanceRecord, _foreignKeysBalanceRecord, _indicesBalanceRecord)
        val _existingBalanceRecord: TableInfo = TableInfo.read(connection, "BalanceRecord")
        if (!_infoBalanceRecord.equals(_existingBalanceRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BalanceRecord(com.valdalia.octopusreader.orm.entity.BalanceRecord).
              | Expected:
              |""".trimMargin() + _infoBalanceRecord + """
              |
              | Found:
              |""".trimMargin() + _existingBalanceRecord)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "IdmNameMapping", "BalanceRecord")
  }

  public override fun clearAllTables() {
    super.performClear(false, "IdmNameMapping", "BalanceRecord")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BalanceRecordDao::class, BalanceRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IdmNameMappingDao::class, IdmNameMappingDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override val balanceRecordDao: BalanceRecordDao
    get() = _balanceRecordDao.value

  public override val idmNameMappingDao: IdmNameMappingDao
    get() = _idmNameMappingDao.value
}
