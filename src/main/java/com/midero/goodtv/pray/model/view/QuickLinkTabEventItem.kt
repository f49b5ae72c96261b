/*
 * Pairs a category title with constant names for a tap event and its parameters.
 */
package com.midero.goodtv.pray.model.view

data class QuickLinkTabEventItem(
    val title: String,
) {
    companion object {
        const val EVENT_NAME = "點擊連結分類"

        const val PARAM_USER_ID = "會員ID"
        const val PARAM_TITLE = "連結分類名稱"
    }
}
