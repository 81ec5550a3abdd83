/*
 * Gives each new paged list of medicines to the fragment's adapter through submitList, which diffs
 * it against the current list before updating rows.
 */
package app.ui.medicinesearch

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.ui.screen.medicinesearch.MedicineSearchFragment

class MedicineSearchListObserver(private val fragment: MedicineSearchFragment) :
    Observer<PagedList<Medicine>> {
    override fun onChanged(list: PagedList<Medicine>) {
        fragment.mAdapter.submitList(list)
    }
}
