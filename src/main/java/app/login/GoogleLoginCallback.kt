/*
 * Used as a (GoogleSignInAccount) -> Unit callback, it turns each signed-in account into a
 * ThirdPartyLoginItem and starts the activity view model's third-party login.
 */
package app.login

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.midero.goodtv.pray.model.view.ThirdPartyLoginItem
import com.midero.goodtv.pray.ui.login.LoginActivity

class GoogleLoginCallback(private val activity: LoginActivity) : (GoogleSignInAccount) -> Unit {
    override fun invoke(account: GoogleSignInAccount) {
        activity.viewModel.loginWithThirdParty(ThirdPartyLoginItem.from(account))
    }
}
