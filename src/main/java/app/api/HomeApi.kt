/*
 * Declares the home-screen and system reads plus the account-existence check, each returning a
 * Retrofit Call whose body is wrapped in ResponseDTO. Callers pass the ApiEndpoint constant that
 * matches the annotated path. Retrofit attaches it as an OkHttp tag and does not compare it with
 * the path.
 */
package app.api

import com.midero.goodtv.pray.model.dto.AppVersionDTO
import com.midero.goodtv.pray.model.dto.BannerDTO
import com.midero.goodtv.pray.model.dto.CheckAccountDTO
import com.midero.goodtv.pray.model.dto.ContentDTO
import com.midero.goodtv.pray.model.dto.NewsDTO
import com.midero.goodtv.pray.model.dto.QuickLinkDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO
import com.midero.goodtv.pray.model.dto.ResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

interface HomeApi {

    /**
     * osType goes into the query string as ?osType=<value>, and nothing here limits its values.
     */
    @GET("system/appVersion")
    fun getAppVersion(@Tag apiEndpoint: ApiEndpoint, @Query("osType") osType: String): Call<ResponseDTO<AppVersionDTO>>

    @GET("system/refData")
    fun getRefData(@Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<RefDataDTO>>

    @GET("home/banner")
    fun getBanner(@Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<BannerDTO>>

    @GET("home/quickLink")
    fun getQuickLink(@Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<QuickLinkDTO>>

    @GET("home/news")
    fun getNews(@Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<NewsDTO>>

    @POST("member/checkAccount")
    fun postCheckAccount(@Body body: CheckAccountDTO, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<ContentDTO>>

}
