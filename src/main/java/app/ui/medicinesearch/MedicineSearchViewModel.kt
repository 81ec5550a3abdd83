package app.ui.medicinesearch

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import app.common.AnalyticsLogger
import app.data.api.callback.MedicineInteractor
import app.data.medicine.MedicineExistenceChecker
import app.prefs.AppPreferences
import app.domain.retry.RetryableFailure
import app.medicines.datasource.MedicinesSearchDataSource
import app.medicines.datasource.MedicinesSearchDataSourceFactory
import app.ui.nav.Event
import app.ui.nav.NavViewModel

class MedicineSearchViewModel(
    val medicinesSearchInteractorImpl: MedicineInteractor,
    val medicineBookmarkRepository: MedicineExistenceChecker,
    val logEventsUtils: AnalyticsLogger,
    keyNDKRepositoryImpl: KeyNDKRepositoryImpl,
    settingRepositoryImpl: AppPreferences
) : NavViewModel() {

    /**
     * A one-shot Event wrapping the clicked medicine and whether the bookmark repository already
     * has it.
     */
    val events = MutableLiveData<Event<Pair<Medicine, Boolean>>>()
    /**
     * The fragment's failure observer sets this. It stays null until the first non-null failure
     * arrives.
     */
    var retryableFailure: RetryableFailure? = null

    /**
     * Starts with no query and with autocomplete on. It is given viewModelScope's context, which
     * is tied to this view model's lifetime.
     */
    var dataSourceFactory = MedicinesSearchDataSourceFactory(
        searchTerm = null,
        queryRequired = true,
        medicinesInteractor = medicinesSearchInteractorImpl,
        keyRepository = keyNDKRepositoryImpl,
        settingRepository = settingRepositoryImpl,
        coroutineContext = viewModelScope.coroutineContext
    )

    var dataSourceLiveData: LiveData<MedicinesSearchDataSource> =
        dataSourceFactory.dataSourceLiveData

    /**
     * Pages hold 30 items, and the first load is 90, which is three pages. The next page is
     * prefetched at 30 items from the end. There are no placeholders, and the MAX_VALUE size means
     * loaded pages are never dropped. Fetching runs on the IO executor and results arrive on the
     * main thread (the builder's default).
     */
    var pagedList: LiveData<PagedList<Medicine>> =
        LivePagedListBuilder(
            dataSourceFactory, PagedList.Config.Builder()
                .setPageSize(30)
                .setPrefetchDistance(30)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(90)
                .setMaxSize(Integer.MAX_VALUE)
                .build()
        ).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build()

    /**
     * Cancels any in-flight call and drops the listener, so the interactor holds no callback into
     * a cleared screen.
     */
    override fun onCleared() {
        medicinesSearchInteractorImpl.currentCall?.cancel()
        medicinesSearchInteractorImpl.listener = null
    }
}
