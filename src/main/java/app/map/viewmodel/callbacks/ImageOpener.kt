/*
 * Opens a tapped image URL in ImageActivity, as a (String) -> Unit callback built around the map
 * fragment.
 */
package app.map.viewmodel.callbacks

import android.content.Intent
import android.os.Bundle
import app.imageviewer.ImageFragmentArgs
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.miravio.darukhane.ui.screen.image.ImageActivity

internal class ImageOpener(private val fragment: MapFragment) : (String) -> Unit {

    override fun invoke(image: String) {
        val context = fragment.requireContext()

        val args = ImageFragmentArgs(image)

        val intent = Intent(context, ImageActivity::class.java)
        val bundle = Bundle()
        // The URL goes into a nested Bundle under the extra "args_image", not into a top-level
        // extra.
        bundle.putString("imageURL", args.imageURL)
        intent.putExtra("args_image", bundle)
        context.startActivity(intent)
    }

}
