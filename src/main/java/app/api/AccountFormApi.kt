/*
 * Declares the two multipart form uploads for the member profile: one updates an existing profile,
 * and the other registers a new member with the same fields plus credentials and a device id. Each
 * field arrives as a prebuilt MultipartBody.Part. The ApiEndpoint argument is attached as an
 * OkHttp request tag rather than sent.
 */
package app.api

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Tag

interface AccountFormApi {

    /**
     * Retrofit skips a null part, so passing null for headShot sends the form without a photo.
     */
    @Multipart
    @POST("member/profile")
    fun postProfileForm(
        @Part cityId: MultipartBody.Part,
        @Part regionId: MultipartBody.Part,
        @Part churchId: MultipartBody.Part,
        @Part churchRoleId: MultipartBody.Part,
        @Part name: MultipartBody.Part,
        @Part nickName: MultipartBody.Part,
        @Part headShot:  MultipartBody.Part?,
        @Tag apiEndpoint: ApiEndpoint
    ): Call<String>

    /**
     * Register adds account, pwd and deviceId to the profile fields.
     */
    @Multipart
    @POST("member/register")
    fun postRegisterForm(
        @Part account: MultipartBody.Part,
        @Part pwd: MultipartBody.Part,
        @Part deviceId: MultipartBody.Part,
        @Part cityId: MultipartBody.Part,
        @Part regionId: MultipartBody.Part,
        @Part churchId: MultipartBody.Part,
        @Part churchRoleId: MultipartBody.Part,
        @Part name: MultipartBody.Part,
        @Part nickName:  MultipartBody.Part,
        @Part headShot: MultipartBody.Part?,
        @Tag apiEndpoint: ApiEndpoint
    ): Call<String>

}
