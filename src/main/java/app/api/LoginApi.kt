/*
 * Declares the login call, which posts a PostLoginDTO body and tags the request with its
 * ApiEndpoint, normally PostLogin.
 */
package app.api

import com.midero.goodtv.pray.model.dto.LoginDTO
import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.midero.goodtv.pray.model.dto.ResponseDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface LoginApi {

    @POST("member/login/v1")
    fun postLogin(@Body body: PostLoginDTO, @Tag apiEndpoint: ApiEndpoint): Call<ResponseDTO<LoginDTO>>

}
