/*
 * Holds a banner's title and type, with constant event and parameter key strings for reporting a
 * click.
 */
package com.midero.goodtv.pray.model.view

data class BannerEventItem(val title: String, val type: String) {
    companion object {
        const val EVENT_NAME: String = "點擊banner"
        const val PARAM_USER_ID: String = "會員ID"
        const val PARAM_TITLE: String = "banner名稱"
        const val PARAM_TYPE: String = "banner種類"
    }
}
