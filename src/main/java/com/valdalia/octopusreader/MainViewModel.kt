/*
 * Backs the main screen with card-reading state held in LiveData, and runs database work for
 * card-name mappings and balance records on the IO dispatcher inside viewModelScope. Callers post
 * a card's data, its mapping and the IDm being operated on, and later calls read those current
 * values back. So insertCardDataToBalanceRecord needs both cardData and idmMapping set first, and
 * the removal methods need operatingIdm. Every setter uses postValue so the IO coroutines can
 * publish results. The value changes only once the main thread handles the post, so a read right
 * after an update may still see the old value.
 */
package com.valdalia.octopusreader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdalia.octopusreader.model.CardData
import com.valdalia.octopusreader.orm.dao.BalanceRecordDao
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao
import com.valdalia.octopusreader.orm.entity.BalanceRecord
import com.valdalia.octopusreader.orm.entity.IdmNameMapping
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(private val idmNameMappingDao: IdmNameMappingDao, private val balanceRecordDao: BalanceRecordDao) :
    ViewModel() {
    private val TAG = MainViewModel::class.java.simpleName
    private val _cardData = MutableLiveData<CardData>()
    private val _idmNameMapping = MutableLiveData<IdmNameMapping?>()
    private val _operatingIdm = MutableLiveData<String>()
    /**
     * Read-only views, so only this class can change the values.
     */
    val cardData: LiveData<CardData> get() { return _cardData }
    val idmMapping: LiveData<IdmNameMapping?> get() { return _idmNameMapping}
    val operatingIdm: LiveData<String> get() { return _operatingIdm }

    fun updateCardData(cardData: CardData?) {
        _cardData.postValue(cardData)
    }

    fun updateIdmNameMapping(idmNameMapping: IdmNameMapping?) {
        _idmNameMapping.postValue(idmNameMapping)
    }

    /**
     * A null IDm clears the mapping without a query. Otherwise the DAO result, which may be null,
     * is posted.
     */
    fun updateIdmNameMappingByIdm(idm: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (idm != null)
                    updateIdmNameMapping(idmNameMappingDao.loadIdmNameMapping(idm))
                else
                    updateIdmNameMapping(null)
            }
        }
    }

    fun updateOperatingIdm(operatingIdm: String?) {
        _operatingIdm.postValue(operatingIdm)
    }

    fun getBalanceRecordListByIdm(idm: String?, callback: (List<BalanceRecord>?) -> Unit) {
        var balanceRecordList = emptyList<BalanceRecord>()
        // The callback gets null for a null IDm but a list for a given one. It runs after the IO
        // block returns, back on viewModelScope's main-thread dispatcher. The Deferred from async
        // is not kept, so callers get the result only through the callback.
        viewModelScope.async {
            if (idm != null) {
                withContext(Dispatchers.IO) {
                    balanceRecordList = balanceRecordDao.loadAllBalanceRecordListByIdm(idm)
                }
                callback(balanceRecordList)
            }
            else
                callback(null)
        }
    }

    fun updateIdmNameMappingByFields(cardName: String, deposit: Int, autoSave: Int, autoSaveComment: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Does nothing unless a loaded mapping has an id. After the update it reloads the
                // row by IDm and posts it, so observers see what the database now holds. A null
                // reload leaves the old value in place.
                _idmNameMapping.value?.id?.let {
                    idmNameMappingDao.updateIdmNameMappingByFields(it, cardName, deposit, autoSave, autoSaveComment)
                    idmNameMappingDao.loadIdmNameMapping(_idmNameMapping.value?.idm!!)?.let { it1 ->
                        updateIdmNameMapping(it1)
                    }
                }
            }
        }
    }

    /**
     * Saves the current card reading as a balance record for its IDm, storing rawBalance minus the
     * mapping's deposit. A reading whose executionId already has a saved record updates that
     * record instead of adding one. Throws inside the coroutine if no mapping is loaded.
     */
    fun insertCardDataToBalanceRecord(isAutosave: Boolean = false, saveComment: String = "") {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _cardData.value?.let {
                    it.idm.let { idm ->
                        val balanceRecordList = balanceRecordDao.loadLatestTwoBalanceRecordsByIdm(idm)
                        // id of the record already saved for the current execution ID, -1 if none
                        var balanceId = -1
                        // Scans at most two records in the order the DAO returns them. The first
                        // record with another execId becomes the baseline for the diffs. Any record
                        // before it with the current execId is the one to update.
                        val latestRecord: BalanceRecord? = run {
                            if (balanceRecordList.isNotEmpty()) {
                                balanceRecordList.forEach { record ->
                                    // return on the first record that has different execute ID against
                                    if (record.execId != _cardData.value?.executionId!!) {
                                        return@run record
                                    }
                                    // Reached only when the record shares the current execId,
                                    // meaning this reading was already saved. For example, records
                                    // with execId 42 then 40 and a current execId of 42 set
                                    // balanceId to the first record and make the second one the
                                    // baseline.
                                    balanceId = record.id
                                }
                                null
                            } else {
                                null
                            }
                        }
                        // The -1 fallbacks never reach storage, because with no baseline both
                        // diffs below are forced to 0.
                        val prevBalance = latestRecord?.balance?:-1
                        val prevExecId = latestRecord?.execId?:-1
                        val execId = _cardData.value?.executionId!!
                        val balance = _cardData.value?.rawBalance!!
                        val deposit = _idmNameMapping.value?.deposit!!
                        // Diffs compare net balances. A raw 1500 with deposit 500 stores 1000, and
                        // a baseline of 1200 gives -200. An execId of 42 against a baseline of 40
                        // gives 2.
                        val balanceDiff = if (latestRecord == null) 0 else (balance - deposit) - prevBalance
                        val date = _cardData.value?.checkingDate!!
                        val autosaveComment: String = _idmNameMapping.value?.autoSaveComment!!
                        val execIdDiff = if (latestRecord == null) 0 else (execId - prevExecId)
                        val comment = if (isAutosave) autosaveComment else saveComment
                        // The update branch rewrites date, balance, balance diff and comment, but
                        // keeps the stored execId and execId diff.
                        if (balanceId == -1) {
                            val newRecord = BalanceRecord(
                                0,
                                idm,
                                balance - deposit,
                                date,
                                comment,
                                execId,
                                balanceDiff,
                                execIdDiff
                            )
                            // not existed record, insert
                            balanceRecordDao.insert(newRecord)
                        } else {
                            // update existed record
                            balanceRecordDao.updateBalanceRecordByFields(
                                balanceId,
                                date,
                                balance - deposit,
                                balanceDiff,
                                comment
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the operating IDm, not the scanned card's IDm, and does nothing while it is null.
     */
    fun removeAllBalanceRecordsByOperatingIdm() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _operatingIdm.value?.let { idm ->
                    balanceRecordDao.removeAllBalanceRecordsByIdm(idm)
                }
            }
        }
    }

    fun removeCardAndAllBalanceRecordsByOperatingIdm() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _operatingIdm.value?.let { idm ->
                    balanceRecordDao.removeAllBalanceRecordsByIdm(idm)
                    // Runs after the balance records are deleted, and only when an operating IDm
                    // is set.
                    idmNameMappingDao.removeIdmNameMappingByIdm(idm)
                }
            }
        }
    }
}
