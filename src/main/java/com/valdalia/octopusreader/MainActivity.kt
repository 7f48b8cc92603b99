/*
 * Hosts the app's bottom-navigation screens and reads NFC-F (FeliCa) cards tapped while it is in
 * the foreground. onCreate warns when NFC is missing or off, builds the shared MainViewModel from
 * the application's DAOs, wires up navigation and loads a banner ad. onResume and onPause turn
 * foreground dispatch on and off, so tag intents arrive through onNewIntent. onNewIntent runs
 * readCardData in the lifecycle scope. readCardData registers the card's IDm if it is new, reads
 * its blocks on the IO dispatcher and pushes the result into the view model, after which the
 * caller saves a balance record when the card's mapping has autoSave set to 1.
 */
package com.valdalia.octopusreader

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.NfcF
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdalia.octopusreader.databinding.ActivityMainBinding
import com.valdalia.octopusreader.model.CardData
import com.valdalia.octopusreader.orm.BalanceRecordDatabase
import com.valdalia.octopusreader.orm.entity.IdmNameMapping

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

import net.kazzz.felica.FeliCaTag
import net.kazzz.felica.lib.FeliCaLib

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    private lateinit var activityMainViewBinding: ActivityMainBinding
    private lateinit var mAdView: AdView
    /**
     * Stays null on devices without NFC; the lifecycle methods query the adapter again instead of
     * reading this field.
     */
    private var nfcAdapter: NfcAdapter? = null
    val TAG = "MainActivity"
    /**
     * Assigned in onCreate, which runs before onResume enables tag dispatch, so onNewIntent and
     * readCardData always see it initialised.
     */
    lateinit var mainViewModel: MainViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = NfcAdapter.getDefaultAdapter(this)
        nfcAdapter = adapter
        // With no adapter the dialog only informs the user: the activity stays open, and onResume
        // and onPause skip dispatch.
        if (adapter == null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.app_name))
            builder.setMessage(getString(R.string.nfcIsRequired))
            builder.setPositiveButton(getString(R.string.ok_text)) { dialog, which -> }
            builder.show()
        } else {
            // Pressing OK opens the system NFC settings and finishes this activity, so the user
            // comes back to a fresh start after enabling NFC.
            if (!adapter.isEnabled) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.app_name))
                builder.setMessage(getString(R.string.nfcNotEnabled))
                builder.setPositiveButton(getString(R.string.ok_text)) { dialog, which ->
                    startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                    finish()
                }
                builder.show()
            }
        }

        // The factory supplies both DAOs, and ViewModelProvider hands back the same instance
        // across configuration changes.
        mainViewModel = ViewModelProvider(
            this,
            MainViewModelFactory(
                (application as MyApplication).database.idmNameMappingDao,
                (application as MyApplication).database.balanceRecordDao
            )
        ).get(MainViewModel::class.java)

        activityMainViewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activityMainViewBinding.root)

        val navView: BottomNavigationView = activityMainViewBinding.navView

        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // The three tab destinations count as top level, so none of them shows an Up arrow; the
        // fallback returns false, so a failed navigate-up is reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_home, R.id.navigation_balancehistory, R.id.navigation_cardsetting
            )
        ).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(this)

        // The empty listener means ads are requested right away, without waiting for
        // initialisation to finish.
        MobileAds.initialize(this, OnInitializationCompleteListener { })
        mAdView = activityMainViewBinding.adView
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

    override fun onResume() {
        super.onResume()
        if (NfcAdapter.getDefaultAdapter(this) != null) {
            // SINGLE_TOP sends the tag intent to onNewIntent of this running instance instead of
            // stacking a new activity.
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
            val intentFilter = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
            intentFilter[0].addDataType("*/*")
            val techList =
                arrayOf(arrayOf(NfcF::class.java.name))
            // Foreground dispatch gives this activity first claim on tags only while it is
            // resumed, and it must be turned off again in onPause.
            NfcAdapter.getDefaultAdapter(this).enableForegroundDispatch(
                this, pendingIntent, intentFilter, techList
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (NfcAdapter.getDefaultAdapter(this) != null) {
            NfcAdapter.getDefaultAdapter(this).disableForegroundDispatch(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag = intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG)
            if (tag != null) {
                try {
                    FeliCaLib.IDm(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID))
                    // lifecycleScope cancels the read if the activity is destroyed mid-read.
                    lifecycleScope.launch {
                        // A failed read leaves nothing to save.
                        if (!readCardData(tag)) return@launch
                        // readCardData posts its values to the main thread and may return before
                        // they apply; yielding lets them apply before they are read below.
                        yield()
                        // The value 1 turns saving on; this is the mapping readCardData just
                        // posted, which includes the default for a newly registered card.
                        val autoSave = mainViewModel.idmMapping.value?.autoSave
                        Log.d(TAG, autoSave.toString())
                        if (autoSave == 1) {
                            mainViewModel.insertCardDataToBalanceRecord(true, "")
                            Toast.makeText(this@MainActivity,
                                R.string.balancedRecordIsSaved,
                                Toast.LENGTH_LONG)
                                .show()
                        }
                    }

                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

    }

    /**
     * Runs on the IO dispatcher. It registers unknown IDms, then reads blocks from address 0
     * upward and keeps only the last block that was read successfully. Returns whether a reading
     * was passed on to the view model.
     */
    private suspend fun readCardData(tag: Parcelable): Boolean = withContext(Dispatchers.IO) {
        var cardData = CardData()
        val sb = StringBuilder()
        try {
            val feliCaTag = FeliCaTag(tag)
            // A null IDm means the card did not answer the polling, and the method falls through
            // to false.
            val idm = feliCaTag.pollingAndGetIDm(0x8008)
            if (idm != null) {
                // Database calls are made here because this block runs on the IO dispatcher, off
                // the main thread.
                var idmNameMapping = BalanceRecordDatabase.getDatabase().idmNameMappingDao.loadIdmNameMapping(idm.idmString)
                if (idmNameMapping != null) {
                    Log.d(TAG, "Old Card Detected")
                } else {
                    // A first-seen card gets a default mapping with autoSave 1, so its very first
                    // tap already saves a balance record.
                    BalanceRecordDatabase.getDatabase().idmNameMappingDao.insert(
                        IdmNameMapping(
                        0,
                        idm = idm.idmString,
                        cardName = getString(R.string.myCard),
                        deposit = 500,
                        autoSave = 1,
                        autoSaveComment = getString(R.string.autoSaveDefaultComment)
                    ))
                    // Reloaded after the insert so the view model receives the row as it was
                    // stored.
                    idmNameMapping = BalanceRecordDatabase.getDatabase().idmNameMappingDao.loadIdmNameMapping(idm.idmString)
                    Log.d(TAG, "New Card Detected")
                }

                val serviceCode = FeliCaLib.ServiceCode(0x0117)
                // toByte wraps past 127, so address 128 is sent as -128.
                var addr = 0
                var blockData = feliCaTag.readWithoutEncryption(serviceCode, addr.toByte())
                // The loop stops at the first null result or nonzero status flag 1.
                while (blockData != null && blockData.statusFlag1 == 0) {
                    blockData.blockData.run {
                        val rawBalanceBuffer = ByteBuffer.allocate(4)
                        // Bytes 0 to 3 are read as a signed big-endian int, so 00 00 01 F4 gives
                        // 500.
                        rawBalanceBuffer.order(ByteOrder.BIG_ENDIAN)
                        rawBalanceBuffer.put(this[0])
                        rawBalanceBuffer.put(this[1])
                        rawBalanceBuffer.put(this[2])
                        rawBalanceBuffer.put(this[3])
                        val rawBalance = rawBalanceBuffer.getInt(0)

                        // The two leading zero bytes make bytes 14 and 15 an unsigned 16-bit
                        // value, so FF 10 gives 65296 instead of a negative number.
                        val executionIdBuffer = ByteBuffer.allocate(4)
                        executionIdBuffer.put(0)
                        executionIdBuffer.put(0)
                        executionIdBuffer.put(this[14])
                        executionIdBuffer.put(this[15])
                        val executionId = executionIdBuffer.getInt(0)

                        cardData =
                            CardData(idm.idmString, executionId, rawBalance)
                    }

                    addr++
                    blockData = feliCaTag.readWithoutEncryption(serviceCode, addr.toByte())
                }
                // cardData is reassigned, with the polled IDm, only inside the loop; if no block
                // was read it keeps the default from CardData().
                if (cardData.idm != "") {
                    mainViewModel.updateOperatingIdm(idm.idmString)
                    mainViewModel.updateCardData(cardData)
                    mainViewModel.updateIdmNameMapping(idmNameMapping)
                    return@withContext true
                }
            }
        } catch (exception: Exception) {
            Log.d(TAG, sb.toString())
            exception.printStackTrace()
        }
        // Reached when there is no IDm, no readable block or any exception.
        false
    }
}
