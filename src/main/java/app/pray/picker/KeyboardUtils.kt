/*
 * Decides for a touch event whether the soft keyboard should be hidden. Only an ACTION_DOWN
 * outside the focused EditText that lands on no other touchable EditText gives true. Bounds are
 * compared in screen coordinates. The focused view loses focus whenever the touch is outside it,
 * whatever the result.
 */
package app.pray.picker

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

object KeyboardUtils {
    fun shouldHideKeyboard(focusedView: View, ev: MotionEvent): Boolean {
        // Raw coordinates are screen-based, matching getLocationOnScreen below.
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()

        // Process action DOWN for EditText
        if (ev.action != MotionEvent.ACTION_DOWN || focusedView !is EditText) {
            return false
        }

        var shouldCloseKeyboard = false

        val position = intArrayOf(0, 0)
        focusedView.getLocationOnScreen(position)
        val left = position[0]
        val top = position[1]
        val right = left + focusedView.width
        val bottom = top + focusedView.height

        // Example: an EditText at screen (0,100) sized 300×50 spans x 0–300 and y 100–150, so a
        // tap at (10,400) is outside.
        val contain = Rect(left, top, right, bottom).contains(x, y)
        if (!contain) {
            // Focus of the current instance will be lost
            focusedView.clearFocus()

            // A touch inside another EditText keeps the keyboard open
            val decorView = focusedView.rootView
            AppLog.logChunked(
                this::class.java.simpleName,
                "shouldCloseKeyboard",
                "outside of $focusedView"
            )
            // Here shouldCloseKeyboard first marks a hit on another EditText and is negated below;
            // the position array is reused for each view.
            for (view in decorView.touchables) {
                if (view is EditText) {
                    view.getLocationOnScreen(position)
                    val left = position[0]
                    val top = position[1]
                    val right = left + view.width
                    val bottom = top + view.height
                    val contain = Rect(left, top, right, bottom).contains(x, y)

                    if (contain) {
                        AppLog.logChunked(
                            this::class.java.simpleName,
                            "shouldCloseKeyboard",
                            "inside of $view"
                        )
                        shouldCloseKeyboard = true
                        break
                    }
                }
            }
            shouldCloseKeyboard = !shouldCloseKeyboard

            AppLog.logChunked(
                this::class.java.simpleName,
                "shouldCloseKeyboard",
                "$shouldCloseKeyboard"
            )
            return shouldCloseKeyboard
        }

        return false
    }
}
