/*
 * Used as a (LineLoginResult) -> Unit callback, it turns each login result into a
 * ThirdPartyLoginItem and starts the activity view model's third-party login.
 */
package app.login

import com.linecorp.linesdk.auth.LineLoginResult
import com.midero.goodtv.pray.model.view.ThirdPartyLoginItem
import com.midero.goodtv.pray.ui.login.LoginActivity

class LineLoginCallback(private val activity: LoginActivity) : (LineLoginResult) -> Unit {
    override fun invoke(result: LineLoginResult) {
        activity.viewModel.loginWithThirdParty(ThirdPartyLoginItem.from(result))
    }
}
