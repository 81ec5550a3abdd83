/*
 * Binds each ReportFragment view field by id and installs the click handling for submit and close.
 * On submit, the handler checks that a real reason is selected, starts the button animation and
 * logs a report event. It then attaches a ReportCallback if no call result exists yet and runs the
 * request in the view model's scope. unbind releases nothing.
 */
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

class ReportFragment_ViewBinding(target: ReportFragment, source: View) : Unbinder {

    init {

        // findRequiredView throws when the id is missing from the inflated layout, and castView
        // throws when the view has another type. The quoted strings only label those errors.
        target.mTvPharmacyName = Utils.castView(
            Utils.findRequiredView(source, R.id.tvPharmacyListName, "field 'mTvPharmacyName'"),
            R.id.tvPharmacyListName, "field 'mTvPharmacyName'", TextView::class.java)
        target.mTvPharmacyType = Utils.castView(
            Utils.findRequiredView(source, R.id.tvPharmacyListType, "field 'mTvPharmacyType'"),
            R.id.tvPharmacyListType, "field 'mTvPharmacyType'", TextView::class.java)
        target.mSpinner = Utils.castView(
            Utils.findRequiredView(source, R.id.spReport, "field 'mSpinner'"),
            R.id.spReport, "field 'mSpinner'", Spinner::class.java)
        target.mEtReport = Utils.castView(
            Utils.findRequiredView(source, R.id.etReport, "field 'mEtReport'"),
            R.id.etReport, "field 'mEtReport'", EditText::class.java)
        // The submit view is looked up once and serves both the field and its click listener.
        val submitView = Utils.findRequiredView(source, R.id.cpbReportSubmit,
            "field 'mBtnSubmit' and method 'onSubmitClicked'")
        target.mBtnSubmit = Utils.castView(submitView, R.id.cpbReportSubmit, "field 'mBtnSubmit'",
            CircularProgressButton::class.java)
        // DebouncingOnClickListener ignores clicks until the previous one has been posted through
        // the main thread, so a quick double tap submits only once.
        submitView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clicked: View) {

                // The cast holds because the adapter is filled only with Report items, including
                // the placeholder.
                val selectedReport = target.mSpinner.selectedItem as Report

                // While the placeholder is selected, no animation, logging or request happens.
                if(selectedReport.id == target.unselectedId) {
                    Toast.makeText(
                        target.requireActivity(),
                        R.string.report_select,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                target.mBtnSubmit.startAnimation()

                val viewModel = target.viewModel
                val reason = selectedReport.id
                // Blank or whitespace-only text becomes null, so an empty description is sent as
                // null rather than as "".
                val description = target.mEtReport.text.toString().ifBlank { null }

                // The reason id is written straight into the params bundle, and the pharmacy hash
                // is added through putParam, before the report event is logged.
                viewModel.logEventsUtils.params.putInt("reason", reason)
                viewModel.logEventsUtils.putParam("hash", viewModel.pharmacy.hash)
                viewModel.logEventsUtils.logEvent("report")

                // Register for the result only while none is available yet.
                if (viewModel.reportInteractor.currentCall == null) {
                    viewModel.reportInteractor.listener = ReportCallback(viewModel)
                }

                // Because the request runs in viewModelScope, it is cancelled when the view model
                // is cleared, not when the view is destroyed.
                viewModel.viewModelScope.launch {
                    CallReportRequestContinuation(viewModel, reason, description)()
                }
            }
        })

        // Close finishes the host activity directly, skipping the fragment back stack just as
        // onBackPressed does.
        Utils.findRequiredView(source, R.id.ivReportClose, "method 'onCloseClicked'")
            .setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(clicked: View) {
                    target.requireActivity().finish()
                }
            })
    }

    /**
     * Nothing is cleared here, so the fragment keeps its view references after unbinding.
     */
    override fun unbind() { }
}
