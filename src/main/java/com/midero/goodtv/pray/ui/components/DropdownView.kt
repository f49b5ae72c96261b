/*
 * Dropdown-looking field: a single-line DrawableTextView shows the value or a hint with an arrow
 * icon at the end, and a smaller note TextView sits under it. Both children are built and added in
 * init; callers read and write the value, toggle the note and enable or disable the field through
 * the public methods.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.ui.base.DrawableTextView
import tv.goodtv.rpg.R

class DropdownView(ctx: Context, attrs: AttributeSet?) : RelativeLayout(ctx, attrs) {

    private lateinit var tvCore: DrawableTextView

    private lateinit var tvNote: TextView


    init {
        tvCore = DrawableTextView(context).apply {

            // A generated id is needed so tvNote's BELOW rule can point at this view.
            id = ViewCompat.generateViewId()
            background = ContextCompat.getDrawable(context, R.drawable.sel_dropdown_bg)
            setTextAppearance(R.style.PingFangTcRegular15Black)
            setTextColor(ContextCompat.getColorStateList(context, R.color.sel_text_input_text))
            setHint(R.string.dropdown_view_hint)
            setHintTextColor(ContextCompat.getColor(context, R.color.warm_grey))
            setSingleLine()

            val padding =
                resources.getDimensionPixelSize(R.dimen.padding_8dp)

            val height = resources.getDimensionPixelSize(R.dimen.padding_44dp)


            // Fixed 44dp height, so long text stays on one line rather than growing the field.
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, height)

            setPadding(padding, 0, padding, 0)
            setCompoundDrawablePadding(
                resources.getDimensionPixelSize(R.dimen.padding_2dp)
            )
        }

        tvNote = TextView(context).apply {
            id = ViewCompat.generateViewId()
            setTextAppearance(R.style.PingFangTcRegular13Gray)

            val paddingTop =
                resources.getDimensionPixelSize(R.dimen.padding_2dp)

            val lyParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lyParams.setMargins(0, paddingTop, 0, 0)
            // Works only because tvCore was created and given its id above.
            lyParams.addRule(BELOW, tvCore.id)
            layoutParams = lyParams

        }

        addView(tvCore)
        addView(tvNote)

        val img: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_24_dropdown_grey)
        val compoundDrawables: Array<Drawable?> = tvCore.compoundDrawables
        // Indexes are left, top, right, bottom: the arrow goes on the right, top and bottom are
        // kept, and any left drawable is removed.
        tvCore.setCompoundDrawablesWithIntrinsicBounds(null, compoundDrawables[1], img, compoundDrawables[3])



    }

    /**
     * Returns only the typed or set text, never the hint, so an unset field yields an empty
     * string.
     */
    fun getValue(): String {
        return tvCore.text.toString()
    }

    fun setValue(value: String?) {
        tvCore.text = value
    }

    fun getTextView(): DrawableTextView {
        return tvCore
    }


    /**
     * Forwarded to tvCore so its selector background and color state list show the disabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tvCore.isEnabled = enabled
    }

    /**
     * A null note makes the row INVISIBLE, not GONE, so it keeps its space and the field does not
     * shift; an empty string still counts as visible.
     */
    fun setNote(note: String?) {
        if (note != null) {
            tvNote.visibility = View.VISIBLE
            tvNote.text = note
        } else {
            tvNote.visibility = View.INVISIBLE
            tvNote.text = null
        }
    }
}
