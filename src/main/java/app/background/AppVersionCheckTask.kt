package app.background

import android.text.TextUtils
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.dto.AppVersionDTO
import kotlinx.coroutines.CoroutineScope
import kotlin.math.sign

class AppVersionCheckTask(
    private val appVersion: AppVersionDTO,
    private val manager: BackgroundManager
) {
    operator fun invoke(scope: CoroutineScope) {
        val apkVersionArray = appVersion.version.split(".").toTypedArray()
        // The installed version is the package's versionName, e.g. "1.0.7".
        val currentVersionArray = manager.applicationContext.run { packageManager.getPackageInfo(packageName, 0).versionName }.split(".").toTypedArray()
        // Stays null when either version has a non-numeric part
        var comparison: Int? = null
        if (apkVersionArray.all { TextUtils.isDigitsOnly(it) } &&
            currentVersionArray.all { TextUtils.isDigitsOnly(it) }
        ) {
            var index = 0
            // Leading parts are matched as strings; the first differing part is compared as a
            // number.
            while (
                index < apkVersionArray.size &&
                index < currentVersionArray.size &&
                apkVersionArray[index] == currentVersionArray[index]
            ) {
                index++
            }
            // "1.1.0" against "1.0.7" stops at index 1, and 1 > 0 gives +1.
            comparison = (if (index < apkVersionArray.size && index < currentVersionArray.size) {
                apkVersionArray[index].toInt().compareTo(currentVersionArray[index].toInt())
            }
            else {
                apkVersionArray.size - currentVersionArray.size
            }).sign
        }
        // Publishes only a newer version, and only when it is forced or the notice was not
        // dismissed.
        if ((comparison ?: 0) > 0 && (appVersion.isForce || !manager.versionNoticeDismissed)) {
            manager.mutableAppVersion.value = appVersion
        }
    }
}
