/*
 * Lets a ViewModelProvider build BalanceHistoryViewModel with both DAOs supplied from outside.
 */
package com.valdalia.octopusreader.ui.balancehistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdalia.octopusreader.orm.dao.BalanceRecordDao
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao

class BalanceHistoryViewModelFactory(
    private val idmNameMappingDao: IdmNameMappingDao,
    private val balanceRecordDao: BalanceRecordDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the ViewModel class or any supertype of it, and any other requested class throws
        // instead of getting a wrong instance.
        if (modelClass.isAssignableFrom(BalanceHistoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BalanceHistoryViewModel(idmNameMappingDao, balanceRecordDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
