/*
 * Holds a shared page's title and type, plus name constants for a share-click event.
 */
package com.midero.goodtv.pray.model.view

data class ShareDeepLinkItem(val title: String, val type: String) {
    companion object {
        const val EVENT_NAME = "點擊分享"
        const val PARAM_TYPE = "分享頁面種類"
        const val PARAM_TITLE = "分享頁面名稱"
        const val PARAM_USER_ID = "會員ID"
    }
}
