package app.pray.picker

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

/**
 * Unlike JsonSettingsLenient, leaves explicitNulls false and also sets coerceInputValues and
 * isLenient.
 */
@OptIn(ExperimentalSerializationApi::class)
object JsonSettingsRelaxed : (JsonBuilder) -> Unit {
    override fun invoke(it: JsonBuilder) {
        it.ignoreUnknownKeys = true
        it.explicitNulls = false
        it.coerceInputValues = true
        it.isLenient = true
    }
}
