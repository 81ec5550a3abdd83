package app.map.viewmodel.callbacks

import android.util.Log
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.gms.tasks.OnSuccessListener

class LocationSettingsSuccessListener<TResult: Any?>(private val fragment: MapFragment) : OnSuccessListener<TResult> {

    override fun onSuccess(response: TResult?) {
        // All location settings are satisfied.
        Log.d(fragment.TAG, "All location settings are satisfied.")
        // GPS counts as on here and off after the failure listener. The response is not read.
        fragment.viewModel.setGpsOn(true)

    }
}
