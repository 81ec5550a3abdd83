package ui.screen.report

class SubmitLoadingHandler(
        private val fragment: ReportFragment
) : (Boolean) -> Unit {

    /**
     * Navigates up only after a successful submit, so on failure the user stays on the report
     * screen.
     */
    override fun invoke(isSuccess: Boolean) {
        with(fragment) {
            mBtnSubmit.c(q.a.a.a.c.g.f)
            if (isSuccess) viewModel.navigateUp()
        }
    }
}
