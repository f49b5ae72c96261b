/*
 * Logout event data with parameter key constants for reporting it; the keys match
 * LoginEventItem's.
 */
package com.midero.goodtv.pray.model.view

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * When omitted, dateTime is the construction-time local clock, formatted to the minute.
 */
data class LogoutEventItem(
    val method: String,
    val dateTime: String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().time),
    val userId: String,
) {
    companion object {
        const val EVENT_NAME = "登出"
        const val PARAM_METHOD = "方式"
        const val PARAM_DATE_TIME = "日期時間"
        const val PARAM_USER_ID = "會員ID"
    }
}
