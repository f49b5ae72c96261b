/*
 * Text view that reports taps on its left or right compound drawable and can be held at a fixed
 * pixel height. Touch checks work like the edit-text variant, but apply only while enabled, and
 * every enabled press returns false. The drawable setters and the height setter each schedule a
 * one-shot layout listener that applies the stored height and requests a new layout.
 */
package app.ui.base

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import app.pray.picker.AppLog

open class DrawableTextView(ctx: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(ctx, attrs) {
    private val visibleRect = Rect()
    private var leftBound = 0f
    private var rightBound = 0f
    /**
     * Runs after the superclass constructor has read the XML attributes, so any gravity set in
     * layout XML is replaced by start and center vertical.
     */
    init {
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    private var touchIconListener: OnTouchIconListener? = null
    private var leftDrawable //for setDrawableLeft
            : Drawable? = null
    private var rightDrawable //for setDrawableRight
            : Drawable? = null

    fun getDrawableLeft(): Drawable? {
        return leftDrawable
    }

    fun getDrawableRight(): Drawable? {
        return rightDrawable
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled && event?.action == MotionEvent.ACTION_DOWN) {
            if (getGlobalVisibleRect(visibleRect)) {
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
            }
            // Every enabled down event returns false, including presses between the bounds, so
            // super never sees the press and no click or long click follows.
            return false
        }
        return super.onTouchEvent(event)
    }

    fun setDrawableLeft(drawable: Drawable?) {
        leftDrawable = drawable
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, rightDrawable, null)
        applyHeightOnLayout()
    }

    fun setDrawableRight(drawable: Drawable?) {
        rightDrawable = drawable
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, drawable, null)
        applyHeightOnLayout()
    }

    private var heightPx : Int? = null // let DrawableTextView control its height
    fun setHeightInPixel(px: Int) {
        heightPx = px
        applyHeightOnLayout()
    }
    /**
     * Each call adds a separate listener that removes itself after the next global layout. Until
     * setHeightInPixel runs, heightPx stays null and only requestLayout happens. layoutParams must
     * exist by that pass.
     */
    private fun applyHeightOnLayout() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                heightPx?.let {
                    this@DrawableTextView.layoutParams.height = it
                }
                this@DrawableTextView.requestLayout()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
    fun setOnTouchIconListener(listener: OnTouchIconListener?) {
        touchIconListener = listener
    }
}
