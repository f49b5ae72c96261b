/*
 * Tracks each gesture from its down position. Once a move goes further sideways than touchSlop and
 * further sideways than vertically, the layout stops intercepting for the rest of that gesture, so
 * a horizontally scrolling child keeps it. Otherwise the decision is left to SwipeRefreshLayout.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/** 偵測到水平滑動時不攔截觸控事件. */
class VerticalSwipeRefreshLayout(ctx: Context, attrs: AttributeSet?)
    : SwipeRefreshLayout(ctx, attrs) {

    private var isHorizontalSwipe = false
    private var downX: Float? = null
    private var downY: Float? = null
    private val touchSlop = ViewConfiguration.get(ctx).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {        /* 按下的時候 */
                downX = ev!!.rawX
                downY = ev.rawY
                isHorizontalSwipe = false
            }
            MotionEvent.ACTION_UP,              /* 接觸結束 */
            MotionEvent.ACTION_CANCEL -> {
                isHorizontalSwipe = false
                downX = null
                downY = null
            }
            MotionEvent.ACTION_MOVE -> {        /* 觸碰狀況下移動手勢的時候 */
                // Once a gesture is marked horizontal, it stays horizontal until UP or CANCEL
                // resets the flag.
                if (isHorizontalSwipe) return false

                val curX = ev!!.rawX
                val curY = ev.rawY
                if (downX == null || downY == null) return false
                val deltaX = abs(curX - downX!!)
                val deltaY = abs(curY - downY!!)
                // For example, with touchSlop 8, a move of dx 20 and dy 5 returns false. A move of
                // dx 6 and dy 2 still goes to super.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    isHorizontalSwipe = true
                    return false
                }
            }
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
