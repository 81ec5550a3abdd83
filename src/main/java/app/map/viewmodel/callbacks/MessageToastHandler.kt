/*
 * Shows each UiText message as a short toast, resolved against the fragment's context;
 * requireContext throws without one.
 */
package app.map.viewmodel.callbacks

import android.widget.Toast
import app.ui.nav.UiText
import com.miravio.darukhane.ui.screen.home.map.MapFragment

class MessageToastHandler(val mapFragment: MapFragment) : (UiText) -> Unit {
    override operator fun invoke(message: UiText) {
        Toast.makeText(
            mapFragment.context,
            message.resolve(mapFragment.requireContext()),
            Toast.LENGTH_SHORT
        ).show()
    }
}
