/*
 * String extensions that turn text into a Calendar by a date pattern, or an hour-and-minute
 * duration text into minutes.
 */
package app.pray.picker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    fun String.parseCalendar(
        strFormat: String
    ): Calendar? {
        if (isBlank()) {
            return null
        }

        // Parsing uses Locale.US; blank text or a parse exception gives null.
        val date: Date? = try {
            SimpleDateFormat(strFormat, Locale.US).parse(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        date ?: return null

        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * 時間轉成分鐘
     * 1小時 -> 60
     * 1小時61分鐘 -> 121
     */
    fun String.parseDurationMinutes(): Int {
        // For example, "1小時30分鐘" becomes "1小時30", then ["1","30"], then 90. "2小時" gives ["2",""]
        // and so 120. A non-numeric part counts as 0, and two 小時 markers give 0.
        val hourMinutes = substringBefore("分鐘").split("小時")
        val hour = when {
            hourMinutes.size == 2 -> hourMinutes[0].toIntOrNull() ?: 0
            else -> 0
        }
        val minutes = when {
            hourMinutes.size == 2 -> hourMinutes[1].toIntOrNull() ?: 0
            hourMinutes.size == 1 -> hourMinutes[0].toIntOrNull() ?: 0
            else -> 0
        }
        return hour * 60 + minutes
    }
}
