/*
 * Stops the submit button's animation, and on a true result finishes the hosting activity.
 */
package ui.screen.report

import com.miravio.darukhane.ui.screen.report.ReportFragment

class SubmitLoadingHandler(
        private val fragment: ReportFragment
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        with(fragment) {
            mBtnSubmit.revertAnimation()
            if (isSuccess) requireActivity().finish()
        }
    }
}
