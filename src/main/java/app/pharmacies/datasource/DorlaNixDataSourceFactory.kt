package app.pharmacies.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.api.callback.PharmacyInteractor
import app.prefs.AppPreferences
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacySuggestion
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlin.coroutines.CoroutineContext

/**
 * Builds a new DorlaNixDataSource on each request from the paging system, such as after
 * invalidation.
 */
class DorlaNixDataSourceFactory(
    suggestion: PharmacySuggestion?,
    private val pharmacyInteractor: PharmacyInteractor,
    private val keyRepository: KeyNDKRepositoryImpl,
    private val settingRepository: AppPreferences,
    private val coroutineContext: CoroutineContext
) : DataSource.Factory<Int, Pharmacy>() {

    // Starts as the constructor value; callers set a new suggestion through this property.
    var suggestion: PharmacySuggestion? = suggestion

    val dataSourceLiveData = MutableLiveData<DorlaNixDataSource>()

    override fun create(): DataSource<Int, Pharmacy> {
        // The current suggestion is copied in, so setting a new one affects only sources created
        // afterwards.
        val dorlaNixDataSource = DorlaNixDataSource(
            suggestion,
            pharmacyInteractor,
            keyRepository,
            settingRepository,
            coroutineContext
        )
        // postValue lets observers find the newest source's state, counts and suggestions, even
        // when create runs off the main thread.
        dataSourceLiveData.postValue(dorlaNixDataSource)
        return dorlaNixDataSource
    }
}
