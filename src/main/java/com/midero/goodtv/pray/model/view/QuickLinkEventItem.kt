/*
 * Describes a tapped quick link by its title and type, with the event and parameter names kept as
 * constants.
 */
package com.midero.goodtv.pray.model.view

/**
 * 點擊連結事件
 */
data class QuickLinkEventItem(
    val title: String,
    val type: String
) {
    companion object {
        const val EVENT_NAME   = "點擊連結"
        const val PARAM_TYPE   = "連結種類"
        const val PARAM_TITLE  = "連結名稱"
        const val PARAM_USER_ID = "會員ID"
    }
}
