/*
 * Retrofit API for directory entries addressed by hash: view, get, rate and report. Each is a
 * form-encoded POST with secret and token headers. Rate and report also send latitude and
 * longitude under the lat and long field names.
 */
package app.remote.api

import api.response.DirectoryViewModel
import api.response.GetModel
import api.response.RateModel
import api.response.ReportModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface DirectoryService {

    @POST("directory/view")
    @FormUrlEncoded
    fun viewDirectory(
        @Header("secret") secretKey: String,
        @Header("token") token: String,
        @Field("hash") hash: String
    ): Call<DirectoryViewModel>

    /**
     * The rating is sent as an integer form field alongside the position.
     */
    @POST("directory/rate")
    @FormUrlEncoded
    fun rateDirectory(
        @Header("secret") secretKey: String,
        @Header("token") token: String,
        @Field("hash") hash: String,
        @Field("rate") rateValue: Int,
        @Field("lat") latitude: Double,
        @Field("long") longitude: Double
    ): Call<RateModel>

    /**
     * Reason is an integer field. A null description is left out of the form by Retrofit.
     */
    @POST("directory/report")
    @FormUrlEncoded
    fun reportDirectory(
        @Header("secret") secretKey: String,
        @Header("token") token: String,
        @Field("hash") hash: String,
        @Field("reason") reason: Int,
        @Field("description") description: String?,
        @Field("lat") latitude: Double,
        @Field("long") longitude: Double
    ): Call<ReportModel>

    @POST("directory/get")
    @FormUrlEncoded
    fun getDirectory(
            @Header("secret") secretKey: String,
            @Header("token") token: String,
            @Field("hash") hash: String
    ): Call<GetModel>

}
