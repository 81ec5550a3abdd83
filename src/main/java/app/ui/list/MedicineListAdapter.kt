package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Medicine

/**
 * Paged list matched through MedicineDiffCallback. Each row shows nameList.
 */
class MedicineListAdapter(private val onItemClick: (Medicine) -> Unit) :
    PagedListAdapter<Medicine, RecyclerView.ViewHolder>(MedicineDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_medicine, parent, false)
        return MedicineViewHolder(itemView)
    }

    /**
     * A null item is a placeholder that has not loaded yet. Its row keeps whatever text it was
     * last bound with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val medicine = getItem(position)
        medicine?.let {
            (holder as MedicineViewHolder).nameView.text = it.nameList
        }
    }

    inner class MedicineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val nameView: TextView = itemView.findViewById(R.id.tvDrugListName)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * adapterPosition is read at click time, so the item still matches the row after any
         * shift. A row with no position, or one still without its item, ignores the tap.
         */
        override fun onClick(v: View) {
            if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.let(onItemClick)
        }
    }
}
