/*
 * Holds a status code and a message serialized under the msg key.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class Error(
    var status: Int = -1,
    @SerializedName("msg") var message: String = "Unknown error!"
)
