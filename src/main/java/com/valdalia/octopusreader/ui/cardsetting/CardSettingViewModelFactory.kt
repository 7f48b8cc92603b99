/*
 * Builds a CardSettingViewModel around the given IdmNameMappingDao for a ViewModelProvider.
 */
package com.valdalia.octopusreader.ui.cardsetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao

class CardSettingViewModelFactory(
    private val idmNameMappingDao: IdmNameMappingDao
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that CardSettingViewModel can be assigned to, ViewModel itself
        // included, gets one; other classes throw.
        if (modelClass.isAssignableFrom(CardSettingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CardSettingViewModel(idmNameMappingDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
