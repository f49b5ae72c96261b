/*
 * Relays each Facebook login outcome to the activity's single onFacebookLoginResult handler, which
 * tells them apart by which argument is null.
 */
package app.ui.base

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class ResultCallback(
    private val activity: BaseActivity
) : FacebookCallback<LoginResult> {
    override fun onCancel() {
        // A cancel passes two nulls.
        activity.onFacebookLoginResult(null, null)
    }

    override fun onSuccess(result: LoginResult) {
        activity.onFacebookLoginResult(result, null)
    }

    override fun onError(error: FacebookException) {
        activity.onFacebookLoginResult(null, error)
    }
}
