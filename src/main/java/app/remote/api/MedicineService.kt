/*
 * Retrofit API fetching one medicine's details by hash with a form-encoded POST to medicine/view,
 * sending secret and token headers.
 */
package app.remote.api

import api.response.MedicineViewModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MedicineService {

    @POST("medicine/view")
    @FormUrlEncoded
    fun viewMedicine(
        @Header("secret") secretKey: String,
        @Header("token") token: String,
        @Field("hash") hash: String
    ): Call<MedicineViewModel>

}
