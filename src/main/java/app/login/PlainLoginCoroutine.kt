/*
 * Runs a password login against the API and routes the outcome to the view model. When a token
 * comes back, it saves the token with the login type, clears the stored FIRST_LOGIN flag, logs the
 * event and hands off to handleLoginResult; otherwise it posts an error. The loading state is
 * reset at the end.
 */
package app.login

import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.midero.goodtv.pray.model.view.LoginEventItem
import com.midero.goodtv.pray.model.view.LoginTypeEnum

import tv.goodtv.rpg.R

suspend fun plainLogin(
    loginViewModel: ThirdPartyLoginViewModel,
    account: String,
    password: String,
    loginEnum : LoginTypeEnum
) {
    val apiManager = loginViewModel.getApiManager()
    // Without an API manager nothing is sent, and only the loading state is reset.
    if (apiManager == null) {
        loginViewModel.setLoading()
        return
    }
    // loginType is fixed at 1 here, whatever loginEnum is. loginEnum only chooses the saved token
    // type and the logged event name.
    val requestBodyDTO = PostLoginDTO(
        loginType = 1,
        account = account,
        pwd = password,
        deviceId = loginViewModel.getAndroidId()
    )

    // A null result skips all handling and falls through to setLoading. Both the HTTP status and
    // the body's own isSuccessful must pass. If either fails, a web-service error is posted with
    // the request, response and throwable.
    apiManager.login(requestBodyDTO)?.also { netResult ->
        if (netResult.response?.isSuccessful == true) {
            if (netResult.response?.body()?.isSuccessful() == true) {
                netResult.response?.body()?.apply {
                    content?.apply {
                        // A null body or null content posts nothing. A null or empty token posts a
                        // failed command result with the token-missing message.
                        if (token.isNullOrEmpty()) {
                            loginViewModel.postCommandResult(
                                netResult.request,
                                false,
                                loginViewModel.getString2(R.string.token_is_missing)
                            )
                        } else {
                            loginViewModel.saveLoginToken(token, loginEnum)
                            loginViewModel.getLocalStorage()?.remove("FIRST_LOGIN")
                            loginViewModel.logLogin(
                                LoginEventItem(
                                    method = loginEnum.eventName,
                                    userId = account,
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
    // This runs after every branch above, as the early return also does, so both exits reset
    // loading.
    loginViewModel.setLoading()
}
