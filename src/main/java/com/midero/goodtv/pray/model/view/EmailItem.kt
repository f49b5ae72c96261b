/*
 * Serializable email data of chooser text, an address and a subject, which alone may be null.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import kotlinx.serialization.Serializable

@Serializable
data class EmailItem(
    val chooser   : String,
    val address   : String,
    val subject   : String?
) : IJsonDTO
