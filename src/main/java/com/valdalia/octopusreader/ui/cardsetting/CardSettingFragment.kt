/*
 * Shows and edits the settings of the card currently selected in the activity-wide MainViewModel:
 * its idm, name, deposit, auto-save flag and auto-save comment. The view observes
 * mainViewModel.idmMapping and fills and enables the form when a mapping exists, or disables it
 * and resets default values when it is null. Save writes the form fields back through the shared
 * view model. Remove asks for confirmation, deletes the card and all its balance records, then
 * clears the shared card data, mapping and operating idm. The binding is usable only between
 * onCreateView and onDestroyView.
 */
package com.valdalia.octopusreader.ui.cardsetting

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdalia.octopusreader.MainViewModel
import com.valdalia.octopusreader.MainViewModelFactory
import com.valdalia.octopusreader.MyApplication
import com.valdalia.octopusreader.R
import com.valdalia.octopusreader.databinding.FragmentCardsettingBinding
import kotlinx.coroutines.launch

class CardSettingFragment : Fragment() {

    /**
     * Holds the binding only while the view exists; the binding getter throws if it is read before
     * onCreateView or after onDestroyView.
     */
    private var _binding: FragmentCardsettingBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the selected card and its mapping are shared with the other
     * fragments of that activity; the factory is built from the application's database DAOs.
     */
    private val mainViewModel: MainViewModel by activityViewModels {
        val idmNameMappingDao = (activity?.application as MyApplication).database.idmNameMappingDao
        val balanceRecordDao = (activity?.application as MyApplication).database.balanceRecordDao
        MainViewModelFactory(idmNameMappingDao, balanceRecordDao)
    }

    /**
     * Scoped to this fragment alone and built with only the idm-name mapping DAO.
     */
    private val viewModel: CardSettingViewModel by viewModels {
        val idmNameMappingDao = (activity?.application as MyApplication).database.idmNameMappingDao
        CardSettingViewModelFactory(idmNameMappingDao)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCardsettingBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and never reach a
        // cleared binding.
        mainViewModel.idmMapping.observe(viewLifecycleOwner){
            if (it != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // With an id of 3 this shows the currentlyLookAtCard string followed by " #3".
                    binding.textViewId.text = String.format("%s #%d", context?.getString(R.string.currentlyLookAtCard), it.id)
                    binding.textViewIdm.text = it.idm
                    binding.editTextCardname.text = SpannableStringBuilder(it.cardName)
                    // Only a deposit of exactly 350 checks the HKD35 button; any other stored
                    // value, 500 included, checks HKD50.
                    if (it.deposit == 350)
                    {
                        binding.radioButtonHkd35.isChecked = true
                        binding.radioButtonHkd50.isChecked = false
                    }
                    else
                    {
                        binding.radioButtonHkd35.isChecked = false
                        binding.radioButtonHkd50.isChecked = true
                    }
                    // Auto-save is stored as an int, and only 1 turns the switch on.
                    binding.switchAutosave.isChecked = (it.autoSave == 1)
                    binding.editTextComment.text = SpannableStringBuilder(it.autoSaveComment)

                    binding.buttonSave.isEnabled = true
                    binding.buttonRemove.isEnabled = true
                    binding.editTextComment.isEnabled = true
                    binding.editTextCardname.isEnabled = true
                    binding.switchAutosave.isEnabled = true
                    binding.radioButtonHkd35.isEnabled = true
                    binding.radioButtonHkd50.isEnabled = true
                }
            }else
            {
                // With no card selected, every input is disabled and reset to the defaults: an
                // empty name, the default comment, HKD35 and auto-save on.
                binding.buttonSave.isEnabled = false
                binding.buttonRemove.isEnabled = false
                binding.editTextComment.isEnabled = false
                binding.editTextCardname.isEnabled = false
                binding.switchAutosave.isEnabled = false
                binding.radioButtonHkd35.isEnabled = false
                binding.radioButtonHkd50.isEnabled = false

                binding.editTextCardname.text = SpannableStringBuilder()
                binding.editTextComment.text = SpannableStringBuilder(context?.getString(R.string.autoSaveComment))
                binding.radioButtonHkd35.isChecked = true
                binding.radioButtonHkd50.isChecked = false
                binding.switchAutosave.isChecked = true
                binding.textViewIdm.text = context?.getString(R.string.hyphen)
                binding.textViewId.text = context?.getString(R.string.pleasePlaceOrSelectCard)

            }
        }
        binding.buttonSave.setOnClickListener{
            // The form is saved as 350 when HKD35 is checked and 500 otherwise, and auto-save as 1
            // or 0, the same encodings the observer reads back.
            mainViewModel.updateIdmNameMappingByFields(binding.editTextCardname.text.toString(),
                if (binding.radioButtonHkd35.isChecked) 350 else 500,
                if (binding.switchAutosave.isChecked) 1 else 0,
                binding.editTextComment.text.toString())
        }
        binding.buttonRemove.setOnClickListener{
            // When the fragment has no activity, no dialog is shown and nothing is removed.
            activity?.let { it1 ->
                AlertDialog.Builder(it1)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.confirmRemoveCardAndAllBalanceRecords)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes){_: DialogInterface,_: Int->
                        mainViewModel.removeCardAndAllBalanceRecordsByOperatingIdm()
                        // After the removal, the shared card data, mapping and operating idm are
                        // cleared in this order.
                        mainViewModel.updateCardData(null)
                        mainViewModel.updateIdmNameMapping(null)
                        mainViewModel.updateOperatingIdm(null)
                    }
                    .setNegativeButton(android.R.string.cancel) {
                            // Cancel closes the dialog and changes nothing.
                            _: DialogInterface?, _: Int -> }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
            }
        }
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
}
