package app.ui.callback

import com.miravio.darukhane.domain.Medicine

interface MedicineListCallback : BaseCallback {
    /**
     * Each page of medicines comes with the server's total count.
     */
    fun onMedicinesLoaded(medicines: ArrayList<Medicine>, total: Int)
}
