/*
 * Copies each emitted Covid list into the fragment's mList in place, then has mAdapter redraw
 * every row, so the adapter keeps reading one list object.
 */
package app.covid.view

import com.miravio.darukhane.domain.Covid
import com.miravio.darukhane.ui.screen.covid.CovidFragment
import androidx.lifecycle.Observer

class CovidListObserver(private val fragment: CovidFragment) : Observer<List<Covid>> {

    override fun onChanged(data: List<Covid>) {
        fragment.apply {
            mList.apply {
                clear()
                addAll(data)
            }
            mAdapter.notifyDataSetChanged()
        }
    }
}
