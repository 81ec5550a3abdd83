/*
 * Retrofit API for a paged search: a form-encoded POST to search with keyword, integer type, from
 * and limit fields. The optional position field is omitted by Retrofit when null.
 */
package app.remote.api

import api.response.SearchModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface SearchService {

    @FormUrlEncoded
    @POST("search")
    fun searchAll(
        @Header("secret") secretKey: String,
        @Header("token") token: String,
        @Field("keyword") name: String,
        @Field("type") type: Int,
        @Field("from") from: Int,
        @Field("limit") limit: Int,
        @Field("position") position: String?
    ): Call<SearchModel>

}
