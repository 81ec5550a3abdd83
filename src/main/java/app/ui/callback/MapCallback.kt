package app.ui.callback

import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.domain.Zoom

interface MapCallback : BaseCallback {
    /**
     * The device hash, zoom levels and report reasons of setup, and whether to show the covid
     * screen.
     */
    fun onMapDataLoaded(deviceHash: String, zooms: List<Zoom>, reports: List<Report>, showCovid: Boolean)
}
