/*
 * Applies search status events to MainActivity. Create puts a fresh DorlaNixFragment in the search
 * container under the activity's search tag and posts Show right away. Show and Hide toggle the
 * container's visibility. Destroy removes the tagged fragment, hides the container and posts a
 * reset event. Destroy finds the fragment only by that tag.
 */
package app.rating

import android.util.Log
import android.view.View
import app.ui.nav.Event
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.SearchStatus
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class SearchStatusHandler(val activity: MainActivity) : (SearchStatus) -> Unit {
    override fun invoke(status: SearchStatus) {
        when (status) {
            SearchStatus.Create -> {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.search_container_view,
                    DorlaNixFragment(),
                    activity.searchFragmentTag
                )
                transaction.commit()
                activity.mSharedViewModel.apply {
                    // Throws IllegalStateException if the view model's current status is null or
                    // Destroy, so Show is posted only over a live search.
                    ensureNotDestroyed()
                    searchStatus.value = Event(SearchStatus.Show)
                }
            }
            SearchStatus.Show -> activity.mSearchContainer.visibility = View.VISIBLE
            // INVISIBLE keeps the container's layout space, unlike the GONE used on Destroy.
            SearchStatus.Hide -> activity.mSearchContainer.visibility = View.INVISIBLE
            SearchStatus.Destroy -> {
                val searchFragment = activity.supportFragmentManager
                    .findFragmentByTag(activity.searchFragmentTag)
                searchFragment?.let {
                    Log.d(activity.tag, "Destroying ${it.javaClass.simpleName}")
                    val transaction =
                        activity.supportFragmentManager.beginTransaction()
                    transaction.remove(it)
                    transaction.commit()

                }
                activity.mSearchContainer.visibility = View.GONE
                activity.mSharedViewModel.apply {
                    resetEvent.value = Event(Any())
                }
            }
        }
    }
}
