/*
 * Callback that hands a loaded list of Ads to the UI.
 */
package app.ui.callback

import com.miravio.darukhane.domain.Ads

interface AdsCallback : BaseCallback {
    fun onAdsLoaded(ads: List<Ads>)
}
