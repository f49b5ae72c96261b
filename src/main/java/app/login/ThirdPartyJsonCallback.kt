/*
 * Used as a (JSONObject) -> Unit callback, it builds a ThirdPartyLoginItem from each JSON payload
 * and starts the activity view model's third-party login.
 */
package app.login

import com.midero.goodtv.pray.model.view.ThirdPartyLoginItem
import com.midero.goodtv.pray.ui.login.LoginActivity

import org.json.JSONObject

class ThirdPartyJsonCallback(private val activity: LoginActivity) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        activity.viewModel.loginWithThirdParty(ThirdPartyLoginItem.from(jsonObject))
    }
}
