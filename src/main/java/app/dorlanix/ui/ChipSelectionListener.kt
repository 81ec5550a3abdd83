package app.dorlanix.ui

import android.util.Log
import com.adroitandroid.chipcloud.ChipListener
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class ChipSelectionListener(
    private val dorlaNixFragment: DorlaNixFragment,
    private val cities: List<String>
) : ChipListener {
    /**
     * Both callbacks run the same city search. index must be a valid position in cities, or an
     * IndexOutOfBoundsException is thrown.
     */
    override fun chipDeselected(index: Int) {
        Log.d(dorlaNixFragment.TAG, "chipDeselected -> $index")
        dorlaNixFragment.searchCity(cities[index])
    }

    override fun chipSelected(index: Int) {
        Log.d(dorlaNixFragment.TAG, "chipSelected -> $index")
        dorlaNixFragment.searchCity(cities[index])
    }
}
