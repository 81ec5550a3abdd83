/*
 * Toggles the splash screen's bottom sheet from a Play Services availability flag: hidden when
 * available, expanded and held open when not.
 */
package app.splash

import android.util.Log
import com.miravio.darukhane.ui.screen.splashscreen.SplashScreenFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PlayServicesObserver(private val fragment: SplashScreenFragment) : (Boolean) -> Unit {

    override fun invoke(isAvailable: Boolean) {
        Log.d(fragment.TAG, "getPlayServicesLiveData -> isAvailable = $isAvailable")

        if (isAvailable) {
            // Hideable is set first, because BottomSheetBehavior will not move a sheet that is not
            // hideable to STATE_HIDDEN.
            fragment.mSheetBehavior.isHideable = true
            fragment.mSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            fragment.mSheetBehavior.isHideable = false
            fragment.mSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
