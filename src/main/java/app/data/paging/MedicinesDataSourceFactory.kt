package app.data.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.api.callback.MedicineFetcher
import app.prefs.AppPreferences
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlin.coroutines.CoroutineContext

class MedicinesDataSourceFactory(
    searchKeyword: String?,
    private var isSearch: Boolean,
    private val drugsInteractor: MedicineFetcher,
    private val keyRepository: KeyNDKRepositoryImpl,
    private val settingRepository: AppPreferences,
    private val coroutineContext: CoroutineContext
) : DataSource.Factory<Int, Medicine>() {

    //region Fields

    /**
     * Search keyword passed to each created data source; starts out as the constructor's keyword.
     */
    var keyword: String? = searchKeyword

    /**
     * Gets data source live data.
     * @return The DataSourceLiveData value.
     */
    val dataSourceLiveData = MutableLiveData<MedicinesDataSource>()

    //endregion

    //region Overrides
    override fun create(): DataSource<Int, Medicine> {
        // Paging calls create for each new source, for example after invalidation. The keyword is
        // read at that moment, so a change only reaches the next source.
        val drugsDataSource = MedicinesDataSource(
            keyword,
            isSearch,
            drugsInteractor,
            keyRepository,
            settingRepository,
            coroutineContext
        )
        // Handing each new source to dataSourceLiveData lets observers reach its initialState and
        // retryFailure.
        dataSourceLiveData.postValue(drugsDataSource)
        return drugsDataSource
    }

    //endregion
}
