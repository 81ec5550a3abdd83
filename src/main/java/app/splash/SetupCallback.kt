/*
 * Turns the device-setup outcome into UI state and navigation for SplashScreenViewModel. Start,
 * finish and failure each map to one UI state. Loaded data is handled in a viewModelScope
 * coroutine: store the Covid flag, replace the saved zooms, publish the reports, save the device
 * hash, then navigate.
 */
package app.splash

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.room.CoroutinesRoom
import app.data.dao.DeleteAllZoomsCallable
import app.data.dao.InsertZoomCallable
import app.data.dao.ZoomDaoImpl
import app.prefs.SharedPrefsHolder
import app.ui.callback.MapCallback
import app.ui.nav.ClosedState
import app.ui.nav.ErrorState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.domain.Zoom
import kotlinx.coroutines.launch

class SetupCallback(private val viewModel: SplashScreenViewModel) : MapCallback {

    override fun onStart() {
        viewModel.setUiState(LoadingState)
    }

    override fun onFinish() {
        viewModel.setUiState(NoNetworkState)
    }

    override fun onFailure(code: Int, msg: String) {
        viewModel.setUiState(ErrorState(msg))
    }

    override fun onMapDataLoaded(deviceHash: String, zooms: List<Zoom>, reports: List<Report>, showCovid: Boolean) {
        viewModel.viewModelScope.launch {
            SharedPrefsHolder.putBoolean("should_show_corona", showCovid)

            // Clear the stored zooms before saving the fresh list
            val dao = DarukhaneYab.database().zoomDao() as ZoomDaoImpl
            // The second argument runs the delete in a Room transaction, and each insert below
            // gets its own, so the delete and the inserts are separate transactions.
            CoroutinesRoom.execute(dao.database, true, DeleteAllZoomsCallable(dao))

            zooms.forEach { zoom ->
                CoroutinesRoom.execute(dao.database, true, InsertZoomCallable(dao, zoom))
            }

            viewModel.setUiState(ClosedState)
            // postValue hands the array to the main thread, so observers receive it
            // asynchronously.
            viewModel.reportsState.postValue(reports.toTypedArray())

            SharedPrefsHolder.preferences
                .edit()
                .putString("server_device_id", deviceHash)
                .apply()

            // The flag defaults to false, so with no saved value navigation goes to the intro
            // screen, and to home only once the flag is true.
            if (SharedPrefsHolder.getBoolean("is_intro_launched", defValue = false)) {
                viewModel.navigate(ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_homeFragment))
            } else {
                viewModel.navigate(ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_introFragment))
            }
        }
    }
}
