/*
 * Resizes a CardView so its padded content area follows aspectRatio. A normal measure comes first,
 * then one side is recomputed from the other according to mode, and the card is measured again
 * with both sizes fixed. Ratio and mode are read from XML once, but the public properties can be
 * changed later and take effect on the next measure.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import tv.goodtv.rpg.R

open class AspectRatioCardView(ctx: Context, attrs: AttributeSet?) : CardView(ctx, attrs) {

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
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioCardView)
            aspectRatio = typedArray.getFloat(R.styleable.AspectRatioCardView_aspectRatio, 1f)
            // A missing attribute or any value other than 1 or 2 gives AUTO; without attrs the
            // defaults stay at ratio 1 and AUTO.
            mode = when (typedArray.getInt(R.styleable.AspectRatioCardView_aspectMode, 0)) {
                1 -> AspectRatioMode.WIDTH
                2 -> AspectRatioMode.HEIGHT
                else -> AspectRatioMode.AUTO
            }
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = measuredWidth
        var height = measuredHeight
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // The ratio multiplies both ways: content 200x100 at aspectRatio 0.5 gives
        // sizeWidthByHeight 50 and sizeHeightByWidth 100.
        val sizeWidthByHeight = (contentHeight * aspectRatio).toInt()
        val sizeHeightByWidth = (contentWidth * aspectRatio).toInt()
        when (mode) {
            AspectRatioMode.WIDTH -> {
                height = sizeHeightByWidth + paddingTop + paddingBottom
            }
            AspectRatioMode.HEIGHT -> {
                width = sizeWidthByHeight + paddingLeft + paddingRight
            }
            AspectRatioMode.AUTO -> {
                // AUTO keeps one side and shrinks the other: content 300x200 at ratio 1 fails 300
                // <= 200, so width becomes 200 plus horizontal padding.
                if (contentWidth <= sizeWidthByHeight) { // 宽边未超出  使用 measure后的 width 作为标准
                    height = sizeHeightByWidth + paddingTop + paddingBottom
                } else {
                    width = sizeWidthByHeight + paddingLeft + paddingRight
                }
            }
        }
        // The second pass with EXACTLY specs makes the derived size final, so children are laid
        // out at it rather than at the first-pass size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
