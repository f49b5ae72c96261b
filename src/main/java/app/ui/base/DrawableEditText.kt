/*
 * Edit text that reports taps on its left or right compound drawable to an OnTouchIconListener. On
 * each press it recomputes the text area's edges from the visible rectangle and the total padding.
 * A press outside those edges goes to the listener and never reaches the normal editing touch
 * handling. The two setters keep both drawables in fields, so setting one side preserves the
 * other.
 */
package app.ui.base

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import app.pray.picker.AppLog

open class DrawableEditText(ctx: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(ctx, attrs) {
    private val visibleRect = Rect()
    private var leftBound = 0f
    private var rightBound = 0f
    private var touchIconListener: OnTouchIconListener? = null
    private var leftDrawable //for setDrawableLeft
            : Drawable? = null
    private var rightDrawable //for setDrawableRight
            : Drawable? = null
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (getGlobalVisibleRect(visibleRect)) {
                // Example: visible rect left 100, right 500, totalPaddingLeft 48 and
                // totalPaddingRight 48 give bounds 148 and 452. A rawX of 120 reports the left
                // icon, 470 the right one, and 300 reaches normal editing. When the view is not
                // visible, the bounds from the previous press stay in use.
                leftBound = visibleRect.left + totalPaddingLeft.toFloat()
                rightBound = visibleRect.right - totalPaddingRight.toFloat()
            }
            // Index 0 is the left compound drawable, index 2 the right one
            if (event.rawX <= leftBound) {
                AppLog.logChunked (javaClass.simpleName, "onTouchEvent", "onTouchIconLeft")
                touchIconListener?.onTouchIcon(0, compoundDrawables[0])
                return false
            }
            if (event.rawX >= rightBound) {
                AppLog.logChunked (javaClass.simpleName, "onTouchEvent", "onTouchIconRight")
                touchIconListener?.onTouchIcon(2, compoundDrawables[2])
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDrawableLeft(drawable: Drawable?) {
        leftDrawable = drawable
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, rightDrawable, null)
    }

    fun setDrawableRight(drawable: Drawable?) {
        rightDrawable = drawable
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, drawable, null)
    }

    fun setOnTouchIconListener(listener: OnTouchIconListener?) {
        touchIconListener = listener
    }
}
