/*
 * Declares a ViewModel that receives an IdmNameMappingDao through its constructor and holds it
 * privately.
 */
package com.valdalia.octopusreader.ui.cardsetting

import androidx.lifecycle.ViewModel
import com.valdalia.octopusreader.orm.dao.IdmNameMappingDao

class CardSettingViewModel(private val idmNameMappingDao: IdmNameMappingDao) : ViewModel() {

}
