/*
 * Shows a ContentLoadingView after a 500 ms delay, unless a hide was requested during the wait.
 * The flags and visibility are changed on the main thread, and the show time is recorded.
 */
package app.church.sheet

import android.view.View
import com.midero.goodtv.pray.ui.components.ContentLoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ContentLoadingShowJob constructor(private val view: ContentLoadingView) {
  // Launches run() on the same dispatcher ContentLoadingView.hide uses; called from Java.
  fun start(): Job = CoroutineScope(Dispatchers.Default).launch { run() }

  suspend fun run() {
    delay(500)
    withContext(Dispatchers.Main) {
      // Cleared whether or not the view is shown, so the pending show is consumed.
      view.showRequested = false

      if (!view.hideRequested) {
        view.showStartMillis = System.currentTimeMillis()
        view.visibility = View.VISIBLE
      }
    }
  }
}
