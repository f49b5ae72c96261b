package app.api

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * These multipart forms return the raw body as String instead of ResponseDTO.
 */
interface AccountFormApi {

    @Multipart
    @POST("member/profile")
    fun postProfileForm(
        @Part cityCode: MultipartBody.Part,
        @Part districtCode: MultipartBody.Part,
        @Part email: MultipartBody.Part,
        @Part gender: MultipartBody.Part,
        @Part mobile: MultipartBody.Part,
        @Part occupation: MultipartBody.Part,
        @Part personalPhotoBase64:  MultipartBody.Part?,
        @Tag apiEndpoint: ApiEndpoint
    ): Call<String>

    /**
     * Register adds account, password and termAccept to the profile fields.
     */
    @Multipart
    @POST("member/register")
    fun postRegisterForm(
        @Part account: MultipartBody.Part,
        @Part cityCode: MultipartBody.Part,
        @Part districtCode: MultipartBody.Part,
        @Part email: MultipartBody.Part,
        @Part gender: MultipartBody.Part,
        @Part mobile: MultipartBody.Part,
        @Part occupation: MultipartBody.Part,
        @Part password: MultipartBody.Part,
        @Part personalPhotoBase64:  MultipartBody.Part,
        @Part termAccept: MultipartBody.Part?,
        @Tag apiEndpoint: ApiEndpoint
    ): Call<String>

}
