/*
 * Shows the preference screen from an XML resource. When the fragment is destroyed, it enables or
 * disables StarterActivity as an app component according to the saved auto-start setting.
 */
package com.valdalia.octopusreader

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.preference.PreferenceFragmentCompat

class PreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference, rootKey)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A missing key defaults to true. A null preference store yields null, which falls into
        // the disable branch below.
        val autoStartApp = preferenceManager.sharedPreferences?.getBoolean(getString(R.string.sharedPreference_autoStartApp), true)
        Log.d("findPreference", autoStartApp.toString())
        if (autoStartApp == true){
            // DONT_KILL_APP keeps the app process running while the component state changes.
            requireActivity().packageManager.setComponentEnabledSetting(ComponentName(requireActivity(), StarterActivity::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP)
        }else{
            requireActivity().packageManager.setComponentEnabledSetting(ComponentName(requireActivity(), StarterActivity::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP)
        }
    }

}
