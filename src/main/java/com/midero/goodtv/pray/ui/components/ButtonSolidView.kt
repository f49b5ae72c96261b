/*
 * Solid-style button: init sets its background, text style and color state list, and onMeasure
 * forces a fixed height.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import tv.goodtv.rpg.R

class ButtonSolidView(ctx: Context, attrs: AttributeSet?) : AppCompatButton(ctx, attrs) {


    init {

        background = ContextCompat.getDrawable(context, R.drawable.sel_button_bg_solid)
        setTextAppearance(R.style.PingFangTcSemibold17FullWhite)
        // Called after setTextAppearance so this state list, not the style's color, wins.
        setTextColor(ContextCompat.getColorStateList(context, R.color.sel_button_text_solid))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the height spec, so XML height values have no effect on this view.
        setMeasuredDimension(measuredWidth, resources.getDimensionPixelSize(R.dimen.button_height))
    }
}
