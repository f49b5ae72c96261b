/*
 * Declares the calls for a member: logout, account deletion, profile, push token, and list, fetch,
 * save and delete for prayer books and records. Each returns a Retrofit Call of ResponseDTO and
 * carries its ApiEndpoint as an OkHttp tag, which the caller must match to the path. Writes and
 * deletes return only ContentDTO.
 */
package app.api

import com.midero.goodtv.pray.model.dto.ContentDTO
import com.midero.goodtv.pray.model.dto.PostFcmTokenDTO
import com.midero.goodtv.pray.model.dto.PrayBookDTO
import com.midero.goodtv.pray.model.dto.PrayBooksDTO
import com.midero.goodtv.pray.model.dto.PrayRecordDTO
import com.midero.goodtv.pray.model.dto.PrayRecordsDTO
import com.midero.goodtv.pray.model.dto.ProfileDTO
import com.midero.goodtv.pray.model.dto.ResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

interface PrayApi {

    /**
     * Logout and account deletion carry no body or query parameters, only the tag.
     */
    @POST("member/logout")
    fun postLogout(@Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>

    @DELETE("member/account")
    fun deleteAccount(@Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>

    @GET("member/profile")
    fun getProfile(@Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ProfileDTO>>

    @POST("member/fcm")
    fun postFcmToken(@Body body: PostFcmTokenDTO, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>

    /**
     * Page index and size travel as strings, so the caller formats the numbers; for example, "1"
     * and "20" give ?pageIndex=1&pageSize=20.
     */
    @GET("pray/prayBooks")
    fun getPrayBooks(
        @Query("pageIndex") pageIndex: String,
        @Query("pageSize") pageSize: String,
        @Tag apiEndpoint: ApiEndpoint,
    ): Call<ResponseDTO<PrayBooksDTO>>

    @GET("pray/prayBook")
    fun getPrayBook(@Query("bookId") bookId: String, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<PrayBookDTO>>

    /**
     * The same PrayBookDTO type is the POST body here and the result of getPrayBook, so one shape
     * serves both reading and saving.
     */
    @POST("pray/prayBook")
    fun postPrayBook(@Body body: PrayBookDTO, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>

    /**
     * Deletion names the book by the bookId query parameter, the same way getPrayBook reads it.
     */
    @DELETE("pray/prayBook")
    fun deletePrayBook(@Query("bookId") bookId: String, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>

    @GET("pray/prayRecords")
    fun getPrayRecords(
        @Query("pageIndex") pageIndex: String,
        @Query("pageSize") pageSize: String,
        @Tag apiEndpoint: ApiEndpoint,
    ): Call<ResponseDTO<PrayRecordsDTO>>

    @GET("pray/prayRecord")
    fun getPrayRecord(@Query("recordId") recordId: String, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<PrayRecordDTO>>

    @POST("pray/prayRecord")
    fun postPrayRecord(@Body body: PrayRecordDTO, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>

    @DELETE("pray/prayRecord")
    fun deletePrayRecord(@Query("recordId") recordId: String, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>
}
