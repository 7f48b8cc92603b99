/*
 * Builds MainViewModel with its two DAOs, because its constructor takes arguments that
 * ViewModelProvider's default factory cannot supply.
 */
package com.valdalia.octopusreader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valdalia.octopusreader.orm.dao.BalanceRecordDao
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao

class MainViewModelFactory(
    private val idmNameMappingDao: IdmNameMappingDao,
    private val balanceRecordDao: BalanceRecordDao,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts MainViewModel or any supertype of it being requested; this test is the only
        // check behind the unchecked cast.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MainViewModel(idmNameMappingDao, balanceRecordDao) as T
        }
        // Any other ViewModel class requested from this factory fails at once.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
