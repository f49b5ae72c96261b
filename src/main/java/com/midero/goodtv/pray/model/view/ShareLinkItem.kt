/*
 * Pairs a share title with its link; both are required and immutable.
 */
package com.midero.goodtv.pray.model.view

data class ShareLinkItem(val title: String, val link: String)
