/*
 * Pairs an ApiEndpoint command with a success flag and an optional message.
 */
package com.midero.goodtv.pray.model.view

import app.api.ApiEndpoint

data class CommandResultMessage(
    val command :ApiEndpoint,
    val successful :Boolean,
    val message :String = ""
)
