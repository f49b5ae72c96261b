/*
 * Maps integer login type codes to login providers, each with a display label for events.
 */
package com.midero.goodtv.pray.model.view

enum class LoginTypeEnum(
    val rawValue: Int,
    val eventName: String,
) {
    NONE(-1, "未知"),
    MOBILE_PHONE(1, "手機"),
    FACEBOOK(2, "FB"),
    GOOGLE(3, "Gmail"),
    LINE(4, "Line"),
    ;

    companion object {
        /**
         * Unlisted codes, including -1 and 0, resolve to NONE.
         */
        fun from(rawValue: Int): LoginTypeEnum =
            when (rawValue) {
                MOBILE_PHONE.rawValue -> MOBILE_PHONE
                FACEBOOK.rawValue -> FACEBOOK
                GOOGLE.rawValue -> GOOGLE
                LINE.rawValue -> LINE
                else -> NONE
            }
    }
}
