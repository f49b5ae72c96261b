package app.pray.picker

import i.b.q.d_2

/**
 * Unlike JsonSettingsRelaxed, sets a and b true and leaves h_4 and d untouched.
 */
val JsonSettingsLenient: (d_2) -> Unit = {
    it.a = true
    it.c = true
    it.b = true
}
