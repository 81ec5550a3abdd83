/*
 * Carries the report screen's arguments (a pharmacy, an array of Report items and a Float latitude
 * and longitude) into and out of an Android Bundle under the keys "pharmacy", "items", "lat" and
 * "long". toBundle writes all four. Deserializer.fromBundle reads them back and treats every key
 * as required and non-null, throwing IllegalArgumentException otherwise. The companion's
 * fromBundle only forwards to Deserializer.
 */
package ui.screen.report

import android.os.Bundle
import android.os.Parcelable
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.Report
import java.io.Serializable

data class ReportFragmentArgs(
        val pharmacy: Pharmacy,
        val items: Array<Report>,
        val lat: Float,
        val long: Float
) : androidx.navigation.NavArgs {

    object Deserializer {

        fun fromBundle(bundle: Bundle): ReportFragmentArgs {
            // Lets the Bundle unparcel the Pharmacy and Report values with this app's class
            // loader.
            bundle.classLoader = ReportFragmentArgs::class.java.classLoader
            val __pharmacy : Pharmacy?
            if (bundle.containsKey("pharmacy")) {
                // The test is on the Pharmacy class, not the stored value, so an unsupported class
                // fails before anything is read.
                if (Parcelable::class.java.isAssignableFrom(Pharmacy::class.java) || Serializable::class.java.isAssignableFrom(Pharmacy::class.java)) {
                // get returns either stored form; a value of another type throws
                // ClassCastException at this cast.
                __pharmacy = bundle.get("pharmacy") as Pharmacy?
                } else {
                    throw UnsupportedOperationException(Pharmacy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pharmacy == null) {
                    throw IllegalArgumentException("Argument \"pharmacy\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pharmacy\" is missing and does not have an android:defaultValue")
            }
            val __items : Array<Report>?
            if (bundle.containsKey("items")) {
                // Every array element is cast to Report, so a foreign Parcelable throws
                // ClassCastException. A stored null array becomes null and is rejected below.
                __items = bundle.getParcelableArray("items")?.map { it as Report }?.toTypedArray()
                if (__items == null) {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }
            val __lat : kotlin.Float
            // getFloat returns 0 for a missing key, so containsKey is what tells a real 0 apart
            // from an absent argument.
            if (bundle.containsKey("lat")) {
                __lat = bundle.getFloat("lat")
            } else {
                throw IllegalArgumentException("Required argument \"lat\" is missing and does not have an android:defaultValue")
            }
            val __long : kotlin.Float
            if (bundle.containsKey("long")) {
                __long = bundle.getFloat("long")
            } else {
                throw IllegalArgumentException("Required argument \"long\" is missing and does not have an android:defaultValue")
            }
            return ReportFragmentArgs(__pharmacy, __items, __lat, __long)
        }
    }

    /**
     * Silences the static warning on the casts below, which the runtime interface checks guard.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() : Bundle {
        val result = Bundle()
        // Parcelable wins when Pharmacy implements both. fromBundle reads either form through
        // get.
        if (Parcelable::class.java.isAssignableFrom(Pharmacy::class.java)) {
            result.putParcelable("pharmacy", pharmacy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Pharmacy::class.java)) {
            result.putSerializable("pharmacy", pharmacy as Serializable)
        } else {
            throw UnsupportedOperationException(Pharmacy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Read back by getParcelableArray in fromBundle.
        result.putParcelableArray("items", items)
        result.putFloat("lat", lat)
        result.putFloat("long", long)
        return result
    }

    companion object {
        /**
         * Lets Java callers use ReportFragmentArgs.fromBundle without the companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportFragmentArgs = Deserializer.fromBundle(bundle)
    }
}
