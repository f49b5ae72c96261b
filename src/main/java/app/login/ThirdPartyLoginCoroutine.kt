package app.login

import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.midero.goodtv.pray.model.view.LoginEventItem
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.ThirdPartyLoginItem

import tv.goodtv.rpg.R

/**
 * Logs in with a third-party identity and sends no password. The login type, id, nickname and
 * photo come from loginData.
 */
suspend fun thirdPartyLogin(
    loginViewModel: LoginViewModel,
    loginData: ThirdPartyLoginItem,
    loginEnum : LoginTypeEnum
) {
    // Without an auth session no request is sent; loading is cleared and nothing is reported.
    val apiManager = loginViewModel.getAuthSession()
    if (apiManager == null) {
        loginViewModel.setLoading()
        return
    }
    val requestBodyDTO = PostLoginDTO(
        loginType = loginData.loginType,
        username = loginData.account,
        uniqueId = loginViewModel.getAndroidId(),
        id = loginData.id,
        nickname = loginData.nickname,
        uri = loginData.photoUrl
    )

    // A null result skips all handling; the loading state is still cleared at the end.
    apiManager.login(requestBodyDTO)?.also { netResult ->
        if (netResult.response?.isSuccessful == true) {
            // A successful HTTP response whose body reports failure is handled like an HTTP
            // failure.
            if (netResult.response?.body()?.isSuccessful() == true) {
                netResult.response?.body()?.apply {
                    content?.apply {
                        // A missing or empty token is reported as a failed login result.
                        if (token.isNullOrEmpty()) {
                            loginViewModel.postResult(
                                requestBody = netResult.request,
                                resultCode = false,
                                errorMessage = loginViewModel.getString(R.string.token_is_missing)
                            )
                        } else {
                            loginViewModel.saveLoginToken(token, loginEnum)
                            // FIRST_LOGIN is written only when the server reports a first login;
                            // otherwise any stored flag is left unchanged.
                            if (firstLogin == true) {
                                loginViewModel.getLocalStorage()?.apply {
                                    // Locks the storage so the cache write and persist happen
                                    // together with respect to other code locking the same object.
                                    synchronized(this) {
                                        cache.put("FIRST_LOGIN", true)
                                        persist()
                                    }
                                }
                            }
                            // The third-party account is logged as the authentication method.
                            loginViewModel.logLogin(
                                LoginEventItem(
                                    eventName = loginEnum.eventName,
                                    authenticationMethod = loginData.account,
                                )
                            )
                            loginViewModel.getProfile()
                        }
                    }
                }
            } else {
                loginViewModel.postWebServiceError(
                    requestBody = netResult.request,
                    response = netResult.response,
                    throwable = netResult.throwable
                )
            }
        } else {
            loginViewModel.postWebServiceError(
                requestBody = netResult.request,
                response = netResult.response,
                throwable = netResult.throwable
            )
        }
    }
    // Reached on every path except the early return, which clears loading itself.
    loginViewModel.setLoading()
}
