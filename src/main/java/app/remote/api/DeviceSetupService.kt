/*
 * Retrofit API that registers the device with a form-encoded POST to setup. It sends a secret
 * header plus device details as form fields.
 */
package app.remote.api

import api.response.SetupModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface DeviceSetupService {

    /**
     * Retrofit leaves a field out of the form when its value is null, so aid, notification and
     * root may be missing.
     */
    @POST("setup")
    @FormUrlEncoded
    fun setupDevice(
        @Header("secret") secretKey: String,
        @Field("identity") identityKey: String,
        @Field("name") deviceName: String,
        @Field("manufacture") manufacture: String,
        @Field("resolution") resolution: String,
        @Field("operator") operatorName: String,
        @Field("connection") connectionType: String,
        @Field("aid") advertisingId: String?,
        @Field("notification") notificationToken: String?,
        @Field("root") isRooted: Int?
    ): Call<SetupModel>

}
