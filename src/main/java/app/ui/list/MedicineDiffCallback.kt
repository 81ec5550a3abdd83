/*
 * Lets DiffUtil compare medicines by hash alone, so equal hashes mean both the same item and
 * unchanged contents, and no row is redrawn.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.miravio.darukhane.domain.Medicine

class MedicineDiffCallback : DiffUtil.ItemCallback<Medicine>() {
    override fun areItemsTheSame(oldItem: Medicine, newItem: Medicine): Boolean {
        return newItem.hash == oldItem.hash
    }

    override fun areContentsTheSame(oldItem: Medicine, newItem: Medicine): Boolean {
        return oldItem.hash == newItem.hash
    }
}
