package com.midero.goodtv.pray.model.view

/**
 * Holds the tapped news category title; the event and parameter names are fixed constants.
 */
data class LatestNewsTabEventItem(
    val title: String,
) {
    companion object {
        const val EVENT_NAME = "點擊消息分類"

        const val PARAM_USER_ID = "會員ID"
        const val PARAM_TITLE = "消息分類名稱"
    }
}
