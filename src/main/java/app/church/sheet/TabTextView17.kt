/*
 * A tab label styled in code with a 17-size semibold appearance and selector color and background;
 * the width measured from the text is kept while the height is fixed to tab_item_height_2,
 * whatever height the parent offers.
 */
package app.church.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import tv.goodtv.rpg.R

class TabTextView17(ctx: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(ctx, attrs) {

    init {
        setTextAppearance(R.style.PingFangTcSemibold17Primary)
        gravity = Gravity.CENTER
        val padding = context.resources.getDimensionPixelSize(R.dimen.padding_12dp)
        setPadding(padding, 0, padding, 0)
        setTextColor(ContextCompat.getColorStateList(context, R.color.sel_tab_text_view_text))
        background = ContextCompat.getDrawable(context, R.drawable.sel_tab_text_view_bg)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super must run first so measuredWidth holds the width measured from the text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measuredWidth,
            resources.getDimensionPixelSize(R.dimen.tab_item_height_2)
        )
    }
}
