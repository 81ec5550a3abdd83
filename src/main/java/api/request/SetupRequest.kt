/*
 * Gson maps each property to a JSON key of the same name; secret through connection are required
 * strings, while aid, notification and root may be null, and by default Gson leaves null fields
 * out.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SetupRequest(
    @SerializedName("secret")
    val secret: String,
    @SerializedName("identity")
    val identity: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("manufacture")
    val manufacture: String,
    @SerializedName("resolution")
    val resolution: String,
    @SerializedName("operator")
    val operator: String,
    @SerializedName("connection")
    val connection: String,
    @SerializedName("aid")
    val aid: String?,
    @SerializedName("notification")
    val notification: String?,
    @SerializedName("root")
    val root: Int?
)
