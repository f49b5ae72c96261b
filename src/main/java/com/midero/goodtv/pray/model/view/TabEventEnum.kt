/*
 * Lists the bottom tabs, each with an integer value and display name, plus name constants for a
 * tab-click event.
 */
package com.midero.goodtv.pray.model.view

enum class TabEventEnum(val rawValue: Int, val tabName: String) {
    Home(0, "首頁"),
    Pray(1, "禱告簿"),
    My(2, "會員");

    companion object {
        const val EVENT_NAME = "點擊底部選單"
        const val PARAM_TAB = "選單鈕名稱"
        const val PARAM_USER_ID = "會員ID"
    }
}
