/*
 * Holds the one navigation argument for the image screen and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is missing or maps to null.
 */
package app.imageviewer

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImageFragmentArgs(
    val imageURL: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageFragmentArgs {
            bundle.classLoader = ImageFragmentArgs::class.java.classLoader
            val __imageURL : String?
            if (bundle.containsKey("imageURL")) {
                __imageURL = bundle.getString("imageURL")
                if (__imageURL == null) {
                    throw IllegalArgumentException("Argument \"imageURL\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageURL\" is missing and does not have an android:defaultValue")
            }
            return ImageFragmentArgs(__imageURL)
        }
    }
}
