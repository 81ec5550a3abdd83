/*
 * Builds a ReportViewModel from the fragment's navigation arguments, widening Float coordinates to
 * Double. It creates fresh request, logger, key and preference objects.
 */
package ui.screen.report

import com.miravio.darukhane.ui.screen.report.ReportFragment
import app.common.AnalyticsLogger
import app.data.api.callback.SubmitRequest
import app.prefs.AppPreferences
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

class ReportViewModelProvider(
        private val owner: ReportFragment
) : () -> ReportViewModel {

    override fun invoke(): ReportViewModel {
        val args = owner.args
        // requireContext throws unless the fragment is attached.
        return ReportViewModel(args.pharmacy, args.lat.toDouble(), args.long.toDouble(), SubmitRequest(), AnalyticsLogger(owner.requireContext()), KeyNDKRepositoryImpl(), AppPreferences())
    }
}
