/*
 * Swaps the map's location icon whenever the observed locating flag changes: true shows the "on"
 * drawable and false shows the "off" drawable.
 */
package app.map.viewmodel.callbacks

import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.home.map.MapFragment

class LocationIconObserver(private val fragment: MapFragment) : Observer<Boolean> {

    override fun onChanged(isLocatingUser: Boolean) {
        fragment.mIvLocation.setImageResource(
            if (isLocatingUser) {
                R.drawable.img_map_location_on
            } else {
                R.drawable.img_map_location_off
            }
        )
    }

}
