/*
 * Lets DiffUtil compare pharmacies by hash alone, so equal hashes mean both the same item and
 * unchanged contents, and no row is redrawn.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.miravio.darukhane.domain.Pharmacy

class PharmacyDiffCallback : DiffUtil.ItemCallback<Pharmacy>() {
    override fun areItemsTheSame(oldItem: Pharmacy, newItem: Pharmacy): Boolean {
        return newItem.hash == oldItem.hash
    }

    override fun areContentsTheSame(oldItem: Pharmacy, newItem: Pharmacy): Boolean {
        return oldItem.hash == newItem.hash
    }
}
