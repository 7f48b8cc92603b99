/*
 * Shows the most recently read card on the home screen and lets the user store it as a balance
 * record. The shared view model's cardData drives the display. Each non-null value starts a
 * coroutine that reads the card's name mapping and latest record on the IO dispatcher, then fills
 * the balance, hint, difference and time views. A null value resets every view to a hyphen and
 * disables saving. The save button opens a comment dialog that passes the text to the view model,
 * and the options menu opens the preference screen, an about dialog or the help screen.
 */
package com.valdalia.octopusreader.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.valdalia.octopusreader.HelpActivity
import com.valdalia.octopusreader.MainViewModel
import com.valdalia.octopusreader.MainViewModelFactory
import com.valdalia.octopusreader.MyApplication
import com.valdalia.octopusreader.PreferenceActivity
import com.valdalia.octopusreader.R
import com.valdalia.octopusreader.databinding.FragmentHomeBinding
import com.valdalia.octopusreader.model.CardData
import com.valdalia.octopusreader.orm.BalanceRecordDatabase

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, where it is nulled so
     * the fragment does not keep the destroyed view hierarchy.
     */
    private var _fragmentHomeViewBinding: FragmentHomeBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read while the backing field is null.
     */
    private val fragmentHomeViewBinding get() = _fragmentHomeViewBinding!!
    /**
     * Scoped to the activity, so fragments of the same activity share one instance and one
     * cardData; the factory, built from the two DAOs of the application's database, is only used
     * when that instance is first created.
     */
    private val mainViewModel: MainViewModel by activityViewModels {
        MainViewModelFactory(
            (activity?.application as MyApplication).database.idmNameMappingDao,
            (activity?.application as MyApplication).database.balanceRecordDao
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _fragmentHomeViewBinding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = fragmentHomeViewBinding.root
        val textViewBalance: TextView = fragmentHomeViewBinding.textBalance
        val cardLabel: TextView = fragmentHomeViewBinding.cardLabel
        val saveRecordBT: Button = fragmentHomeViewBinding.saveRecordBT
        val textViewBalanceOffset: TextView = fragmentHomeViewBinding.textViewBalanceOffset
        val textViewDiff: TextView = fragmentHomeViewBinding.textViewDiff
        val textViewTime: TextView = fragmentHomeViewBinding.textViewTime

        saveRecordBT.setOnClickListener {
            //Create alert dialogue
            var alertDialogRecord: AlertDialog? = null
            // Without an activity the dialog stays null, and every following call is skipped
            // through the safe calls.
            activity?.let { alertDialogRecord = AlertDialog.Builder(it).create() }
            alertDialogRecord?.setTitle(R.string.app_name)
            alertDialogRecord?.setMessage(getString(R.string.comment_text))
            val commentEdit = EditText(activity)
            alertDialogRecord?.setView(commentEdit)
            alertDialogRecord?.setButton(
                DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_text)
            ) { _, _ ->
                val comment = commentEdit.text.toString().trim { it <= ' ' }

                // A blank comment is stored as "-". The toast is shown right after the call
                // returns, without waiting on any result from the view model.
                mainViewModel.insertCardDataToBalanceRecord(false, comment.ifEmpty { "-" })
                Toast.makeText(activity, R.string.balancedRecordIsSaved, Toast.LENGTH_LONG).show()
            }
            // The empty handler means cancelling just dismisses the dialog and saves nothing.
            alertDialogRecord?.setButton(
                DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel_text)
            ) { _, _ ->
            }
            alertDialogRecord?.show()
        }
        // Observing with viewLifecycleOwner ties the subscription to the current view, so it stops
        // when that view is destroyed.
        mainViewModel.cardData.observe(viewLifecycleOwner,
            Observer<CardData?> {
                if (it != null) {

                    // Database reads are switched to Dispatchers.IO, and the view updates run
                    // after each withContext returns.
                    mainViewModel.viewModelScope.launch {

                        // With no name mapping for this idm, a deposit of 500 is assumed and
                        // subtracted from the raw balance, and the hint shows a hyphen.
                        var balanceOffset = -500
                        var cardName: String = ""
                        var balanceHint = R.string.hyphen

                        withContext(Dispatchers.IO) {
                            val idmNameMapping =
                                BalanceRecordDatabase.getDatabase().idmNameMappingDao
                                    .loadIdmNameMapping(it.idm)
                            // A mapping replaces the default offset with its own deposit; only
                            // deposits of exactly 350 or 500 choose a mode hint, and any other
                            // value keeps the hyphen.
                            if (idmNameMapping != null) {
                                balanceOffset = -1 * idmNameMapping.deposit
                                cardName = idmNameMapping.cardName
                                if (idmNameMapping.deposit == 350) {
                                    balanceHint = R.string.usingOldConvenienceMode
                                }
                                if (idmNameMapping.deposit == 500) {
                                    balanceHint = R.string.usingNewConvenienceMode
                                }
                            }
                        }

                        textViewBalanceOffset.text = context?.getString(balanceHint)

                        // The offset sum is divided by 10 for display: rawBalance 1234 with
                        // deposit 500 gives (1234 - 500) / 10.0 = 73.4, shown as "73.4".
                        val balance = ((balanceOffset + it.rawBalance) / 10.0)

                        cardLabel.text = cardName
                        textViewBalance.text = String.format("%.1f", balance)
                        saveRecordBT.isEnabled = true


                        // Get the latest card record
                        var lastRecordDiff: Int = 0
                        var lastRecordDiffCount: Int = 0
                        // Both latest-record queries run in one IO block; the diff values are
                        // copied into the outer variables, and the time list is returned as the
                        // block's result.
                        val lastRecordTime: List<Long>? = withContext(Dispatchers.IO) {
                            val lastRecord =
                                BalanceRecordDatabase.getDatabase().balanceRecordDao
                                    .loadLatestBalanceRecordByIdm(it.idm)

                            val lastRecordTime =
                                BalanceRecordDatabase.getDatabase().balanceRecordDao
                                    .loadLatestBalanceRecordCheckingdateByIdm(it.idm)

                            if (lastRecord != null) {
                                lastRecordDiff = lastRecord.balanceDiff
                                lastRecordDiffCount = lastRecord.execIdDiff
                            }

                            lastRecordTime
                        }

                        // Update view if there is a record
                        if (lastRecordDiffCount == 0) {
                            textViewDiff.text = context?.getString(R.string.noDifference)
                        } else {
                            // Example: balanceDiff -125 and execIdDiff 2 give "HKD -12.5 (2)";
                            // %4.1f pads the amount to at least four characters.
                            textViewDiff.text = "HKD %4.1f (%d)".format(
                                (lastRecordDiff / 10.0),
                                lastRecordDiffCount
                            )
                        }

                        // A null list leaves the time view unchanged. Only a list of exactly two
                        // values is formatted, using its second element as epoch milliseconds in
                        // the device's default time zone; any other size shows noRecord.
                        if (lastRecordTime != null) {
                            if (lastRecordTime.size == 2) {
                                val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                                val date = Date(lastRecordTime[1])
                                textViewTime.text = sdf.format(date)
                            } else {
                                textViewTime.text = context?.getString(R.string.noRecord)
                            }
                        }
                    }

                } else {
                    // With no card every field is reset to a hyphen and saving is disabled, so a
                    // record cannot be stored without card data.
                    textViewBalance.text = context?.getString(R.string.hyphen)
                    cardLabel.text = context?.getString(R.string.hyphen)
                    saveRecordBT.isEnabled = false

                    textViewBalanceOffset.text = context?.getString(R.string.hyphen)
                    textViewDiff.text = context?.getString(R.string.hyphen)
                    textViewTime.text = context?.getString(R.string.hyphen)

                }

            })


        // Set the option menu (for actionbar)
        setHasOptionsMenu(true)

        return root
    }


    /**
     * Adds home_menu's items to the action bar; selections are handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for the three items handled here; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuitem_preference) {
            val preferenceActivity = Intent(activity, PreferenceActivity::class.java)
            startActivity(preferenceActivity)
            return true
        } else if (item.itemId == R.id.menuitem_about) {
            //Show about dialog
            val versionNo = try {
                // The version name is appended to the about dialog's title; if the package lookup
                // throws NameNotFoundException, the stack trace is printed and an empty string is
                // used instead.
                val pInfo =
                    activity?.let {
                        requireActivity().packageManager.getPackageInfo(
                            it.packageName,
                            0
                        )
                    }
                pInfo?.versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }

            // As with the save dialog, the builder is null without an activity and the dialog is
            // then not shown, though the item still counts as handled.
            val alertDialogAbout = activity?.let { AlertDialog.Builder(it) }
            alertDialogAbout?.setTitle(getString(R.string.app_name) + " " + versionNo)
            alertDialogAbout?.setMessage(getString(R.string.aboutcontent_text))
            alertDialogAbout?.setPositiveButton(
                getString(R.string.ok_text)
            ) { _, _ ->
            }
            alertDialogAbout?.show()
            return true
        } else if (item.itemId == R.id.menuitem_help) {
            //Show the help activity
            val helpActivity = Intent(activity, HelpActivity::class.java)
            startActivity(helpActivity)
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after the view is gone; the accessor must not be used past this
        // point.
        _fragmentHomeViewBinding = null
    }
}
