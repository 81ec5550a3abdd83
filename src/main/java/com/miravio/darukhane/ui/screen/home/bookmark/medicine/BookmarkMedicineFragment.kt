/*
 * Lists the bookmarked medicines in a RecyclerView backed by mList, and MedicineBookmarkObserver,
 * given this fragment, receives each new viewModel.medicines value while the view is alive. Views
 * must be bound before the adapter is built, because mRecyclerView is lateinit and set by
 * ButterKnife.bind. A row tap asks the bookmark repository whether that medicine is saved. It then
 * hands the medicine and the answer as a Pair to the activity-wide SearchViewModel, whose
 * showMedicineDetail opens the detail sheet.
 */
package com.miravio.darukhane.ui.screen.home.bookmark.medicine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rating.SearchViewModel
import app.ui.home.bookmark.medicine.MedicineBookmarkObserver
import app.ui.home.bookmark.medicine.MedicineBookmarkViewModel
import app.ui.home.bookmark.medicine.MedicineBookmarkViewModelFactory
import app.ui.list.MedicineRecyclerAdapter
import app.ui.nav.ViewModelFactory
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Medicine
import kotlinx.coroutines.launch

/**
 * Bookmarked medicines, kept up to date from the database; a tap opens the detail sheet.
 */
class BookmarkMedicineFragment : Fragment() {
    @BindView(R.id.rvBookmarkDrug)
    lateinit var mRecyclerView: RecyclerView

    /**
     * Scoped to this fragment and created through ViewModelFactory wrapping
     * MedicineBookmarkViewModelFactory.
     */
    private val viewModel: MedicineBookmarkViewModel by viewModels { ViewModelFactory(MedicineBookmarkViewModelFactory) }
    /**
     * Activity-scoped, so a detail request made here reaches whatever observes the same
     * SearchViewModel.
     */
    private val sharedViewModel: SearchViewModel by activityViewModels()
    /**
     * The adapter gets this list instance, and since it is a val, the same object backs the
     * adapter for the fragment's whole life.
     */
    val mList: MutableList<Medicine> = ArrayList()
    lateinit var mAdapter: MedicineRecyclerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bookmark_medicine, container, false)
        ButterKnife.bind(this, view)
        // The bookmark lookup runs in a coroutine on the view model's scope, so it survives the
        // view being destroyed and is cancelled only when the view model is cleared.
        mAdapter = MedicineRecyclerAdapter(mList) { drug ->
            viewModel.viewModelScope.launch {
                sharedViewModel.showMedicineDetail(Pair(drug, viewModel.medicineBookmarkRepository.hasMedicine(drug)))
            }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and a
        // recreated view does not stack a second observer.
        viewModel.medicines.observe(viewLifecycleOwner, MedicineBookmarkObserver(this))
        return view
    }
}
