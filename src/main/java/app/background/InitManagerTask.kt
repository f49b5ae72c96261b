/*
 * Finishes BackgroundManager startup once its dependencies exist, polling every 10 ms with no time
 * limit until the shared CommonDataStore and FileStore are ready and ApiManager has a session. It
 * then restores reference data from the JSON string stored in CommonDataStore and reloads it when
 * it is missing or invalid. Last, it prepares Firebase Dynamic Links and Analytics and sets
 * initialized.
 */
package app.background

import android.net.Uri
import app.pray.picker.AppLog
import app.pray.picker.JsonSettingsRelaxed
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.dto.RefDataDTO
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import tv.goodtv.rpg.R

suspend fun BackgroundManager.initManagerTask() {
    // 等待會運行的Tasks初始化
    while (
        CommonDataStore.instance?.ready != true ||
        FileStore.instance?.ready != true ||
        (ApiManager.instance?.hasSession != true)
    ) {
        delay(10)
    }

    lastRefDataTime = 0L

    // 初始化refData
    CommonDataStore.instance?.let {
        if (it.ready) {
            it.getString(BackgroundManager.REFERENCE_DATA)?.let { refDataString ->
                val json = Json(builderAction = JsonSettingsRelaxed)
                // A corrupt stored string is logged and leaves the current refData untouched.
                val refData: RefDataDTO? = try {
                    json.decodeFromString<RefDataDTO>(refDataString)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (refData != null) this.refData = refData
            }
        }
    }
    // The let block yields Unit, so the elvis branch runs only when refData is null, and
    // loadRefData is called once for either a null or an invalid value.
    refData?.let {
        if (!it.isValid()) loadRefData()
    } ?: loadRefData()

    // 初始化FirebaseDynamicLinks設定資料
    val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setDomainUriPrefix(applicationContext.getString(R.string.domain_uri_prefix))
        .setAndroidParameters(
            DynamicLink.AndroidParameters.Builder()
                .setFallbackUrl(Uri.parse(applicationContext.getString(R.string.android_fallback_url)))
                .build()
        )
        .setIosParameters(
            DynamicLink.IosParameters.Builder(applicationContext.getString(R.string.ios_param_bundle_id))
                .setFallbackUrl(Uri.parse(applicationContext.getString(R.string.ios_fallback_url)))
                .build()
        )

    firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
    initialized = true
    AppLog.instance.logChunked(TAG, "initManager", "done")
}
