/*
 * Holds state shared by the search screen, its sheets and the host activity. Most of it is
 * LiveData that wraps each value in an Event, plus a few plain fields for flags and cached data.
 * The search lifecycle runs through searchStatus: destroySearch posts Destroy, and
 * ensureNotDestroyed guards writes by rejecting a missing or Destroy status.
 */
package app.rating

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.nav.Event
import com.miravio.darukhane.domain.Ads
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.domain.SearchStatus

class SearchViewModel : ViewModel() {
    private val tag = SearchViewModel::class.java.simpleName
    val medicineDetail = MutableLiveData<Event<Pair<Medicine, Boolean>>>()
    var reports: Array<Report>? = null
    val ads = MutableLiveData<List<Ads>>()
    var searchLocation: Triple<Double, Double, Int>? = null
    val resetEvent = MutableLiveData<Event<Any>>()
    val searchStatus = MutableLiveData<Event<SearchStatus>>()
    val pharmacyShownEvent = MutableLiveData<Event<Any>>()
    var isPharmacySheetShown = false
    val pharmacyDetail = MutableLiveData<Event<Pair<Pharmacy, Boolean>>>()

    var isFirstLoad = false
    val closePharmacySheetEvent = MutableLiveData<Event<Boolean>>()
    var isRateSheetShown = false

    val loadingState = MutableLiveData<Event<Boolean>>()

    val clearEvent = MutableLiveData<Event<Any>>()

    val errorMessage = MutableLiveData<Event<String>>()

    val closeRateSheetEvent = MutableLiveData<Event<Boolean>>()

    /** Pharmacy hash of the link that opened the app, for the map. */
    val rateHash = MutableLiveData<Event<String>>()

    fun closePharmacySheet(caller: String) {
        Log.d(tag, "caller -> $caller")
        closePharmacySheetEvent.value = Event(true)
    }

    fun destroySearch() {
        // Calling this after a Destroy, or before any status exists, throws instead of posting a
        // second Destroy.
        ensureNotDestroyed()
        searchStatus.value = Event(SearchStatus.Destroy)
    }

    /**
     * Null until a status has been posted.
     */
    fun currentSearchStatus(): SearchStatus? = searchStatus.value?.peekContent()


    fun showMedicineDetail(pair: Pair<Medicine, Boolean>) {
        medicineDetail.value = Event(pair)
    }

    fun showPharmacyDetail(pair: Pair<Pharmacy, Boolean>) {
        Log.d(tag, "showPharmacyDetail()")
        pharmacyDetail.value = Event(pair)
        // Both events fire on each call with the detail first, so observers of the shown event
        // find the new detail already set.
        pharmacyShownEvent.value = Event(Any())
    }

    /**
     * For example, Show or Hide passes, while null or Destroy throws with that status in the
     * message.
     */
    fun ensureNotDestroyed() {
        with(currentSearchStatus()) {
            if (this == null || this == SearchStatus.Destroy) {
                throw IllegalStateException("SearchFragment state is $this")
            }
        }
    }
}
