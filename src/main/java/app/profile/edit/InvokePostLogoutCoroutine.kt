/*
 * Logs the user out through the auth session, checks the HTTP response and then its body, and
 * posts a result for the request. When both checks pass, it reads the stored login type and the
 * login profile and passes them in a Bundle to logEvent before posting success. A failed response
 * or body posts false. A null session or logout item posts nothing. setLoading still runs whenever
 * shouldRefresh is set.
 */
package app.profile.edit

import android.os.Bundle
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.LogoutEventItem

suspend fun MyViewModel.invokePostLogout(shouldRefresh: Boolean) {
    val authSession = getAuthSession()
    if (authSession != null) {
        val item = authSession.logout()
        if (item != null) {
            val response = item.response
            if (response != null && response.isSuccessful) {
                val body = response.body()
                if (body != null && body.isSuccessful()) {
                    val localStorage = getLocalStorage()
                    if (localStorage != null) {
                        // Locking localStorage keeps the containsKey check and the read together,
                        // and a non-Int value becomes null.
                        val storedLoginType = synchronized(localStorage) {
                            if (localStorage.cache.containsKey("LOGIN_TYPE")) {
                                localStorage.cache["LOGIN_TYPE"] as? Int
                            } else {
                                null
                            }
                        }
                        // A missing type falls back to -1, and an unmatched type or null profile
                        // skips the event, but success is still posted at the end.
                        LoginTypeEnum.from(storedLoginType ?: -1)?.let { loginType ->
                            getLocalStorage()?.getLoginProfile()?.let { loginProfile ->
                                val data = LogoutEventItem(
                                    method = loginType.eventName,
                                    userId = loginProfile.account ?: loginProfile.memberId ?: ""
                                )
                                // userId above is account, else memberId, else an empty string.
                                val logoutEventBundle = Bundle().apply {
                                    putString("\u65b9\u5f0f", data.method)
                                    putString("\u65e5\u671f\u6642\u9593", data.dateTime)
                                    putString("\u6703\u54e1ID", data.userId)
                                }
                                logEvent("\u767b\u51fa", logoutEventBundle)
                            }
                        }
                    }
                    postResult(item.request, true, "")
                } else {
                    postResult(item.request, false, "")
                }
            } else {
                postResult(item.request, false, "")
            }
        }
    }
    // Runs on every path, even when no session or logout item was available.
    if (shouldRefresh) {
        setLoading()
    }
}
