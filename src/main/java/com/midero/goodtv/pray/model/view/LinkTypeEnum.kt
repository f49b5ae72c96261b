/*
 * Maps a nullable integer link code to a link kind with an event label.
 */
package com.midero.goodtv.pray.model.view

enum class LinkTypeEnum(
    val rawValue: Int,
    val eventName: String,
) {
    None(-1, "未知"),
    Internal(1, "內部連結"),
    External(2, "外部連結"),
    ;

    companion object {
        /**
         * Null, -1 or any unlisted code yields None.
         */
        fun from(linkType: Int?): LinkTypeEnum =
            when (linkType) {
                Internal.rawValue -> Internal
                External.rawValue -> External
                else -> None
            }
    }
}
