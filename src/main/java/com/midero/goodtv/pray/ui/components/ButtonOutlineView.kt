/*
 * Outline-style button that applies its drawable, text style and centering in init and pins its
 * height to the button_height dimension.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import tv.goodtv.rpg.R

class ButtonOutlineView(ctx: Context, attrs: AttributeSet?) : AppCompatButton(ctx, attrs) {


    init {

        background = ContextCompat.getDrawable(context, R.drawable.sel_button_bg_outline)
        setTextAppearance(R.style.PingFangTcSemibold17Primary)
        // Set after setTextAppearance so the color state list replaces the appearance's color and
        // follows pressed and enabled states.
        setTextColor(ContextCompat.getColorStateList(context, R.color.sel_button_text_outline))
        gravity = Gravity.CENTER


    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width from the normal measure is kept; height is always button_height, whatever the
        // layout asked for.
        setMeasuredDimension(measuredWidth, resources.getDimensionPixelSize(R.dimen.button_height)) }

}
