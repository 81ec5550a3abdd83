/*
 * Shows a given list of medicines, one row each with the medicine's nameFa text, and hands the
 * tapped medicine to onItemClick. Each holder registers itself as its row's click listener and
 * maps the tap back to a list entry by position. The adapter keeps the list it was given and sends
 * no change notices.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Medicine

class MedicineRecyclerAdapter(private val medicines: List<Medicine>,
                              private val onItemClick: (Medicine) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return medicines.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_medicine, parent, false)
        return MedicineSimpleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val medicine = medicines[position]
        (holder as MedicineSimpleViewHolder).nameView.text = medicine.nameFa
    }

    inner class MedicineSimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val nameView: TextView = itemView.findViewById(R.id.tvDrugListName)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is read at tap time, so a holder reused for another position reports
            // the medicine now bound to it.
            onItemClick(medicines[adapterPosition])
        }
    }
}
