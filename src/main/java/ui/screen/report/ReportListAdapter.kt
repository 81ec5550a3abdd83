/*
 * Shows Report names in a spinner-style list, with a closed row view and a separate dropdown row
 * view. Position 0 is disabled, and its dropdown row gets a white background. Each call inflates a
 * fresh row without reading convertView.
 */
package ui.screen.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Report

class ReportListAdapter(
        context: Context,
        resource: Int,
        private val reports: ArrayList<Report>
) : ArrayAdapter<Report>(context, resource, reports) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_list_report_opened, parent, false)
        view.bindReportText(position)
        // Only position 0 fails isEnabled, so only that row is recoloured.
        if (!isEnabled(position)) view.findViewById<View>(R.id.clListReportBackground).setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.context, R.color.colorWhite))
        val vDropDownListSeparator = view.findViewById<View>(R.id.vListReport)
        // Hides the separator under the final row. For example, with 4 reports it is hidden at
        // position 3.
        if (position == reports.size - 1) vDropDownListSeparator.visibility = View.GONE
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_list_report, parent, false)
        view.bindReportText(position)
        return view
    }

    /**
     * Makes the first entry unselectable.
     */
    override fun isEnabled(position: Int) = position != 0

    private fun View.bindReportText(position: Int) {
        findViewById<TextView>(R.id.tvListReport).apply {
            // reports is the same list handed to ArrayAdapter, so positions match.
            val report = reports[position]
            text = report.name
        }
    }
}
