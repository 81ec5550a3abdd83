/*
 * Creates a SplashScreenViewModel wired with new instances of its four dependencies.
 */
package app.splash

import app.data.api.callback.ZoomReportRequest
import app.data.zoom.ZoomRepository
import app.prefs.AppPreferences
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

object SplashViewModelFactory : () -> SplashScreenViewModel {

    override fun invoke(): SplashScreenViewModel {
        // Each invoke builds fresh dependencies, so view models made by this singleton share no
        // interactor, repository or preferences object.
        val setupInteractor = ZoomReportRequest()
        val provideZoomRepository = ZoomRepository()
        val provideKeyRepository = KeyNDKRepositoryImpl()
        val providePreferenceRepository = AppPreferences()

        return SplashScreenViewModel(
            setupInteractorImpl = setupInteractor,
            zoomRepository = provideZoomRepository,
            keyNDKRepositoryImpl = provideKeyRepository,
            settingRepositoryImpl = providePreferenceRepository
        )
    }
}
