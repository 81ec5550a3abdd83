/*
 * Reacts to a hash from the map fragment by logging it and requesting that hash's directory in the
 * view model's scope.
 */
package app.map.viewmodel.callbacks

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import kotlinx.coroutines.launch

/**
 * requests the directory for a hash received by the map fragment
 **/
class HashHandler(val mapFragment: MapFragment) : Function1<String, Unit> {
    override operator fun invoke(hash: String) {
        Log.d(mapFragment.TAG, "hash -> $hash")
        val viewModel = mapFragment.viewModel
        val directoryInteractor = viewModel.directoryGetInteractor
        // A listener is attached only while the interactor holds no call; otherwise the existing
        // one is kept.
        if (directoryInteractor.call == null) {
            directoryInteractor.listener = MapPharmacyCallback(viewModel)
        }
        viewModel.viewModelScope.launch { viewModel.callDirectoryGetRequest(hash) }
    }
}
