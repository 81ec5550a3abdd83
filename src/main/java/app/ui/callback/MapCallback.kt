package app.ui.callback

import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.domain.Zoom

interface MapCallback : BaseCallback {
    /**
     * fromCache flags whether this batch came from a cache, grouped under key.
     */
    fun onMapDataLoaded(key: String, zooms: List<Zoom>, reports: List<Report>, fromCache: Boolean)
}
