package app.covid.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import app.common.ImageRequestBuilder
import com.miravio.darukhane.domain.Covid

/**
 * Keeps a reference to the given list rather than a copy, so the caller's edits show after
 * notifyDataSetChanged.
 */
class CovidListAdapter(
    private val list: List<Covid>,
    private val onItemClick: (Covid) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds: every holder comes from onCreateViewHolder, which only builds
        // CovidViewHolder.
        holder as CovidViewHolder
        val context = holder.itemView.context
        holder.titleView.text = list[position].title
        ImageRequestBuilder(context).apply {
            data = list[position].listIcon
        }.into(holder.iconView)
    }

    /**
     * Parent supplies layout params, but attachToRoot is false because RecyclerView attaches the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CovidViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.layout_list_covid, parent, false)
        )

    inner class CovidViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        internal val titleView: TextView = view.findViewById(R.id.tvCovidListItemTitle)
        internal val iconView: ImageView = view.findViewById(R.id.ivCovidListItemIcon)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Position is read at click time rather than at bind time, so the item follows later
            // moves. A row with no position (being removed or laid out again) ignores the tap.
            if (this.adapterPosition != RecyclerView.NO_POSITION) onItemClick(list[this.adapterPosition])
        }
    }
}
