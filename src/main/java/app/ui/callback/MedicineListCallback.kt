package app.ui.callback

import com.miravio.darukhane.domain.Medicine

interface MedicineListCallback : BaseCallback {
    /**
     * Each batch carries its page number, but no total is reported.
     */
    fun onMedicinesLoaded(medicines: ArrayList<Medicine>, page: Int)
}
