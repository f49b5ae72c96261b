/*
 * Builds one serializable login record from a Google sign-in account, a LINE login result or a
 * JSON profile object. Each factory tags the record with its login type and replaces missing text
 * fields with empty strings. Callers can then check isValid to reject records that ended up with
 * no id.
 */
package com.midero.goodtv.pray.model.view

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.linecorp.linesdk.auth.LineLoginResult
import com.midero.goodtv.pray.model.dto.IJsonDTO
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class ThirdPartyLoginItem(
    val id : String,
    val account: String,
    val loginType : Int,
    val nickname : String,
    val photoUrl : String?
) : IJsonDTO {

    /**
     * True only when id is non-empty. The factories put "" in place of a missing id, so a source
     * with no id gives an invalid item.
     */
    val isValid: Boolean get() = this.id.isNullOrEmpty().not()

    companion object {
        fun from(result: GoogleSignInAccount): ThirdPartyLoginItem {
            return ThirdPartyLoginItem(
                    id = result.id ?: "",
                    account = result.email ?: "",
                    // login type of a Google sign-in
                    loginType = LoginTypeEnum.GOOGLE.rawValue,
                    nickname = result.displayName ?: "",
                    photoUrl = result.photoUrl.toString()
            )
        }

        // Account uses the ID-token email first, then the token's subject, then empty.
        fun from(result: LineLoginResult): ThirdPartyLoginItem {
            // The id comes from the LINE profile's userId, so a result with no profile gets an
            // empty id and fails isValid.
            return ThirdPartyLoginItem(
                    id = result.lineProfile?.userId ?: "",
                    account = result.lineIdToken?.email ?: result.lineIdToken?.subject ?: "",
                    // login type of a LINE login
                    loginType = LoginTypeEnum.LINE.rawValue,
                    nickname = result.lineProfile?.displayName ?: "",
                    photoUrl = result.lineProfile?.pictureUrl.toString()
            )
        }

        // The photo URL is read from the nested path picture → data → url. It falls back to ""
        // when either nested object is absent.
        fun from(result: JSONObject): ThirdPartyLoginItem {
            return ThirdPartyLoginItem(
                    id = result.optString("id") ?: "",
                    account = result.optString("email") ?: "",
                    // login type of a login from a JSON profile
                    loginType = LoginTypeEnum.FACEBOOK.rawValue,
                    nickname = result.optString("name") ?: "",
                    photoUrl = result.optJSONObject("picture")?.optJSONObject("data")?.optString("url") ?: ""
            )
        }
    }
}
