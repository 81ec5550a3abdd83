/*
 * Builds a new CovidViewModel with a fresh holder, key repository and preferences on each invoke.
 */
package app.covid.view

import app.data.api.callback.CovidStatsHolder
import app.prefs.AppPreferences
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

object CovidViewModelProvider : Function0<CovidViewModel> {
    override fun invoke() = CovidViewModel(
        CovidStatsHolder(),
        KeyNDKRepositoryImpl(),
        AppPreferences()
    )

}
