/*
 * Replaces the contents of the fragment's mList with each new medicine list, then has mAdapter
 * redraw every row, since no per-item change is known.
 */
package app.ui.home.bookmark.medicine

import androidx.lifecycle.Observer
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.ui.screen.home.bookmark.medicine.BookmarkMedicineFragment

class MedicineBookmarkObserver(private val fragment: BookmarkMedicineFragment) :
    Observer<List<Medicine>> {
    override fun onChanged(medicines: List<Medicine>) {
        fragment.mList.clear()
        fragment.mList.addAll(medicines)
        fragment.mAdapter.notifyDataSetChanged()
    }
}
