/*
 * Callback for taps on a text view's left or right drawable.
 */
package app.ui.base

import android.graphics.drawable.Drawable

interface OnTouchIconListener {
    fun onTouchIcon(gravity: Int, drawable: Drawable?)
}
