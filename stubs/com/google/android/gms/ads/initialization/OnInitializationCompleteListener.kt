// Stand-in for the ad service's SDK: the listener that MobileAds.initialize takes; never called.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}
