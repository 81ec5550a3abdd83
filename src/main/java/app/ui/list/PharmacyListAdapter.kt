/*
 * Shows pharmacies from a paged list, loaded page by page and compared with PharmacyDiffCallback,
 * and hands the tapped pharmacy to onItemClick. Each bind fills the name, rating, type, address
 * and plan icon. The type label gets a rounded background in the type's own color.
 */
package app.ui.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import com.miravio.darukhane.app.util.toPersianDigit
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacyPlan

class PharmacyListAdapter(private val onItemClick: (Pharmacy) -> Unit) :
    PagedListAdapter<Pharmacy, RecyclerView.ViewHolder>(PharmacyDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_pharmacy, parent, false)
        return PharmacyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pharmacy = getItem(position)
        // getItem returns null for a position whose page is not loaded yet, and it also starts
        // that load; such a row is left unchanged here.
        pharmacy?.let {
            with(holder as PharmacyViewHolder) {
                nameView.text = pharmacy.name
                // A rate of -1 builds "-/5", and any other rate builds text such as "4.5/5". That
                // string then gets Persian digits.
                rateView.text = "${if (pharmacy.rate == -1f) "-" else pharmacy.rate}/5".toPersianDigit()
                typeView.text = pharmacy.typeName

                // typeColor must be a color string that Color.parseColor accepts, such as
                // "#RRGGBB"; any other string throws IllegalArgumentException and binding fails.
                val pharmacyColor = Color.parseColor(pharmacy.typeColor)
                // A new drawable on each bind keeps rows from sharing one background whose color
                // another row would change.
                val shape = GradientDrawable()
                // The large radius of 100 pixels rounds the ends of a short label into a pill
                // shape.
                shape.cornerRadius = 100f
                shape.setColor(pharmacyColor)
                typeView.background = shape

                addressView.text = pharmacy.address

                // As an expression, this when must cover every PharmacyPlan value; only plan ONE
                // shows the icon.
                vipIcon.visibility = when (pharmacy.plan) {
                    PharmacyPlan.ZERO -> View.GONE
                    PharmacyPlan.ONE -> View.VISIBLE
                }
            }
        }
    }

    inner class PharmacyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val nameView: TextView = itemView.findViewById(R.id.tvPharmacyListName)
        val rateView: TextView = itemView.findViewById(R.id.tvPharmacyListRate)
        val typeView: TextView = itemView.findViewById(R.id.tvPharmacyListType)
        val vipIcon: ImageView = itemView.findViewById(R.id.ivPharmacyListVIP)
        val addressView: TextView = itemView.findViewById(R.id.tvPharmacyListAddress)

        init {
            itemView.setOnClickListener(this)
        }

        // A row with no position, or one still without its item, ignores the tap.
        override fun onClick(v: View) {
            if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.let(onItemClick)
        }
    }
}
