package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Empty view as tall as the status bar, placed at the top of the edge-to-edge activity layouts.
 * BaseActivity's content root consumes the window insets (BottomMarginInsetsListener), so the
 * height is read from the root window insets rather than from dispatched ones.
 */
class StatusBarSizeView(ctx: Context, attrs: AttributeSet? = null) : View(ctx, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The root insets are known once attached.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // No insets yet (not attached) gives a height of 0.
        val statusBarHeight = ViewCompat.getRootWindowInsets(this)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), statusBarHeight)
    }
}
