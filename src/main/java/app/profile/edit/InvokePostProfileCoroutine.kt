/*
 * Sends the edited profile and an optional photo file through the API manager, then reports the
 * outcome on the view model.
 */
package app.profile.edit

import com.midero.goodtv.pray.model.dto.PostProfileDTO
import java.io.File

suspend fun invokePostProfile(viewModel: EditProfileViewModel,
                              cityId: Int,
                              regionId: Int,
                              churchId: Int,
                              churchRoleIds: List<Int>,
                              name: String,
                              nickname: String,
                              photoFile: File?) {
    val apiManager = viewModel.getApiManager()
    // With no API manager, the loading flag is cleared and nothing is sent.
    if (apiManager == null) {
        viewModel.setLoading(false)
        return
    }
    PostProfileDTO(cityId, regionId, churchId, churchRoleIds, name, nickname)
            .run { apiManager.editProfile(this, photoFile) }
            ?.apply {
                if (response?.isSuccessful == true) {
                    // 移除 FIRST_LOGIN 狀態
                    viewModel.getLocalStorage()?.remove("FIRST_LOGIN")
                    // On success the "FIRST_LOGIN" entry is removed before the result is posted
                    // with true and an empty message.
                    viewModel.postResult(request, true, "")
                } else {
                    viewModel.postWebServiceError(request, response, throwable)
                }
            }
    viewModel.setLoading(false)
}
