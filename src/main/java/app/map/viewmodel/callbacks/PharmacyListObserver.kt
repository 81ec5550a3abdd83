package app.map.viewmodel.callbacks

import androidx.lifecycle.Observer
import com.miravio.darukhane.domain.Ads
import com.miravio.darukhane.ui.screen.home.map.MapFragment

class PharmacyListObserver<T>(val mapFragment: MapFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Only the List cast is checked at runtime; wrong element types fail later when read.
        mapFragment.pharmacyViewModel.ads.value = o as List<Ads>
    }
}
