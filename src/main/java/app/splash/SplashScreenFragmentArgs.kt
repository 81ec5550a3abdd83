package app.splash

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the splash screen, holding one optional hash string. fromBundle rebuilds
 * them from the Bundle that navigation passes, read under the key "hash". A Bundle without that
 * key gives the same null as the default.
 */
data class SplashScreenFragmentArgs(val hash: String? = null) : NavArgs {

    override fun toString(): String {
        return "SplashScreenFragmentArgs(hash=$hash)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashScreenFragmentArgs {
            // This is set before reading so the bundle unparcels its contents with this class's
            // loader.
            bundle.classLoader = SplashScreenFragmentArgs::class.java.classLoader

            // A missing key and a stored null both give a null hash.
            val hash: String? = if (bundle.containsKey("hash")) {
                // Bundle.getString also returns null when the stored value is not a String.
                bundle.getString("hash")
            } else {
                null
            }

            return SplashScreenFragmentArgs(hash)
        }
    }
}
