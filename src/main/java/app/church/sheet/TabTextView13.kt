/*
 * A tab label styled in code with a 13-size semibold appearance, centered text, 12dp side padding
 * and selector color and background; onMeasure keeps the text-based width but forces the height to
 * tab_item_height_1.
 */
package app.church.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import tv.goodtv.rpg.R

/**
 * Tab元件:裝飾屬性
 */
class TabTextView13(ctx: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(ctx, attrs) {

    init {
        setTextAppearance(R.style.PingFangTcSemibold13Primary)
        gravity = Gravity.CENTER
        val padding = context.resources.getDimensionPixelSize(R.dimen.padding_12dp)
        setPadding(padding, 0, padding, 0)
        // Set after setTextAppearance so this selector overrides the style's text color.
        setTextColor(ContextCompat.getColorStateList(context, R.color.sel_tab_text_view_text))
        background = ContextCompat.getDrawable(context, R.drawable.sel_tab_text_view_bg)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measuredWidth,
            resources.getDimensionPixelSize(R.dimen.tab_item_height_1)
        )
    }
}
