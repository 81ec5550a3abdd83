/*
 * Holds the search screen's paged pharmacy results and routes every search through one
 * DorlaNixDataSourceFactory. selectSuggestion logs an analytics event, stores the suggestion on
 * the factory, publishes it and invalidates the current data source, so paging asks the factory
 * for a new one. searchInPharmacies wraps typed text as an InPharmacies suggestion.
 * onPharmacyClicked looks up the bookmark state in a coroutine and emits it as a one-shot Event.
 * onCleared cancels the interactor's running call.
 */
package app.dorlanix.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.AnalyticsLogger
import app.data.api.callback.PharmacyInteractor
import app.data.pharmacy.PharmacyExistenceChecker
import app.domain.retry.RetryableFailure
import app.pharmacies.datasource.DorlaNixDataSource
import app.pharmacies.datasource.DorlaNixDataSourceFactory
import app.prefs.AppPreferences
import app.ui.nav.Event
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacySuggestion
import com.miravio.darukhane.domain.PharmacySuggestionType
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlinx.coroutines.launch

class DorlaNixViewModel constructor(
    private val searchInteractorImpl: PharmacyInteractor,
    private val pharmacyBookmarkRepository: PharmacyExistenceChecker,
    private val logEventsUtils: AnalyticsLogger,
    private val keyNDKRepositoryImpl: KeyNDKRepositoryImpl,
    private val settingRepositoryImpl: AppPreferences
) : ViewModel() {

    val TAG: String = DorlaNixViewModel::class.java.simpleName
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var retryableFailure: RetryableFailure

    val suggestionEvents: MutableLiveData<Event<Pair<Pharmacy, Boolean>>> = MutableLiveData()
    val selectedSuggestion =
        MutableLiveData<PharmacySuggestion>()

    /**
     * The factory starts with no suggestion and shares the view model's coroutine context.
     */
    var dataSourceFactory =
        DorlaNixDataSourceFactory(
            null,
            searchInteractorImpl,
            keyNDKRepositoryImpl,
            settingRepositoryImpl,
            viewModelScope.coroutineContext
        )
    var dataSourceLiveData: LiveData<DorlaNixDataSource> = dataSourceFactory.dataSourceLiveData
    /**
     * Pages hold 30 items, the first load asks for 90, and there are no placeholders for unloaded
     * rows.
     */
    var pharmacyPagedList: LiveData<PagedList<Pharmacy>> =
        LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(30)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(3 * 30)
                .build()
        ).build()

    override fun onCleared() {
        searchInteractorImpl.currentCall?.cancel()
        searchInteractorImpl.listener = null
    }

    fun selectSuggestion(suggestion: PharmacySuggestion) {
        // A null suggestion value is logged as an empty keyword.
        logEventsUtils.putParam("keyword", suggestion.value ?: "")
        val event: String = when (suggestion.type) {
            PharmacySuggestionType.InCities -> "search_city"
            PharmacySuggestionType.InPharmacies -> "search_name"
        }
        logEventsUtils.logEvent(event)

        // This is stored before the invalidate below, so the factory holds the new suggestion when
        // paging asks it for a fresh source.
        dataSourceFactory.suggestion = suggestion

        selectedSuggestion.value =
            suggestion
        // If no data source exists yet, nothing is invalidated.
        dataSourceFactory.dataSourceLiveData.value?.invalidate()
    }


    fun onPharmacyClicked(pharmacy: Pharmacy) {
        // viewModelScope runs on the main thread, so setting value directly is allowed here.
        viewModelScope.launch {
            val hasPharmacy: Boolean = pharmacyBookmarkRepository.hasPharmacy(pharmacy)
            this@DorlaNixViewModel.suggestionEvents.value =
                Event<Pair<Pharmacy, Boolean>>(
                    Pair(pharmacy, hasPharmacy)
                )
        }
    }

    fun searchInPharmacies(
        text: String?,
        minimumCharactersForNetworkCall: Int = 2,
        position: Triple<Double, Double, Int>?
    ) {
        // Null, empty or too-short text is ignored. With the default of 2, "a" does nothing while
        // "ab" starts a search.
        if (!text.isNullOrEmpty() && text.length >= minimumCharactersForNetworkCall) {
            Log.d(TAG, "searchInPharmacies -> position: $position")
            selectSuggestion(PharmacySuggestion(PharmacySuggestionType.InPharmacies, text, position))
        }
    }
}
