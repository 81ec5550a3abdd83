/*
 * Passes each new paged medicine list, null included, to the fragment's adapter through
 * submitList.
 */
package app.medicine.viewmodel

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.ui.screen.home.medicine.MedicineFragment

class PagedListObserver(private val fragment: MedicineFragment) : Observer<PagedList<Medicine>?> {
    override fun onChanged(pagedList: PagedList<Medicine>?) {
        fragment.mAdapter.submitList(pagedList)
    }

}
