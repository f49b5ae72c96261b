/*
 * Holds a news item's title and type, alongside constant event-name and parameter-key strings.
 */
package com.midero.goodtv.pray.model.view

data class LatestNewsEventItem(
    val title: String,
    val type: String /* 消息種類 */
) {
    companion object {
        const val EVENT_NAME = "點擊消息"
        const val PARAM_TITLE = "消息名稱"
        const val PARAM_TYPE = "消息種類"
        const val PARAM_USER_ID = "會員ID"
    }
}
