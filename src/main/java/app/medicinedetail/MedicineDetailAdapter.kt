/*
 * Lists a medicine's detail entries in a RecyclerView, choosing a row layout for each entry. An
 * entry with no type gets a title, icon and description row, and an entry with a type gets a
 * pregnancy row. Both holders implement one binding interface, so onBindViewHolder hands each
 * position to whichever holder was created, and that holder reads the shared list.
 */
package app.medicinedetail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.MedicineDetail
import java.util.Locale

class MedicineDetailAdapter(private val list: ArrayList<MedicineDetail>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val DETAIL_VIEW = 0
        /**
         * PREGNANCY_VIEW is 1. The two values only need to differ, because getItemViewType returns
         * them and onCreateViewHolder switches on them.
         */
        const val PREGNANCY_VIEW = DETAIL_VIEW + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DETAIL_VIEW -> {
                DetailViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_list_medicine_detail, parent, false))
            }
            PREGNANCY_VIEW -> {
                PregnancyViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_list_medicine_detail_pregnancy, parent, false))
            }
            else -> {
                // This cannot be reached while getItemViewType returns only the two constants.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // For example, an entry whose type is null gets 0 and a detail row, and an entry with type
        // "c" gets 1 and a pregnancy row.
        return if (list[position].type == null) DETAIL_VIEW else PREGNANCY_VIEW
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemBinder)?.bind(position)
    }

    internal interface ItemBinder {
        fun bind(position: Int)
    }

    private inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder {
        private val titleView = itemView.findViewById<TextView>(R.id.tvDrugDetailListTitle)
        private val descriptionView = itemView.findViewById<TextView>(R.id.tvDrugDetailListDescription)
        override fun bind(position: Int) {
            list[position].apply {
                titleView.text = title
                // The icon resource goes at the end of the title, and the zeros clear the other
                // three drawable slots.
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
                descriptionView.text = desc
            }
        }
    }

    private inner class PregnancyViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder {
        private val titleView = itemView.findViewById<TextView>(R.id.tvDrugDetailListTitle)
        private val typeView = itemView.findViewById<TextView>(R.id.tvDrugDetailListType)
        @SuppressLint("DefaultLocale")
        override fun bind(position: Int) {
            titleView.text = list[position].title
            // Upper-casing uses the device's default locale, so the text can differ from one
            // locale to another.
            typeView.text = list[position].type?.uppercase(Locale.getDefault())
        }
    }

}
