/*
 * Retrofit API for paged medicine lists. Both calls POST the from and limit form fields with
 * secret and token headers, and search also sends a keyword.
 */
package app.remote.api

import api.response.MedicinesModel
import api.response.MedicinesSearchModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MedicineListService {
    @POST("medicines")
    @FormUrlEncoded
    fun listMedicines(
        @Header("secret") secretKey: String,
        @Header("token") token: String,
        @Field("from") from: Int,
        @Field("limit") limit: Int
    ): Call<MedicinesModel>

    /**
     * A null keyword is left out of the form by Retrofit, so the search is sent without one.
     */
    @POST("medicines/search")
    @FormUrlEncoded
    fun searchMedicines(
        @Header("secret") secretKey: String,
        @Header("token") token: String,
        @Field("from") from: Int,
        @Field("limit") limit: Int,
        @Field("keyword") keyword: String?
    ): Call<MedicinesSearchModel>
}
