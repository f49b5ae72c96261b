package app.pray.picker

import i.b.q.d_2

/**
 * Unlike JsonSettingsLenient, leaves b false and also sets h_4 and d.
 */
val JsonSettingsRelaxed: (d_2) -> Unit = {
    it.c = true
    it.b = false
    it.h_4 = true
    it.d = true
}
