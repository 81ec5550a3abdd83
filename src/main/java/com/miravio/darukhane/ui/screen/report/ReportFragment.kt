/*
 * Shows the pharmacy being reported, a spinner of report reasons, a free-text field and a submit
 * button. onCreate parses the arguments, and onCreateView reads args.pharmacy and args.items, so
 * the arguments must be present by then. Views are bound through ButterKnife.
 * ReportFragment_ViewBinding wires the submit and close clicks and reads the spinner, the text
 * field and unselectedId from this fragment. Loading and message events from the view model are
 * observed once the host activity has been created.
 */
package com.miravio.darukhane.ui.screen.report

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.viewModels

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import butterknife.BindView
import butterknife.ButterKnife

import com.miravio.darukhane.R
import app.ui.nav.BaseFragment
import app.ui.nav.EventObserver
import app.ui.nav.ViewModelFactory
import ui.screen.report.ReportFragmentArgs
import ui.screen.report.ReportListAdapter
import ui.screen.report.ReportViewModel
import ui.screen.report.ReportViewModelProvider
import ui.screen.report.SubmitLoadingHandler
import ui.screen.report.ToastMessageHandler
import com.miravio.darukhane.domain.Report

class ReportFragment: BaseFragment<ReportViewModel>() {

    /**
     * viewModels scopes the instance to this fragment, so it outlives configuration changes, and
     * the factory builds it through a ReportViewModelProvider holding this fragment.
     */
    override val viewModel: ReportViewModel by viewModels {
        ViewModelFactory(ReportViewModelProvider(this))
    }

    /**
     * Set in onCreate from the fragment arguments and read in onCreateView, so it must be assigned
     * before the view is created.
     */
    lateinit var args: ReportFragmentArgs
    private lateinit var adapter: ReportListAdapter

    @BindView(R.id.tvPharmacyListName)
    lateinit var mTvPharmacyName: TextView

    @BindView(R.id.tvPharmacyListType)
    lateinit var mTvPharmacyType: TextView

    @BindView(R.id.spReport)
    lateinit var mSpinner: Spinner

    @BindView(R.id.etReport)
    lateinit var mEtReport: EditText

    @BindView(R.id.cpbReportSubmit)
    lateinit var mBtnSubmit: CircularProgressButton

    // Id of the placeholder entry that cannot be submitted.
    val unselectedId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args = ReportFragmentArgs.fromBundle(it) }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        val v = inflater.inflate(R.layout.fragment_report, container, false)
        ButterKnife.bind(this, v)

        mTvPharmacyName.text = args.pharmacy.name
        mTvPharmacyType.text = args.pharmacy.typeName

        // Color.parseColor throws IllegalArgumentException when typeColor is not a colour string
        // it recognises, such as #RRGGBB.
        val color = Color.parseColor(args.pharmacy.typeColor);
        mTvPharmacyType.background = GradientDrawable().apply {
            // GradientDrawable caps the radius at half the shorter side, so a label shorter than
            // 200 px gets fully rounded ends.
            cornerRadius = 100F
            setColor(color)
        }

        // The placeholder is always at position 0, so the spinner starts on it. With three reasons
        // in args.items, the spinner shows four rows.
        val items = ArrayList<Report>()
        items.add(Report(unselectedId, getString(R.string.report_select)))
        items.addAll(args.items)
        adapter = ReportListAdapter(requireContext(), R.layout.layout_list_report, items)

        mSpinner.adapter = adapter

        return v
    }

    override fun onViewCleanup() { }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not register them twice.
        viewModel.loadingState.observe(viewLifecycleOwner, EventObserver(SubmitLoadingHandler(this)))
        viewModel.messageState.observe(viewLifecycleOwner, EventObserver(ToastMessageHandler(this)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
