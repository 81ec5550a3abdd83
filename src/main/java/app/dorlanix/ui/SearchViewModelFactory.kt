/*
 * Builds a DorlaNixViewModel with fresh dependencies on every invocation. Only the analytics
 * logger needs a context, and it takes it from the holder's fragment through requireContext.
 * Invoking therefore throws IllegalStateException if that fragment is not attached.
 */
package app.dorlanix.ui

import app.common.AnalyticsLogger
import app.data.api.callback.PharmacyInteractor
import app.data.pharmacy.PharmacyExistenceChecker
import app.map.viewmodel.callbacks.MapFragmentHolder
import app.prefs.AppPreferences
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

class SearchViewModelFactory(
    private val holder: MapFragmentHolder<*>
) : () -> DorlaNixViewModel {

    override fun invoke(): DorlaNixViewModel {
        val searchInteractor =
            PharmacyInteractor()
        val pharmacyBookmarkRepository =
            PharmacyExistenceChecker()
        val logEventsUtils = AnalyticsLogger(holder.fragment.requireContext())
        val keyNDKRepository = KeyNDKRepositoryImpl()
        val settingRepository = AppPreferences()
        return DorlaNixViewModel(
            searchInteractor,
            pharmacyBookmarkRepository,
            logEventsUtils,
            keyNDKRepository,
            settingRepository
        )
    }
}
