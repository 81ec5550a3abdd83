/*
 * RecyclerView adapter that shows a list of image source strings as rounded tiles and loads each
 * one through ImageRequestBuilder. Tapping a tile passes its string to the click callback. Each
 * holder registers itself as its item's click listener once, at creation. Binding restyles and
 * reloads the view every time it is reused.
 */
package app.map.viewmodel.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.miravio.darukhane.R
import app.common.ImageRequestBuilder
import com.google.android.material.imageview.ShapeableImageView

internal class PharmacyImageAdapter(
    private val items: List<String>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<PharmacyImageAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var pharmacyImage: ShapeableImageView = itemView.findViewById(R.id.ivPharmacyImageList)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The holder's current adapter position selects which string from items is passed to
            // the callback.
            val position = adapterPosition
            onItemClick(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_pharmacy_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val context = holder.itemView.context

        val cornerSize = context.resources.getDimension(R.dimen.pharmacy_image_corner)
        // The existing shape model is copied, and only its corner sizes are replaced, on every
        // bind.
        holder.pharmacyImage.shapeAppearanceModel = holder.pharmacyImage
            .shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(cornerSize)
            .build()

        holder.pharmacyImage.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrayLight))

        // A fresh request is built on each bind, with this position's string as the data loaded
        // into the tile.
        val imageRequest = ImageRequestBuilder(context)
        imageRequest.data = items[position]
        imageRequest.into(holder.pharmacyImage)
    }

}
