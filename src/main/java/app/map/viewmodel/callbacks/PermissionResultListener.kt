package app.map.viewmodel.callbacks

import android.util.Log
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.isDenied
import com.fondesa.kpermissions.request.PermissionRequest
import com.miravio.darukhane.domain.PermissionStatus
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.fondesa.kpermissions.PermissionStatus as RequestStatus

class PermissionResultListener(
    val requester: PermissionRequest,
    val mapFragment: MapFragment
) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<RequestStatus>) {
        // Checks run in order and only the first match sets a status; a result matching none
        // leaves the status unchanged. A permanent denial is also a denial, so it is checked first.
        if (result.allGranted()) {
            Log.d(mapFragment.TAG, "Granted")
            mapFragment.viewModel.setPermissionStatus(PermissionStatus.Granted)
        } else if (result.all { it.isDenied() && it is RequestStatus.Denied.Permanently }) {
            Log.d(mapFragment.TAG, "DeniedForEver")
            mapFragment.viewModel.setPermissionStatus(PermissionStatus.DeniedForEver)
        } else if (result.all { it.isDenied() }) {
            Log.d(mapFragment.TAG, "Denied")
            mapFragment.viewModel.setPermissionStatus(PermissionStatus.Denied)
        }
        // Runs after every result, whichever branch matched.
        requester.removeListener(this)
    }
}
