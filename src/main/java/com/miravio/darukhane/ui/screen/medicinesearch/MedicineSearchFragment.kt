/*
 * Builds the medicine search screen: it inflates the layout, binds the views, sets up a divided,
 * animated list backed by a MedicineListAdapter, and wires the search box and soft keyboard. When
 * the keyboard's search action fires, the keyword is logged and written into the view model's
 * dataSourceFactory, and the current data source is invalidated so that the list reloads with it.
 * onActivityCreated then observes UI state, the paged list, one-off events and failures from the
 * view model. The bound views and viewLifecycleOwner are both used after onCreateView, so that
 * method must run first.
 */
package com.miravio.darukhane.ui.screen.medicinesearch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.divider.DividerItemDecoration
import app.rating.SearchViewModel
import app.ui.list.MedicineListAdapter
import app.ui.medicinesearch.FailureLiveDataReference
import app.ui.medicinesearch.MedicineClickHandler
import app.ui.medicinesearch.MedicineDrugClickedCoroutine
import app.ui.medicinesearch.MedicineSearchFailureObserver
import app.ui.medicinesearch.MedicineSearchListObserver
import app.ui.medicinesearch.MedicineSearchUiStateObserver
import app.ui.medicinesearch.MedicineSearchViewModel
import app.ui.medicinesearch.MedicineSearchViewModelFactory
import app.ui.medicinesearch.UiStateLiveDataReference
import app.ui.nav.BaseFragment
import app.ui.nav.EventObserver
import app.ui.nav.ViewModelFactory
import com.miravio.darukhane.R
import com.miravio.darukhane.component.ErrorSnackbarView
import com.miravio.darukhane.domain.Medicine
import kotlinx.coroutines.launch

class MedicineSearchFragment : BaseFragment<MedicineSearchViewModel>() {
    val TAG = MedicineSearchFragment::class.java.simpleName

    @BindView(R.id.etDrugSearch)
    lateinit var mEditText: EditText

    @BindView(R.id.rvDrugSearch)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.ivDrugSearchClose)
    lateinit var mIvClose: ImageView

    @BindView(R.id.pbDrugSearch)
    lateinit var mLoading: ProgressBar

    @BindView(R.id.error)
    lateinit var errorSnackBarView: ErrorSnackbarView

    @BindView(R.id.tvDrugSearchEmpty)
    lateinit var mTvEmpty: TextView
    /**
     * Scoped to this fragment, and built by a ViewModelFactory that wraps a
     * MedicineSearchViewModelFactory given this fragment.
     */
    override val viewModel: MedicineSearchViewModel by viewModels {
        ViewModelFactory(MedicineSearchViewModelFactory(this@MedicineSearchFragment))
    }
    /**
     * Scoped to the host activity, so other fragments in that activity receive the same instance.
     */
    val sharedViewModel: SearchViewModel by activityViewModels()
    lateinit var mAdapter: MedicineListAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_medicine_search, container, false)
        // Binding must come before any use of the lateinit view fields below, which would
        // otherwise throw UninitializedPropertyAccessException.
        ButterKnife.bind(this@MedicineSearchFragment, rootView)
        // Loading, error and empty views start hidden until the state observers set them.
        mLoading.visibility = View.GONE
        errorSnackBarView.visibility = View.GONE
        mTvEmpty.visibility = View.GONE
        // A tapped drug is handled in viewModelScope, so that work follows the view model's
        // lifetime, not the fragment view's.
        mAdapter = MedicineListAdapter { drug: Medicine ->
            val searchViewModel = this@MedicineSearchFragment.viewModel
            searchViewModel.viewModelScope.launch { MedicineDrugClickedCoroutine(searchViewModel, drug).run() }
        }
        val linearLayoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(
            context,
            RecyclerView.VERTICAL, false
        )
        // The !! throws NullPointerException if the divider drawable cannot be resolved.
        dividerItemDecoration.setDivider(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.drawable_drug_shape_list_divider
            )!!
        )
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.addItemDecoration(dividerItemDecoration)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // An empty box shows the back image and any text shows the close image, which matches
            // the close click in the binding class: it clears text when present, otherwise it
            // leaves the screen.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isEmpty()) {
                    mIvClose.setImageResource(R.drawable.img_search_back)
                } else {
                    mIvClose.setImageResource(R.drawable.img_dorlanix_close)
                }
            }
        })

        // A missing service is skipped by the safe call; SHOW_FORCED opens the keyboard on entry.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        mEditText.requestFocus()
        // The listener returns true for every action, so non-search actions are consumed too and
        // do nothing.
        mEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchViewModel = viewModel
                val keyword = mEditText.text.toString()
                val analyticsLogger = searchViewModel.logEventsUtils
                analyticsLogger.putParam("keyword", keyword)
                analyticsLogger.logEvent("search_medicine")
                // An empty keyword clears the query
                searchViewModel.dataSourceFactory.searchTerm = if (keyword.isEmpty()) null else keyword
                // The term must be set before invalidating, because the replacement data source is
                // created from the factory afterwards; if no data source exists yet, nothing
                // reloads.
                searchViewModel.dataSourceFactory.dataSourceLiveData.value?.invalidate()
                val activity = requireActivity()
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // With no focused view, a fresh unattached View supplies a null window token.
                inputManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
            }
            true
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both the UI state and the failure LiveData are picked with switchMap from the same
        // dataSourceLiveData. Observing with viewLifecycleOwner drops the observers when the view is
        // destroyed.
        Transformations.switchMap(viewModel.dataSourceLiveData, UiStateLiveDataReference)
            .observe(viewLifecycleOwner, MedicineSearchUiStateObserver(this))
        viewModel.pagedList.observe(viewLifecycleOwner, MedicineSearchListObserver(this))
        // Events from the view model reach MedicineClickHandler through an EventObserver.
        viewModel.events.observe(viewLifecycleOwner, EventObserver(MedicineClickHandler(this)))
        Transformations.switchMap(viewModel.dataSourceLiveData, FailureLiveDataReference)
            .observe(viewLifecycleOwner, MedicineSearchFailureObserver(this))
    }

    override fun onViewCleanup() {}
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
