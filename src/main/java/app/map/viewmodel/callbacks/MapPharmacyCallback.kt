/*
 * Listener for a single pharmacy load. It passes the loaded pharmacy to
 * MapViewModel.setCurrentSelectedPharmacy, which looks up its bookmark state. Start, failure and
 * finish are ignored.
 */
package app.map.viewmodel.callbacks

import app.ui.callback.PharmacyCallback
import com.miravio.darukhane.domain.Pharmacy

class MapPharmacyCallback(private val viewModel: MapViewModel) : PharmacyCallback {

    override fun onStart() {
    }

    override fun onFailure(errorCode: Int, msg: String) {
    }

    override fun onFinish() {

    }


    override fun onPharmacyLoaded(pharmacy: Pharmacy) {
        viewModel.setCurrentSelectedPharmacy(pharmacy)
    }
}
