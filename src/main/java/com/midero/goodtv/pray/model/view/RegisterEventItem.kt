/*
 * Holds one registration event's fields; the companion constants give the event name and a
 * parameter key for each field.
 */
package com.midero.goodtv.pray.model.view

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class RegisterEventItem(
    val method:String,
    val dateTime:String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().time),
    val county:String,
    val region:String,
    val church:String, val role:String, val userId:String)
{

    companion object {
        const val EVENT_NAME = "註冊"

        const val PARAM_DATE_TIME = "日期時間"
        const val PARAM_METHOD = "方式"
        const val PARAM_COUNTY = "縣市"
        const val PARAM_REGION = "區域"
        const val PARAM_CHURCH = "教會"
        const val PARAM_ROLE = "身份"
        const val PARAM_USER_ID = "會員ID"
    }
}
