/*
 * Wires the search views to two view models. searchViewModel is scoped to this fragment and built
 * through SearchViewModelFactory from the fragment itself. mainViewModel is shared with the
 * activity; it supplies the search location and ads and receives the search status. onCreateView
 * finds the views and sets up input, and onActivityCreated subscribes observers that push state
 * back into those views. The observer classes are given the fragment and use its public view
 * fields, which is why those fields are public lateinit; reading one before onCreateView throws.
 */
package com.miravio.darukhane.ui.screen.dorlanix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dorlanix.ui.AdsAdapter
import app.dorlanix.ui.AdsObserver
import app.dorlanix.ui.CitySuggestionsProperty
import app.dorlanix.ui.CountLiveDataProperty
import app.dorlanix.ui.DorlaNixChipsObserver
import app.dorlanix.ui.DorlaNixFailureObserver
import app.dorlanix.ui.DorlaNixListObserver
import app.dorlanix.ui.DorlaNixUiStateObserver
import app.dorlanix.ui.DorlaNixViewModel
import app.dorlanix.ui.FailureLiveDataProperty
import app.dorlanix.ui.FunctionAdapter
import app.dorlanix.ui.PharmacyClickHandler
import app.dorlanix.ui.PharmacyResultCountObserver
import app.dorlanix.ui.PharmacySuggestionObserver
import app.dorlanix.ui.SearchViewModelFactory
import app.dorlanix.ui.UiStateLiveDataProperty
import app.map.viewmodel.callbacks.MapFragmentHolder
import app.rating.SearchViewModel
import app.ui.list.PharmacyListAdapter
import app.ui.nav.Event
import app.ui.nav.EventObserver
import app.ui.nav.ViewModelFactory
import com.adroitandroid.chipcloud.ChipCloud
import com.miravio.darukhane.R
import com.miravio.darukhane.component.ErrorSnackbarView
import com.miravio.darukhane.domain.PharmacySuggestion
import com.miravio.darukhane.domain.PharmacySuggestionType
import com.miravio.darukhane.domain.SearchStatus

/**
 * Pharmacy search over the map, in the activity's search container: a name searched from the
 * keyboard's search key, city chips, paged results, ads while there are none. A result opens on
 * the map and hides the search.
 */
class DorlaNixFragment : Fragment(), MapFragmentHolder<DorlaNixFragment> {
    val TAG: String = DorlaNixFragment::class.java.simpleName
    /**
     * Returns this, meeting MapFragmentHolder so the factory can be handed the fragment.
     */
    override val fragment: DorlaNixFragment get() = this

    /**
     * Created on first access, through a factory that wraps SearchViewModelFactory, and it lives
     * as long as this fragment rather than the activity.
     */
    val searchViewModel: DorlaNixViewModel by viewModels { ViewModelFactory(SearchViewModelFactory(this)) }
    /**
     * Shared with the activity, so the search status posted here and the search location set
     * elsewhere are seen by both sides.
     */
    val mainViewModel: SearchViewModel by activityViewModels()

    lateinit var etSearch: EditText
    lateinit var recyclerView: RecyclerView
    lateinit var adsRecyclerView: RecyclerView
    lateinit var loading: ProgressBar
    lateinit var tvEmpty: TextView
    lateinit var llResult: LinearLayout
    lateinit var llCitySuggestion: LinearLayout
    lateinit var mTvCount: TextView
    lateinit var mTvCategory: TextView
    lateinit var mCloud: ChipCloud
    lateinit var errorSnackBarView: ErrorSnackbarView
    lateinit var mAdapter: PharmacyListAdapter
    var mAdsAdapter: AdsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dorlanix, container, false)
        etSearch = view.findViewById(R.id.etDorlaNixSearch)
        recyclerView = view.findViewById(R.id.rvDorlaNix)
        adsRecyclerView = view.findViewById(R.id.rvDorlaNixAds)
        loading = view.findViewById(R.id.pbDorlaNix)
        tvEmpty = view.findViewById(R.id.tvDorlaNixEmpty)
        llResult = view.findViewById(R.id.llDorlaNixResult)
        llCitySuggestion = view.findViewById(R.id.llDorlaNixCitySuggestion)
        mTvCount = view.findViewById(R.id.tvDorlaNixCount)
        mTvCategory = view.findViewById(R.id.tvDorlaNixCategory)
        mCloud = view.findViewById(R.id.ccDorlaNix)
        errorSnackBarView = view.findViewById(R.id.error)

        // A tap on a result row first passes the pharmacy to searchViewModel, then hides the
        // search through the shared model.
        mAdapter = PharmacyListAdapter {
            searchViewModel.onPharmacyClicked(it)
            // The result opens on the map, so the search steps aside until back shows it again.
            mainViewModel.ensureNotDestroyed()
            mainViewModel.searchStatus.value = Event(SearchStatus.Hide)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        // A tap anywhere on the error bar reruns whatever retryableFailure currently holds.
        errorSnackBarView.setOnClickListener { searchViewModel.retryableFailure.retryable.retry() }
        // Only the keyboard's search action starts a search and returns true, which consumes it;
        // other actions return false and get their default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The shared searchLocation goes along with the typed text as the position.
                searchViewModel.searchInPharmacies(etSearch.text.toString(), position = mainViewModel.searchLocation)
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers tied to the view's lifecycle stop when the view is destroyed and are added
        // again with the next view, never twice on one view.
        val owner = viewLifecycleOwner
        // Each data source the paging builder creates publishes its own values; switchMap follows
        // the newest one.
        val dataSource = searchViewModel.dataSourceLiveData
        // Each of these four lines uses FunctionAdapter to pick a different LiveData of the
        // current data source and hands its values to an observer that updates this fragment's
        // views.
        Transformations.switchMap(dataSource, FunctionAdapter(UiStateLiveDataProperty)).observe(owner, DorlaNixUiStateObserver(this))
        Transformations.switchMap(dataSource, FunctionAdapter(FailureLiveDataProperty)).observe(owner, DorlaNixFailureObserver(this))
        Transformations.switchMap(dataSource, FunctionAdapter(CountLiveDataProperty)).observe(owner, PharmacyResultCountObserver(this))
        Transformations.switchMap(dataSource, FunctionAdapter(CitySuggestionsProperty)).observe(owner, DorlaNixChipsObserver(this))
        // Pages of results reach the list through DorlaNixListObserver.
        searchViewModel.pharmacyPagedList.observe(owner, DorlaNixListObserver(this))
        searchViewModel.selectedSuggestion.observe(owner, PharmacySuggestionObserver(this))
        searchViewModel.suggestionEvents.observe(owner, EventObserver(PharmacyClickHandler(this)))
        // Ads are read from the activity-scoped model.
        mainViewModel.ads.observe(owner, AdsObserver(this))
    }

    /**
     * Searches a city through the selected suggestion: the name "X" becomes
     * PharmacySuggestion(InCities, "X", searchLocation), which the selectedSuggestion observer
     * then handles.
     */
    fun searchCity(name: String) {
        searchViewModel.selectSuggestion(PharmacySuggestion(PharmacySuggestionType.InCities, name, mainViewModel.searchLocation))
    }
}
