/*
 * Emits Unit on the failure event; setValue needs the main thread.
 */
package app.background

import com.midero.goodtv.pray.manager.BackgroundManager

suspend fun BackgroundManager.RefDataCheckTask() {
    mutableRefDataFailure.value = Unit
}
