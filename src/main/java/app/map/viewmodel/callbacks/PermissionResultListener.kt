package app.map.viewmodel.callbacks

import android.util.Log
import com.miravio.darukhane.domain.PermissionStatus
import com.miravio.darukhane.ui.screen.home.map.MapFragment

class PermissionResultListener(
    val requester: s.e.a.b.b,
    val mapFragment: MapFragment
) : s.e.a.b.b.a {
    override fun a(result: List<s.e.a.a>) {
        // Checks run in order and only the first match sets a status; a result matching none
        // leaves the status unchanged.
        if (p.s.i0.a.c(result)) {
            Log.d(mapFragment.TAG, "Granted")
            mapFragment.viewModel.setPermissionStatus(PermissionStatus.Granted)
        } else if (result.all { p.s.i0.a.u(it) }) {
            Log.d(mapFragment.TAG, "Denied")
            mapFragment.viewModel.setPermissionStatus(PermissionStatus.Denied)
        } else if (result.all { p.s.i0.a.u(it) && it is s.e.a.a.a_2.b }) {
            Log.d(mapFragment.TAG, "DeniedForEver")
            mapFragment.viewModel.setPermissionStatus(PermissionStatus.DeniedForEver)
        }
        // Runs after every result, whichever branch matched.
        requester.c(this)
    }
}
