/*
 * Extensions that add one more input filter to an EditText while keeping its existing filters.
 */
package app.pray.picker

import android.text.InputFilter
import android.widget.EditText

fun EditText.setMaxLength(max: Int) {
    filters = filters.toMutableList().apply {
        add(InputFilter.LengthFilter(max))
    }.toTypedArray()
}

/**
 * set char allowed
 * @param pattern For exp. "test000"
 */
fun EditText.setAllowedChars(pattern: String) {
    // The pattern becomes a regex character class, e.g. "test000" becomes "[test000]".
    val regex = "[${pattern}]".toRegex()
    filters = filters.toMutableList().apply {
        add(RegexInputFilter(regex))
    }.toTypedArray()
}
