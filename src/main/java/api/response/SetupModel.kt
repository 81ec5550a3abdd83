/*
 * Wraps the setup key, defaulting to null when that key is missing.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class SetupModel(
    @SerializedName("setup")
    var setup: Setup? = null
)
