package app.pray.picker

import kotlinx.serialization.json.Json

/**
 * Decodes with the relaxed settings; null when the string does not decode. Called on the Json
 * companion, e.g. Json.decodeDTO<PrayBookItem>(string).
 */
inline fun <reified T> Json.decodeDTO(s: String): T? = try {
    Json(builderAction = JsonSettingsRelaxed).decodeFromString<T>(s)
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * Encodes with the lenient settings (defaults and nulls written).
 */
inline fun <reified T> Json.encodeDTO(v: T): String =
    Json(builderAction = JsonSettingsLenient).encodeToString(v)
