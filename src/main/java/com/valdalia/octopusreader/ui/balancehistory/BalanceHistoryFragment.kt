/*
 * Shows the balance history of the card that the shared activity-level MainViewModel marks as
 * operating, and lets the user switch cards or export that card's records. The activity-scoped
 * model holds the operating IDM and its name mapping, and this fragment observes both. The
 * fragment-scoped BalanceHistoryViewModel supplies flows of records and card mappings that feed
 * the list and the spinner. Choosing a card in the spinner writes to the shared model, and its
 * observers then reload the list and the header text. The menu items read the same operating IDM
 * to delete records, build email text or write a CSV file.
 */
package com.valdalia.octopusreader.ui.balancehistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.octopusreader.MainViewModel
import com.valdalia.octopusreader.MainViewModelFactory
import com.valdalia.octopusreader.MyApplication
import com.valdalia.octopusreader.R
import com.valdalia.octopusreader.databinding.FragmentBalancehistoryBinding
import com.valdalia.octopusreader.orm.entity.IdmNameMapping
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BalanceHistoryFragment : Fragment() {

	private val TAG = BalanceHistoryFragment::class.java.simpleName

	private var _binding: FragmentBalancehistoryBinding? = null

	// This property is only valid between onCreateView and
	// onDestroyView.
	private val binding get() = _binding!!

	/* Getting a reference to the shared viewModel */
	private val mainViewModel: MainViewModel by activityViewModels {
		// Both factories get their DAOs from the application's database, so the host activity's
		// application must be a MyApplication.
		MainViewModelFactory(
			(activity?.application as MyApplication).database.idmNameMappingDao,
			(activity?.application as MyApplication).database.balanceRecordDao
		)
	}

	/**
	 * Scoped to this fragment, unlike mainViewModel, which other screens of the same activity
	 * share.
	 */
	private val viewModel: BalanceHistoryViewModel by viewModels {
		BalanceHistoryViewModelFactory(
			(activity?.application as MyApplication).database.idmNameMappingDao,
			(activity?.application as MyApplication).database.balanceRecordDao
		)
	}

	/**
	 * Reassigned on every emission of the mapping list in onCreateView.
	 */
	lateinit var arrayAdapter: MyArrayAdapter

	// Collects the operating card's records; replaced when the operating card changes.
	private var balanceRecordsJob: Job? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The binding is created here and cleared in onDestroyView, which is the only span in
		// which the binding getter is valid.
		_binding = FragmentBalancehistoryBinding.inflate(inflater, container, false)
		val root: View = binding.root

		// Setup balance list
		val balanceListRecyclerView = binding.balanceList
		balanceListRecyclerView.layoutManager = LinearLayoutManager(this@BalanceHistoryFragment.requireContext())
		val balanceListAdapter = BalanceHistoryListAdapter {}

		// reload the balance list whenever the operating card changes
		mainViewModel.operatingIdm.observe(viewLifecycleOwner) { idm ->
			if (idm != null) {
				// The earlier collection is cancelled first, so records of a card picked before
				// cannot keep replacing the list after a switch.
				balanceRecordsJob?.cancel()
				balanceRecordsJob = lifecycle.coroutineScope.launch {
					viewModel.allBalanceRecords(idm)
						.collect { value -> balanceListAdapter.submitList(value) }
				}
			}
		}

		// display the currently looking at card name
		mainViewModel.idmMapping.observe(viewLifecycleOwner) { v ->
			v?.let {
				// This fills in both header texts whenever the shared mapping changes, including
				// changes made outside this fragment.
				binding.textViewCardName.text = it.cardName
				binding.textViewCurrentlyLook.text =
					String.format("%s #%d", context?.getString(R.string.currentlyLookAtCard), it.id)
			}
		}

		// set up the balance list
		balanceListRecyclerView.adapter = balanceListAdapter

		// Set up the card list & select button
		binding.buttonSelect.setOnClickListener {
			// With an empty spinner, no item is selected and the button does nothing.
			if (binding.spinnerCardList.selectedItem != null) {
				val selectCard = binding.spinnerCardList.selectedItem as IdmNameMapping
				mainViewModel.updateCardData(null)
				// Setting the operating IDM fires the observer above, which restarts record
				// collection for the chosen card.
				mainViewModel.updateOperatingIdm(selectCard.idm)
				mainViewModel.updateIdmNameMappingByIdm(selectCard.idm)
				// The header is written at once from the spinner item rather than waiting for the
				// mapping update to arrive.
				binding.textViewCardName.text = selectCard.cardName
				binding.textViewCurrentlyLook.text =
					String.format(
						"%s #%d", context?.getString(R.string.currentlyLookAtCard), selectCard.id
					)
			}
		}
		// Tied to the view lifecycle, so collection stops when the view is destroyed and never
		// touches a cleared binding.
		viewLifecycleOwner.lifecycleScope.launch {
			// Each new emission of the mapping list replaces the spinner adapter, so the card list
			// always shows the latest mappings while the view exists.
			viewModel.allIdmNameMappings().collect { idmNameMappingList ->
				arrayAdapter =
					MyArrayAdapter(
						requireContext(),
						android.R.layout.simple_list_item_1,
						idmNameMappingList
					)
				binding.spinnerCardList.adapter = arrayAdapter
			}

		}

		/* Make it as true to enable onCreateOptionsMenu() */
		setHasOptionsMenu(true)

		return root
	}

	/**
	 * Called only because setHasOptionsMenu(true) is set in onCreateView.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.balancehistory_menu, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}

	/* Main menu listener */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Every menu item needs an operating card, so the event is consumed here with a prompt
		// whenever none is set.
		if (mainViewModel.operatingIdm.value == null) {
			showInfoDialog(context?.getString(R.string.pleasePlaceOrSelectCard))
			return true
		}

		when (item.itemId) {
			R.id.menuitem_removeAllHistory -> {

				activity?.let {
					// Records are removed only after the user confirms, and Cancel just closes the
					// dialog.
					AlertDialog.Builder(it)
						.setTitle(R.string.app_name)
						.setMessage(R.string.confirmRemoveAllBalanceRecords)
						.setCancelable(false)
						.setPositiveButton(
							android.R.string.yes
						) { dialog, whichButton ->
							// remove all records related to the current operating IDM
							mainViewModel.removeAllBalanceRecordsByOperatingIdm()
						}
						.setNegativeButton(
							android.R.string.cancel
						) { dialog, whichButton ->
						}
						.setIcon(android.R.drawable.ic_dialog_alert)
						.show()
				}
				return true
			}
			R.id.menuitem_exportRecords -> {
				// Export runs in a coroutine so that the IO switch inside generateCSV does not
				// block the menu callback.
				lifecycle.coroutineScope.launch {
					generateExportingEmail()
				}
				return true
			}
			R.id.menuitem_exportRecordsCSV -> {
				lifecycle.coroutineScope.launch {
					generateCSV()
				}
				return true
			}
		}

		return super.onOptionsItemSelected(item)
	}


	suspend fun generateCSV() {
		// The record query and file writing run on the IO dispatcher.
		withContext(Dispatchers.IO) {
			mainViewModel.getBalanceRecordListByIdm(mainViewModel.operatingIdm.value) {
				// A null list from the model ends the export with no file and no message.
				if (it != null) {
					val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
					val textContent = StringBuffer()

					// Six header columns, matching the six fields of each record row below.
					val csvHeader = context?.getString(R.string.csv_header_id) +
							"," +
							context?.getString(R.string.csv_header_balance) +
							"," +
							context?.getString(R.string.csv_header_diff_balance) +
							"," +
							context?.getString(R.string.csv_header_diff_execid) +
							"," +
							context?.getString(R.string.csv_header_checkingdate) +
							"," +
							context?.getString(R.string.csv_header_comment)
					textContent.append(csvHeader)
						.append('\n')
					// Rows are numbered down from the list size, so with 3 records the rows read
					// 3, 2, 1 in list order.
					var idx = it.size
					it.forEach { balanceRecord ->
						val date = Date(balanceRecord.checkingDate)

						// Balances are stored in tenths, so dividing by 10.0 gives the printed
						// amount; e.g. 1235 becomes 123.5.
						// Commas and newlines are stripped from the comment so it stays inside one
						// CSV field and one row.
						// Locale.ENGLISH keeps the decimal point a dot, so no amount splits a field.
						val recordContent = String.format(
							Locale.ENGLISH,
							"%d,%4.1f,%.1f,%d,%s,%s",
							idx,
							balanceRecord.balance.toDouble() / 10.0,
							balanceRecord.balanceDiff.toDouble() / 10.0,
							balanceRecord.execIdDiff,
							dateFormatter.format(date),
							balanceRecord.comment.replace(",", "").replace("\n", "")
						)
						textContent.append(recordContent).append('\n')
						idx--
					}

					val cardName = mainViewModel.idmMapping.value?.cardName
					val date = Date()
					// Inserting at index 0 puts a title line and a blank line above the header
					// row.
					textContent.insert(0, cardName + " - " + dateFormatter.format(date) + "\n\n")

					try {
						val exportFolder = context?.getExternalFilesDir(null)
						val fileNameTimeFormatter =
							SimpleDateFormat("yyyy-MM-dd HH_mm_ss", Locale.ENGLISH)
						// The name is the card name, an underscore, the current time in the
						// pattern above and a .csv suffix; underscores stand in for colons in the
						// time.
						val fileName =
							cardName.plus("_").plus(fileNameTimeFormatter.format(date))
								.plus(".csv")
						val contentFile = File(exportFolder, fileName)

						val fw = FileWriter(contentFile)
						val pw = PrintWriter(fw)
						// println adds a final line break after the last row.
						pw.println(textContent.toString())
						pw.close()

						showInfoDialog(
							context?.getString(R.string.fileCreatedAt) + contentFile.absolutePath
						)
					} catch (e: IOException) {
						// A write failure is reported as a toast, with no dialog.
						Toast.makeText(
							activity,
							R.string.noAbleToAccessDisk,
							Toast.LENGTH_LONG
						).show()
						e.printStackTrace()
					}
				}

			}
		}
	}

	suspend fun generateExportingEmail() {
		withContext(Dispatchers.IO) {
			mainViewModel.getBalanceRecordListByIdm(mainViewModel.operatingIdm.value) {
				if (it != null) {
					// No locale is given, so the date format follows the device default.
					val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
					val textContent = StringBuffer()
					textContent.append(context?.getString(R.string.email_content_header))
						.append('\n')
					var idx = it.size
					it.forEach { balanceRecord ->
						val date = Date(balanceRecord.checkingDate)

						// Unlike the CSV row, this format uses the default locale and keeps the
						// comment unchanged; a balance of 1235 prints as "$123.5".
						val recordContent = String.format(
							"#%d $%4.1f $%.1f %d %s %s",
							idx,
							balanceRecord.balance.toDouble() / 10.0,
							balanceRecord.balanceDiff.toDouble() / 10.0,
							balanceRecord.execIdDiff,
							dateFormatter.format(date),
							balanceRecord.comment
						)
						textContent.append(recordContent)
							.append('\n')
						idx--
					}

					// The footer is a blank line followed by the total label and the record count.
					val footer = String.format(
						"\n%s %d",
						context?.getString(R.string.total),
						it.size
					)
					textContent.append(footer).append('\n')

					val cardName = mainViewModel.idmMapping.value?.cardName
					val date = Date()
					// As in the CSV, the card name and export time head the text.
					textContent.insert(0, cardName + " - " + dateFormatter.format(date) + "\n\n")

					val email = Intent(Intent.ACTION_SEND)
					email.putExtra(Intent.EXTRA_TEXT, textContent.toString())
					email.putExtra(
						Intent.EXTRA_SUBJECT,
						context?.getString(R.string.exportRecords) + " - " + cardName +
								" ( " + dateFormatter.format(date) + " )"
					)
					// The rfc822 MIME type steers the chooser toward mail apps.
					email.type = "message/rfc822"
					val chooser = Intent.createChooser(email, context?.getString(R.string.exportRecords))
					// The chooser is started as a new task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					startActivity(chooser)
				}
			}
		}
	}



	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the reference to the destroyed view; any binding access after this throws.
		_binding = null
	}

	// Helper functions
	private fun showInfoDialog(content: String?) {
		// Needs an attached activity, since requireActivity throws otherwise; a null message is
		// shown as empty text, and the only button just closes the dialog.
		AlertDialog.Builder(requireActivity())
			.setTitle(R.string.app_name)
			.setMessage(content ?: "")
			.setCancelable(false)
			.setPositiveButton(
				android.R.string.yes
			) { dialog, whichButton ->
			}
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show()
	}

}
