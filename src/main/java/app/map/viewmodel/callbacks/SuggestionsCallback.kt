/*
 * Puts loaded ads into the view model's ads value; start, finish and failure are ignored, so a
 * failure keeps earlier ads.
 */
package app.map.viewmodel.callbacks

import app.ui.callback.AdsCallback
import com.miravio.darukhane.domain.Ads

class SuggestionsCallback(val viewModel: MapViewModel) : AdsCallback {

    override fun onStart() {}
    override fun onFinish() {}
    override fun onFailure(code: Int, msg: String) {}
    override fun onAdsLoaded(list: List<Ads>) {
        viewModel.ads.value = list
    }
}
