/*
 * Gives the paging library a fresh MedicinesSearchDataSource on each create() and publishes it
 * through dataSourceLiveData, so observers can reach the current source's networkState and
 * retryEvent.
 */
package app.medicines.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.api.callback.MedicineInteractor
import app.prefs.AppPreferences
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlin.coroutines.CoroutineContext

class MedicinesSearchDataSourceFactory(
    searchTerm: String?,
    private var queryRequired: Boolean,
    private val medicinesInteractor: MedicineInteractor,
    private val keyRepository: KeyNDKRepositoryImpl,
    private val settingRepository: AppPreferences,
    private val coroutineContext: CoroutineContext
) :
    DataSource.Factory<Int, Medicine>() {

    // Starts as the constructor value; callers set a new term through this property.
    var searchTerm: String? = searchTerm

    val dataSourceLiveData = MutableLiveData<MedicinesSearchDataSource>()

    /**
     * Reads searchTerm and queryRequired when it is called, so a new term only reaches sources
     * created later, such as after invalidation.
     */
    override fun create(): DataSource<Int, Medicine> {
        val medicinesSearchDataSource =
            MedicinesSearchDataSource(
                searchTerm,
                queryRequired,
                medicinesInteractor,
                keyRepository,
                settingRepository,
                coroutineContext
            )
        // postValue lets create() run off the main thread, and observers get the source later on
        // the main thread.
        dataSourceLiveData.postValue(medicinesSearchDataSource)
        return medicinesSearchDataSource
    }
}
