/*
 * Makes a RelativeLayout hold its padded content area to aspectRatio. onMeasure lets
 * RelativeLayout measure normally, recomputes either width or height from the other side as mode
 * selects, adds the padding back, and measures again with exact specs. Ratio and mode are read
 * from the styleable once at construction, and the public properties can be reassigned before a
 * later layout pass.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import tv.goodtv.rpg.R

class AspectRatioRelativeLayout(ctx: Context, attrs: AttributeSet?) : RelativeLayout(ctx, attrs) {

    enum class AspectRatioMode(value: Int) {
        AUTO(0),   // 自适应 当 parent 的大小 与 宽高比不一致导致宽与高不匹配时， 选择压缩哪边来保持宽高比。
        WIDTH(1),  // 以宽为标准
        HEIGHT(2); // 以高为标准

        companion object
    }

    var aspectRatio: Float = 1f
    var mode: AspectRatioMode = AspectRatioMode.AUTO

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout)
            this.aspectRatio = typedArray.getFloat(R.styleable.AspectRatioRelativeLayout_aspectRatio, 1f)
            // Only 1 and 2 map to WIDTH and HEIGHT; 0, a missing attribute and any other integer
            // give AUTO.
            this.mode = when (typedArray.getInt(R.styleable.AspectRatioRelativeLayout_aspectMode, 0)) {
                1 -> AspectRatioMode.WIDTH
                2 -> AspectRatioMode.HEIGHT
                else -> AspectRatioMode.AUTO
            }
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var curWidth = measuredWidth
        var curHeight = measuredHeight
        // Padding is removed before applying the ratio and added back afterwards, so the ratio
        // applies to the content box only.
        val contentWidth = curWidth - (paddingLeft + paddingRight)
        val contentHeight = curHeight - (paddingTop + paddingBottom)
        val sizeWidthByHeight = (contentHeight * aspectRatio).toInt()
        val sizeHeightByWidth = (contentWidth * aspectRatio).toInt()
        when (mode) {
            // WIDTH example: content width 400 at aspectRatio 0.75 makes curHeight 300 plus top
            // and bottom padding, whatever height the parent offered.
            AspectRatioMode.WIDTH -> {
                curHeight = sizeHeightByWidth + paddingTop + paddingBottom
            }
            AspectRatioMode.HEIGHT -> {
                curWidth = sizeWidthByHeight + paddingLeft + paddingRight
            }
            AspectRatioMode.AUTO -> {
                // HEIGHT-side example: content 100x300 at ratio 1 gives 100 <= 300, so curHeight
                // becomes 100 plus vertical padding and the width is kept.
                if (contentWidth <= sizeWidthByHeight) { // 宽边未超出  使用 measure后的 width 作为标准
                    curHeight = sizeHeightByWidth + paddingTop + paddingBottom
                } else {
                    curWidth = sizeWidthByHeight + paddingLeft + paddingRight
                }
            }
        }
        // Re-measuring with EXACTLY fixes both sides and lays the children out again inside the
        // adjusted bounds.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(curWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(curHeight, MeasureSpec.EXACTLY)
        )
    }
}
