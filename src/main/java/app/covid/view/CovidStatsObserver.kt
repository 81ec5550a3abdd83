/*
 * Turns one CovidStats emission into the header text and the pages of the stats pager on
 * CovidFragment. It shows mTvUpdate with a localized label and the update value in Persian digits.
 * It then appends four CovidStatsItem pages to mViewPagerList, hands that list to
 * mViewPagerAdapter and resets mViewPager. The fragment's views and list must exist before the
 * first emission, since every step writes to them directly.
 */
package app.covid.view

import android.view.View
import com.miravio.darukhane.R
import com.miravio.darukhane.app.util.toPersianDigit
import com.miravio.darukhane.domain.CovidStats
import com.miravio.darukhane.domain.CovidStatsItem
import com.miravio.darukhane.ui.screen.covid.CovidFragment
import androidx.lifecycle.Observer

class CovidStatsObserver(private val fragment: CovidFragment) : Observer<CovidStats> {

    override fun onChanged(data: CovidStats) {
        fragment.apply {
            mTvUpdate.visibility = View.VISIBLE
            // Label and value are joined by one space; only the update value goes through
            // toPersianDigit, the label is used as the string resource gives it.
            mTvUpdate.text = (getString(R.string.covid_update) + " " + data.update.toPersianDigit())
            // Items are only appended here, never cleared, so the page order is Iran today, Iran
            // total, global today, global total. Every page reuses the same three label strings
            // for confirmed, deaths and recovered.
            mViewPagerList.apply {
                add(
                    CovidStatsItem(
                        title = getString(R.string.covid_iran_today),
                        confirmed = data.iran.todayConfirmed, confirmedTitle = getString(R.string.covid_confirmed),
                        deaths = data.iran.todayDeaths, deathsTitle = getString(R.string.covid_death),
                        recovered = data.iran.todayRecovered, recoveredTitle = getString(R.string.covid_recovered)
                    )
                )
                add(
                    CovidStatsItem(
                        title = getString(R.string.covid_iran_total),
                        confirmed = data.iran.totalConfirmed, confirmedTitle = getString(R.string.covid_confirmed),
                        deaths = data.iran.totalDeaths, deathsTitle = getString(R.string.covid_death),
                        recovered = data.iran.totalRecovered, recoveredTitle = getString(R.string.covid_recovered)
                    )
                )
                add(
                    CovidStatsItem(
                        title = getString(R.string.covid_global_today),
                        confirmed = data.global.todayConfirmed, confirmedTitle = getString(R.string.covid_confirmed),
                        deaths = data.global.todayDeaths, deathsTitle = getString(R.string.covid_death),
                        recovered = data.global.todayRecovered, recoveredTitle = getString(R.string.covid_recovered)
                    )
                )
                add(
                    CovidStatsItem(
                        title = getString(R.string.covid_global_total),
                        confirmed = data.global.totalConfirmed, confirmedTitle = getString(R.string.covid_confirmed),
                        deaths = data.global.totalDeaths, deathsTitle = getString(R.string.covid_death),
                        recovered = data.global.totalRecovered, recoveredTitle = getString(R.string.covid_recovered)
                    )
                )
            }
            // The adapter is given the whole list again after the four adds, so it sees the new
            // pages before the pager is reset.
            mViewPagerAdapter.setItemList(mViewPagerList)
            // Reset the pager to its first page (index 1 when it loops), without animation
            mViewPager.reset()
        }
    }

}
