/*
 * Shows ad images in a RecyclerView and reports taps on them. onCreateViewHolder inflates one row
 * per holder. onBindViewHolder rounds the image corners, sets a light gray background and gives
 * the ad's source to ImageRequestBuilder, which loads it into the image view. Each holder's click
 * listener looks up the tapped ad in the same list by adapter position and passes it to
 * onItemClick. The list is fixed when the adapter is built, so the count, binding and clicks all
 * read one list.
 */
package app.dorlanix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Ads
import com.google.android.material.imageview.ShapeableImageView
import app.common.ImageRequestBuilder

class AdsAdapter(
    val list: List<Ads>,
    val onItemClick: (Ads) -> Unit
) : RecyclerView.Adapter<AdsAdapter.AdViewHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.itemView.context.run {
            // The shape is rebuilt from the holder's current model on every bind, so only the
            // corner sizes change and its other shape settings carry over.
            holder.adImage.shapeAppearanceModel =
                holder.adImage.shapeAppearanceModel.toBuilder().setAllCornerSizes(
                    resources.getDimension(R.dimen.search_corner)
                ).build()

            holder.adImage.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.colorGrayLight))
            ImageRequestBuilder(holder.itemView.context).run {
                data = list[position].source
                into(holder.adImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        return AdViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_pharmacy_search_ads, parent, false)
        )
    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        var adImage: ShapeableImageView = view.findViewById(R.id.ivDorlaNixAdsList)
        override fun onClick(v: View) {
            onItemClick(list[adapterPosition])
        }

        init {
            // One listener is registered per holder for its whole life. The ad is resolved at
            // click time, so a recycled holder reports the item it shows now.
            itemView.setOnClickListener(this)
        }
    }
}
