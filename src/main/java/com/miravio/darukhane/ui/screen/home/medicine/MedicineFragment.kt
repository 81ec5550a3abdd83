/*
 * Shows the medicine catalogue as a paged list. onCreateView binds views and builds
 * MedicineListAdapter with a tap handler. onActivityCreated then observes the view model on the
 * view's lifecycle: UI state and failures through switchMap over dataSourceState, the paged list
 * through PagedListObserver, and drugClickedEvent through PairClickHandler. A tap runs
 * DrugClickedCoroutine in the view model's scope, so the work outlives the view.
 */
package com.miravio.darukhane.ui.screen.home.medicine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.medicine.viewmodel.DrugClickedCoroutine
import app.medicine.viewmodel.FailureLiveDataGetter
import app.medicine.viewmodel.MedicineViewModel
import app.medicine.viewmodel.MedicineViewModelFactory
import app.medicine.viewmodel.PagedListObserver
import app.medicine.viewmodel.PairClickHandler
import app.medicine.viewmodel.RetryableFailureObserver
import app.medicine.viewmodel.UiStateLiveDataGetter
import app.medicine.viewmodel.UiStateObserver
import app.rating.SearchViewModel
import app.ui.list.MedicineListAdapter
import app.ui.nav.BaseFragment
import app.ui.nav.EventObserver
import app.ui.nav.ViewModelFactory
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.component.ErrorSnackbarView
import kotlinx.coroutines.launch

/**
 * Medicines tab: the paged medicine list with its loading and error states. The search bar, the
 * source link and the retry tap are bound in MedicineFragment_ViewBinding.
 */
class MedicineFragment : BaseFragment<MedicineViewModel>() {
    val TAG = MedicineFragment::class.java.simpleName

    /**
     * Set by ButterKnife.bind in onCreateView, before onActivityCreated registers any observer
     * that is given this fragment.
     */
    @BindView(R.id.error)
    lateinit var errorSnackBarView: ErrorSnackbarView

    @BindView(R.id.pbDrug)
    lateinit var mLoading: ProgressBar

    @BindView(R.id.rvDrug)
    lateinit var mRecyclerView: RecyclerView

    /**
     * Fragment-scoped and created through ViewModelFactory wrapping MedicineViewModelFactory.
     */
    override val viewModel: MedicineViewModel by viewModels { ViewModelFactory(MedicineViewModelFactory) }
    /**
     * Activity-scoped, the same instance the map and bookmark screens share.
     */
    val sharedViewModel: SearchViewModel by activityViewModels()
    /**
     * Built without data, so its rows must come from outside; here that is the pagedList observer.
     */
    lateinit var mAdapter: MedicineListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_home_medicine, container, false)
        ButterKnife.bind(this, rootView)
        // A tapped row is looked up in the bookmarks, then shown in the detail sheet.
        mAdapter = MedicineListAdapter { drug ->
            viewModel.viewModelScope.launch { DrugClickedCoroutine(viewModel, drug).run() }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // States and failures follow the newest data source, so a retry or reload keeps them.
        Transformations.switchMap(viewModel.dataSourceState, UiStateLiveDataGetter)
            .observe(viewLifecycleOwner, UiStateObserver(this))
        // When dataSourceState emits a new source, switchMap stops observing the old inner
        // LiveData, so only the current source's failures reach RetryableFailureObserver.
        Transformations.switchMap(viewModel.dataSourceState, FailureLiveDataGetter)
            .observe(viewLifecycleOwner, RetryableFailureObserver(this))
        // Tied to viewLifecycleOwner, so a returning view registers anew without duplicate
        // observers.
        viewModel.pagedList.observe(viewLifecycleOwner, PagedListObserver(this))
        // drugClickedEvent carries Event values, hence the EventObserver wrapper.
        viewModel.drugClickedEvent.observe(viewLifecycleOwner, EventObserver(PairClickHandler(this)))
    }
}
