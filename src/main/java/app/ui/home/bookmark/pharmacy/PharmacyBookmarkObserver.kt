/*
 * Replaces the contents of the fragment's pharmacies list with each new list, then has mAdapter
 * redraw every row, since no per-item change is known.
 */
package app.ui.home.bookmark.pharmacy

import androidx.lifecycle.Observer
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.bookmark.pharmacy.BookmarkPharmacyFragment

class PharmacyBookmarkObserver(private val fragment: BookmarkPharmacyFragment) :
    Observer<List<Pharmacy>> {
    override fun onChanged(pharmacies: List<Pharmacy>) {
        fragment.pharmacies.clear()
        fragment.pharmacies.addAll(pharmacies)
        fragment.mAdapter.notifyDataSetChanged()
    }
}
