/*
 * Gson fills one set of case counters from PascalCase JSON keys; each New field is paired with a
 * Total running count of the same kind.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Global(
    @SerializedName("NewConfirmed") val newCases: Int,
    @SerializedName("TotalConfirmed") val cases: Int,
    @SerializedName("NewDeaths") val newDeaths: Int,
    @SerializedName("TotalDeaths") val deaths: Int,
    @SerializedName("NewRecovered") val newRecovered: Int,
    @SerializedName("TotalRecovered") val recovered: Int
)
