/*
 * Declares a serializable IJsonDTO with no properties, so it holds no decoded values.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
class ContentDTO : IJsonDTO
