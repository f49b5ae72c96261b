/*
 * Bundles a sent request with its Retrofit response or thrown error.
 */
package app.api

import okhttp3.Request
import retrofit2.Response

data class ApiResponse<T>(
    val request: Request,
    val response: Response<T>?,
    val throwable: Throwable?,
)
