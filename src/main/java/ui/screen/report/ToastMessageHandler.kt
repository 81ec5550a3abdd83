/*
 * Shows each posted message as a short Toast. requireContext throws if the fragment is no longer
 * attached.
 */
package ui.screen.report

import com.miravio.darukhane.ui.screen.report.ReportFragment
import android.widget.Toast

class ToastMessageHandler(
        private val fragment: ReportFragment
) : (String) -> Unit {

    // The message is shown as it came.
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
