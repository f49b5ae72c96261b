/*
 * Pairs the endpoint of a failed web-service call, which may be null, with a title and message
 * that default to empty.
 */
package com.midero.goodtv.pray.model.view

import app.api.ApiEndpoint

data class WebServiceErrorMessage(
    val command: ApiEndpoint?,
    val title: String = "",
    val message: String = ""
)
