/*
 * Lists the web-view event kinds, each with an integer code and a display name. None stands for
 * any code that is not recognized.
 */
package com.midero.goodtv.pray.model.view

enum class WebViewEventEnum(val rawValue: Int, val rawName: String) {
    None(-1, ""),
    Banner(0, "banner"),
    QuickLink(1, "連結"),
    LatestNews(2, "消息");

    companion object {
        /**
         * Codes 0, 1 and 2 map to their constants. Any other code, such as 5 or -1, gives None.
         */
        fun from(rawValue: Int): WebViewEventEnum {
            return when (rawValue) {
                0 -> Banner
                1 -> QuickLink
                2 -> LatestNews
                else -> None
            }
        }
    }
}
