// Stand-in for Play services' GoogleApiAvailability: Play services counts as present when the
// package com.google.android.gms is installed and enabled on the device.
package com.google.android.gms.common

import android.content.Context
import android.content.pm.PackageManager

class GoogleApiAvailability private constructor() {

    fun isGooglePlayServicesAvailable(context: Context): Int = try {
        val info = context.packageManager.getApplicationInfo(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE, 0)
        // No version check is made, so this stub never returns SERVICE_VERSION_UPDATE_REQUIRED as
        // Play services can.
        if (info.enabled) ConnectionResult.SUCCESS else ConnectionResult.SERVICE_DISABLED
    } catch (e: PackageManager.NameNotFoundException) {
        ConnectionResult.SERVICE_MISSING
    }

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
