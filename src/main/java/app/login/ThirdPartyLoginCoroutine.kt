/*
 * Runs a social login against the API from a ThirdPartyLoginItem and routes the outcome to the
 * view model, using the same response checks as plainLogin. When a token comes back, it saves the
 * token and records FIRST_LOGIN if the server reports a first login. It then logs the event and
 * calls handleLoginResult. Failures post errors, and loading is reset at the end.
 */
package app.login

import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.midero.goodtv.pray.model.view.LoginEventItem
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.ThirdPartyLoginItem

import tv.goodtv.rpg.R

suspend fun thirdPartyLogin(
    loginViewModel: ThirdPartyLoginViewModel,
    loginData: ThirdPartyLoginItem,
    loginEnum : LoginTypeEnum
) {
    val apiManager = loginViewModel.getApiManager()
    // With no API manager there is no request, only the loading reset.
    if (apiManager == null) {
        loginViewModel.setLoading()
        return
    }
    // No password is sent. The login type, account, social id, nickname and photo URL all come
    // from loginData.
    val requestBodyDTO = PostLoginDTO(
        loginType = loginData.loginType,
        account = loginData.account,
        deviceId = loginViewModel.getAndroidId(),
        socialId = loginData.id,
        socialName = loginData.nickname,
        socialPhoto = loginData.photoUrl
    )

    // A null result falls through to setLoading. An HTTP failure or a body failure posts the
    // web-service error.
    apiManager.login(requestBodyDTO)?.also { netResult ->
        if (netResult.response?.isSuccessful == true) {
            if (netResult.response?.body()?.isSuccessful() == true) {
                netResult.response?.body()?.apply {
                    content?.apply {
                        // A null body or null content posts nothing. A null or empty token posts a
                        // failed command result.
                        if (token.isNullOrEmpty()) {
                            loginViewModel.postCommandResult(
                                netResult.request,
                                false,
                                loginViewModel.getString2(R.string.token_is_missing)
                            )
                        } else {
                            loginViewModel.saveLoginToken(token, loginEnum)
                            // firstLogin is compared with true, so null and false both skip
                            // storing the flag. plainLogin removes this same key instead.
                            if (firstLogin == true) {
                                loginViewModel.getLocalStorage()?.apply {
                                    // Locking on the storage object keeps the put and the persist
                                    // together against any other code that locks the same
                                    // instance.
                                    synchronized(this) {
                                        cache.put("FIRST_LOGIN", true)
                                        persist()
                                    }
                                }
                            }
                            loginViewModel.logLogin(
                                LoginEventItem(
                                    method = loginEnum.eventName,
                                    userId = loginData.account,
                                )
                            )
                            loginViewModel.handleLoginResult()
                        }
                    }
                }
            } else {
                loginViewModel.postWebServiceError(
                    netResult.request,
                    netResult.response,
                    netResult.throwable
                )
            }
        } else {
            loginViewModel.postWebServiceError(
                netResult.request,
                netResult.response,
                netResult.throwable
            )
        }
    }
    // Reached after every branch, as with the early return.
    loginViewModel.setLoading()
}
