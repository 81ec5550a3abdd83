/*
 * Supplies the map fragment's MapViewModel as a no-argument function and reads the fragment
 * through its holder only when it is called.
 */
package app.map.viewmodel.callbacks

import app.common.AnalyticsLogger
import app.data.api.callback.ActionHolder
import app.data.api.callback.AdsRequest
import app.data.api.callback.DirectoryGetHolder
import app.data.api.callback.PharmacyHolder
import app.data.api.callback.RateRequest
import app.prefs.AppPreferences
import app.data.zoom.ZoomRepository
import app.data.pharmacy.PharmacyExistenceChecker
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import com.miravio.darukhane.ui.screen.home.map.MapFragment

/**
 * Each call builds a new MapViewModel with new instances of every dependency. Only reports is
 * shared, taken from the fragment's pharmacyViewModel.
 */
class MapViewModelFactory(val owner: MapFragmentHolder<MapFragment>) : () -> MapViewModel {
    override fun invoke(): MapViewModel {
        // Invoke only while the fragment is attached and pharmacyViewModel.reports is set, because
        // requireContext throws when detached and the !! throws on null. The argument order must
        // match the MapViewModel constructor.
        return MapViewModel(
            owner.fragment.pharmacyViewModel.reports!!,
            AdsRequest(),
            PharmacyHolder(),
            RateRequest(),
            AnalyticsLogger(owner.fragment.requireContext()),
            ActionHolder(),
            DirectoryGetHolder(),
            ZoomRepository(),
            PharmacyExistenceChecker(),
            KeyNDKRepositoryImpl(),
            AppPreferences(),
        )

    }

}
