/*
 * Gives the balance history screen access to its two DAOs: the records of one card, keyed by idm,
 * and the list of card name mappings come back as Flows, while a single mapping is read and a
 * mapping is rewritten by direct calls.
 */
package com.valdalia.octopusreader.ui.balancehistory

import androidx.lifecycle.ViewModel
import com.valdalia.octopusreader.orm.dao.BalanceRecordDao
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao
import com.valdalia.octopusreader.orm.entity.BalanceRecord
import com.valdalia.octopusreader.orm.entity.IdmNameMapping
import kotlinx.coroutines.flow.Flow

class BalanceHistoryViewModel(
    private val idmNameMappingDao: IdmNameMappingDao,
    private val balanceRecordDao: BalanceRecordDao
) : ViewModel() {

    fun allBalanceRecords(idm: String): Flow<List<BalanceRecord>> = balanceRecordDao.loadAllBalanceRecordByIdm(idm)

    fun allIdmNameMappings(): Flow<List<IdmNameMapping>> = idmNameMappingDao.loadAllIdmNameMappingFlow()

    /**
     * Not a suspend function, so the lookup runs on whichever thread calls it, and null means no
     * mapping for that idm.
     */
    fun getIdmMapping(idm: String): IdmNameMapping? = idmNameMappingDao.loadIdmNameMapping(idm)

    fun updateIdmMapping(id: Int, idm: String, cardName: String, deposit: Int, autoSave: Int, autoSaveComment: String) {
        // Every field is taken from the arguments, so the whole mapping is replaced, and they are
        // passed by position, so their order must match the IdmNameMapping constructor.
        val entity = IdmNameMapping(
            id,
            idm,
            cardName,
            deposit,
            autoSave,
            autoSaveComment
        )
        idmNameMappingDao.update(entity)
    }
}
