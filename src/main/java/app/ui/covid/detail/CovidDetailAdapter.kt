/*
 * Shows a given list of CovidDetail entries in a RecyclerView, one row per entry.
 * onCreateViewHolder inflates a row, and its holder looks up the title and description views once.
 * onBindViewHolder then fills those views from the entry at the position. The adapter sends no
 * change notices itself, so rows follow the list only when RecyclerView rebinds them.
 */
package app.ui.covid.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.CovidDetail

class CovidDetailAdapter(private val covidDetails: List<CovidDetail>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_covid_detail, parent, false)
        return CovidDetailViewHolder(itemView)
    }

    override fun getItemCount() = covidDetails.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CovidDetailViewHolder).titleView.text = covidDetails[position].title
        holder.descriptionView.text = covidDetails[position].description
    }

    inner class CovidDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvCovidDetailListTitle)
        val descriptionView: TextView = itemView.findViewById(R.id.tvCovidDetailListDescription)
    }
}
