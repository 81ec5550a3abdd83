/*
 * Hands each new paged list of pharmacies to the fragment's adapter through submitList, which
 * diffs it against the current list and updates only the rows that changed.
 */
package app.dorlanix.ui

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacySuggestion
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class DorlaNixListObserver(private val fragment: DorlaNixFragment) :
    Observer<PagedList<Pharmacy>> {
    override fun onChanged(list: PagedList<Pharmacy>) {
        fragment.mAdapter.submitList(list)
    }
}
