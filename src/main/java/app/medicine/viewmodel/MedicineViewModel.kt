/*
 * Builds the paged medicine list: a data source factory, given the fetcher, key repository,
 * preferences and the view model's coroutine context, backs a LivePagedListBuilder, and the
 * current data source is exposed so observers can follow its state. Click results go to
 * drugClickedEvent, and clearing the model cancels the fetcher's pending call and drops its
 * listener.
 */
package app.medicine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.data.api.callback.MedicineFetcher
import app.data.medicine.MedicineExistenceChecker
import app.data.paging.MedicinesDataSource
import app.data.paging.MedicinesDataSourceFactory
import app.domain.retry.RetryableFailure
import app.prefs.AppPreferences
import app.ui.nav.Event
import app.ui.nav.NavViewModel
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

class MedicineViewModel(
        val drugsInteractorImpl: MedicineFetcher,
        val medicineBookmarkRepository: MedicineExistenceChecker,
        keyNDKRepositoryImpl: KeyNDKRepositoryImpl,
        settingRepositoryImpl: AppPreferences
) : NavViewModel() {

    val drugClickedEvent: MutableLiveData<Event<Pair<Medicine, Boolean>>> = MutableLiveData()

    private val dataSourceFactory: MedicinesDataSourceFactory
    val dataSourceState: LiveData<MedicinesDataSource>
    val pagedList: LiveData<PagedList<Medicine>>

    /**
     * Last failure reported by a data source; RetryableFailureObserver sets it and ignores nulls.
     */
    var retryableFailure: RetryableFailure? = null

    init {
        // Pages hold 30 items, loading starts 30 items before the end, and the first load asks for
        // 90, about three pages; without placeholders the list holds only loaded items.
        val config = PagedList.Config.Builder()
                .setPageSize(30)
                .setPrefetchDistance(30)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(90)
                .setMaxSize(Integer.MAX_VALUE)
                .build()

        dataSourceFactory = MedicinesDataSourceFactory(
                null,
                false,
                drugsInteractorImpl,
                keyNDKRepositoryImpl,
                settingRepositoryImpl,
                viewModelScope.coroutineContext
        )

        dataSourceState = dataSourceFactory.dataSourceLiveData
        pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    override fun onCleared() {
        drugsInteractorImpl.call?.cancel()
        drugsInteractorImpl.listener = null
    }
}
