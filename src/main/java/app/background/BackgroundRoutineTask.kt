package app.background

import com.midero.goodtv.pray.manager.BackgroundManager
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

suspend fun BackgroundManager.BackgroundRoutineTask() {
    // repeat once a second for as long as the coroutine is active
    while (coroutineContext[Job]?.isActive ?: true) {
        delay(1000)

        // skip the checks until the manager is initialized
        if (BackgroundManager.instance?.initialized != true) continue

        BackgroundManager.checkAppVersion(this)

        // reload the reference data when it is older than 14400 seconds or when flagged
        if (System.currentTimeMillis() / 1000 - lastRefDataTime > 14400L || refDataReloadRequested) loadRefData()

        val refData = refData
        // The failure event fires on every tick while the data stays missing or invalid.
        if ((refData == null || !refData.isValid()) && !refDataFailureIgnored) withContext(Dispatchers.Main) { RefDataCheckTask() }

        val lastDateMillis = CommonDataStore.instance?.takeIf { it.ready }?.run {
            // A stored value that is not a Long counts as never checked.
            synchronized(this) { this["NOTIFICATION_CHECK_DATE"] as? Long }
        }
        val lastDate = lastDateMillis?.let { Calendar.getInstance().apply { timeInMillis = it } }
        val today = Calendar.getInstance()
        // check the notification setting again after 30 days
        if (lastDate == null || abs(today.timeInMillis - lastDate.timeInMillis) > 30L * 24 * 60 * 60 * 1000) {
            val enabled = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            // The date is stored only when the store is ready; otherwise the check repeats next
            // tick.
            CommonDataStore.instance?.takeIf { it.ready }?.run store@{ synchronized(this@store) { set("NOTIFICATION_CHECK_DATE", today.timeInMillis); persist() } }
            withContext(Dispatchers.Main) { NotificationCheckTask(enabled) }
        }
    }
}
