/*
 * Copies each ads list it observes into the pharmacy view model's ads value, replacing the
 * previous list.
 */
package app.map.viewmodel.callbacks

import androidx.lifecycle.Observer
import com.miravio.darukhane.domain.Ads
import com.miravio.darukhane.ui.screen.home.map.MapFragment

class MapAdsObserver(val mapFragment: MapFragment) : Observer<List<Ads>> {
    override fun onChanged(ads: List<Ads>) {
        mapFragment.pharmacyViewModel.ads.value = ads
    }
}
