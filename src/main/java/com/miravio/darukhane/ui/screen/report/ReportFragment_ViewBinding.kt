package com.miravio.darukhane.ui.screen.report

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Report

import kotlinx.coroutines.launch
import ui.screen.report.CallReportRequestContinuation
import ui.screen.report.ReportCallback

class ReportFragment_ViewBinding(f: ReportFragment, v: View) : Unbinder {

    init {

        f.mTvPharmacyName = Utils.castView(
            Utils.findRequiredView(v, R.id.tvPharmacyListName, "field 'mTvPharmacyName'"),
            R.id.tvPharmacyListName, "field 'mTvPharmacyName'", TextView::class.java)
        f.mTvPharmacyType = Utils.castView(
            Utils.findRequiredView(v, R.id.tvPharmacyListType, "field 'mTvPharmacyType'"),
            R.id.tvPharmacyListType, "field 'mTvPharmacyType'", TextView::class.java)
        f.mSpinner = Utils.castView(
            Utils.findRequiredView(v, R.id.spReport, "field 'mSpinner'"),
            R.id.spReport, "field 'mSpinner'", Spinner::class.java)
        f.mEtReport = Utils.castView(
            Utils.findRequiredView(v, R.id.etReport, "field 'mEtReport'"),
            R.id.etReport, "field 'mEtReport'", EditText::class.java)
        val submitView = Utils.findRequiredView(v, R.id.cpbReportSubmit,
            "field 'mBtnSubmit' and method 'onSubmitClicked'")
        f.mBtnSubmit = Utils.castView(submitView, R.id.cpbReportSubmit, "field 'mBtnSubmit'",
            CircularProgressButton::class.java)
        // The debouncing listener ignores further clicks until its re-enable task runs on the main
        // thread, which limits double submits.
        submitView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clicked: View) {

                // This cast holds because every adapter item, the placeholder included, is a
                // Report.
                val selectedReport = f.mSpinner.selectedItem as Report

                // While the placeholder is selected, only the hint is shown and nothing is logged
                // or sent.
                if(selectedReport.id == f.unselectedId) {
                    Toast.makeText(
                        f.requireActivity(),
                        R.string.report_select,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                f.mBtnSubmit.startAnimation()

                val viewModel = f.viewModel
                val reason = selectedReport.id
                // Blank or whitespace-only text is sent as null rather than as an empty
                // description.
                val description = f.mEtReport.text.toString().ifBlank { null }

                // The event is logged before sending, so it is recorded even when sending fails.
                viewModel.logEventsUtils.params.putInt("reason", reason)
                viewModel.logEventsUtils.putParam("hash", viewModel.pharmacy.hash)
                viewModel.logEventsUtils.logEvent("report")

                // Register for the result only while none is available yet.
                if (viewModel.reportInteractor.currentCall == null) {
                    viewModel.reportInteractor.listener = ReportCallback(viewModel)
                }

                // The send runs in the view model scope, so it continues after the view is gone
                // until the view model is cleared.
                viewModel.viewModelScope.launch {
                    CallReportRequestContinuation(viewModel, reason, description)()
                }
            }
        })

        Utils.findRequiredView(v, R.id.ivReportClose, "method 'onCloseClicked'")
            .setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clicked: View) {
                    f.requireActivity().finish()
                }
            })
    }

    override fun unbind() { }
}
