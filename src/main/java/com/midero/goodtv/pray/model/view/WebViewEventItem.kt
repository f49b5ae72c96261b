/*
 * Holds one web-view event: the web link, its event kind, a title and an optional deep link.
 */
package com.midero.goodtv.pray.model.view

import android.net.Uri

data class WebViewEventItem(
    val webLink: Uri,
    val type: WebViewEventEnum,
    val title: String,
    val deepLink: Uri?)
