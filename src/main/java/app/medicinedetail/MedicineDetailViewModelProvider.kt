/*
 * A function object that builds MedicineDetailViewModel, for code that takes a view model builder
 * as a lambda. Each call passes the five collaborators in the constructor's positional order: an
 * update holder, a medicine existence checker, an analytics logger on the fragment's context, a
 * key repository and preferences. Only the logger reads from the fragment. Reordering these
 * arguments breaks the build whenever two neighbours share a parameter type.
 */
package app.medicinedetail

import androidx.fragment.app.Fragment
import app.common.AnalyticsLogger
import app.data.api.callback.UpdateHolder
import app.data.medicine.MedicineExistenceChecker
import app.prefs.AppPreferences
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

class MedicineDetailViewModelProvider(private val fragment: Fragment) : () -> MedicineDetailViewModel {

    /**
     * Builds a new view model with fresh dependencies on every call. requireContext throws if the
     * fragment is not attached, so invoke only while it is attached.
     */
    override operator fun invoke(): MedicineDetailViewModel =
            MedicineDetailViewModel(
                    // Medicine View use case
                    UpdateHolder(),

                    // bookmark use case
                    MedicineExistenceChecker(),


                    // analytics use case
                    AnalyticsLogger(fragment.requireContext()),

                    // keyRepository use case
                    KeyNDKRepositoryImpl(),

                    // setting use case
                    AppPreferences()

            )

}
