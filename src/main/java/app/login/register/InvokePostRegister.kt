/*
 * Runs the final registration request for RegisterStep3ViewModel as a callable suspend object. It
 * builds a PostRegisterDTO from the collected fields plus the device's Android id and sends it
 * with the optional photo. On success it logs an analytics event, posts a success result and
 * publishes the login type. A failed response goes to postResult instead.
 */
package app.login.register

import android.os.Bundle
import com.midero.goodtv.pray.model.dto.PostRegisterDTO
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.RegisterEventItem
import java.io.File

internal class InvokePostRegister(
    private val viewModel: RegisterStep3ViewModel,
    private val userId: String,
    private val password: String,
    private val countyId: Int,
    private val regionId: Int,
    private val churchId: Int,
    private val roleIds: List<Int>,
    private val name: String,
    private val nickname: String?,
    private val photoFile: File?,
    private val loginType: LoginTypeEnum
) {
    suspend operator fun invoke() {
        // Without an API session it only calls setLoading and returns, the same call every other
        // path ends with.
        val session = viewModel.getApiManager() ?: return viewModel.setLoading()
        val request = PostRegisterDTO(
            account = userId,
            pwd = password,
            deviceId = viewModel.getAndroidId(),
            cityId = countyId,
            regionId = regionId,
            churchId = churchId,
            churchRoleId = roleIds,
            name = name,
            nickName = nickname
        )
        val result = session.register(request, photoFile)
        // A null result posts nothing, and only setLoading below runs.
        if (result != null) {
            if (result.response?.isSuccessful == true) {
                // Registration succeeded: log the analytics event, then publish the login type.
                val item = RegisterEventItem(
                    method = loginType.eventName,
                    county = countyId.toString(),
                    region = regionId.toString(),
                    church = churchId.toString(),
                    role = roleIds.joinToString(", "),
                    userId = userId
                )
                // Each bundle value comes from item, where the ids were turned into strings and
                // roleIds such as [3, 5] were joined into "3, 5".
                val bundle = Bundle()
                bundle.putString("方式", item.method)
                bundle.putString("日期時間", item.dateTime)
                bundle.putString("縣市", item.county)
                bundle.putString("區域", item.region)
                bundle.putString("教會", item.church)
                bundle.putString("身份", item.role)
                bundle.putString("會員ID", item.userId)
                viewModel.logEvent("註冊", bundle)
                viewModel.postCommandResult(result.request, true, "")
                // Set directly on the main thread and posted from any other thread.
                if (viewModel.isMainThread()) viewModel.loginTypeEvent.value = loginType
                else viewModel.loginTypeEvent.postValue(loginType)
            } else viewModel.postResult(result.request, result.response, result.throwable)
        }
        viewModel.setLoading()
    }
}
