package app.pray.picker

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

/**
 * Unlike JsonSettingsRelaxed, sets encodeDefaults and explicitNulls true and leaves
 * coerceInputValues and isLenient untouched.
 */
@OptIn(ExperimentalSerializationApi::class)
object JsonSettingsLenient : (JsonBuilder) -> Unit {
    override fun invoke(it: JsonBuilder) {
        it.encodeDefaults = true
        it.ignoreUnknownKeys = true
        it.explicitNulls = true
    }
}
