/*
 * Shows the bookmarked pharmacies. The repository's pharmacy list is observed for the view's
 * lifetime through PharmacyBookmarkObserver, which is given this fragment, and the pharmacies list
 * backs PharmacyRecyclerAdapter. A row tap sends the pharmacy to the activity-shared
 * SearchViewModel with the bookmarked flag already set.
 */
package com.miravio.darukhane.ui.screen.home.bookmark.pharmacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.rating.SearchViewModel
import app.ui.home.bookmark.pharmacy.PharmacyBookmarkObserver
import app.ui.home.bookmark.pharmacy.PharmacyBookmarkViewModel
import app.ui.home.bookmark.pharmacy.PharmacyBookmarkViewModelFactory
import app.ui.list.PharmacyRecyclerAdapter
import app.ui.nav.ViewModelFactory
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Pharmacy

/**
 * The bookmarked pharmacies page of the bookmarks tab: Room's pharmacy table as a list; a row opens
 * the pharmacy on the map.
 */
class BookmarkPharmacyFragment : Fragment() {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: PharmacyRecyclerAdapter
    /**
     * Handed once to the adapter; being a val, it stays the same list while the fragment lives.
     */
    val pharmacies = ArrayList<Pharmacy>()

    private val viewModel: PharmacyBookmarkViewModel by viewModels { ViewModelFactory(PharmacyBookmarkViewModelFactory) }
    /**
     * Activity-scoped, so a selection made here is seen by other screens that share this
     * SearchViewModel.
     */
    private val mainViewModel: SearchViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bookmark_pharmacy, container, false)
        ButterKnife.bind(this, view)
        // true is passed without asking the repository, because every row on this screen was read
        // from the bookmarks.
        mAdapter = PharmacyRecyclerAdapter(pharmacies) { mainViewModel.showPharmacyDetail(Pair(it, true)) }
        mRecyclerView.adapter = mAdapter
        // Reads the repository straight through the view model and observes with
        // viewLifecycleOwner, so a recreated view registers one fresh observer.
        viewModel.pharmacyBookmarkRepository.getPharmacies().observe(viewLifecycleOwner, PharmacyBookmarkObserver(this))
        return view
    }
}
