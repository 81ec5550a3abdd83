/*
 * Callback receiving COVID stats together with the list of Covid items.
 */
package app.ui.callback

import com.miravio.darukhane.domain.Covid
import com.miravio.darukhane.domain.CovidStats

interface CovidCallback : BaseCallback {
    fun onCovidStatsLoaded(stats: CovidStats, items: List<Covid>)
}
