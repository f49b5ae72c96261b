/*
 * A RelativeLayout that builds its input row in code: a single-line DrawableEditText, an error
 * overlay sized to exactly cover that field, and an error TextView below it. Each text change in
 * the inner field clears the error and reaches onTextChangedListener with this layout as the
 * source. Focus changes are forwarded with this layout as the view, through the listener stored by
 * setOnFocusChangeListener. setValueSilently fills the field without that notification, and
 * setError switches the overlay and message on or off.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.attrs.AttrIds
import app.ui.base.DrawableEditText
import app.church.sheet.EditableChangeListener
import tv.goodtv.rpg.R

class TextInputView(ctx: Context, attrs: AttributeSet?) : RelativeLayout(ctx, attrs), TextWatcher, View.OnFocusChangeListener {


    var onTextChangedListener: EditableChangeListener? = null
    /**
     * Holds the listener passed to setOnFocusChangeListener. The override keeps it here instead of
     * on the layout, so it only fires through onFocusChange, which reports this layout rather than
     * the inner field.
     */
    private var focusListener: OnFocusChangeListener? = null

    private var hint: String? = null

    /** 輸入框前後的圖示 */
    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null

    private lateinit var etCore: DrawableEditText
    private lateinit var tvError: TextView
    private lateinit var vError: View

    val editText: DrawableEditText get() = etCore

    init {

        attrs?.let {
            // The indices follow the order of AttrIds.textInputViewAttrIds: 0 is the start icon, 1 the
            // end icon and 2 the hint. Without attrs, all three stay null.
            val ta = context.obtainStyledAttributes(attrs, AttrIds.textInputViewAttrIds)
            hint = ta.getString(2)
            startIcon = ta.getDrawable(0)
            endIcon = ta.getDrawable(1)
            ta.recycle()
        }

        val editText = DrawableEditText(context)
        editText.id = View.generateViewId()
        editText.background = ContextCompat.getDrawable(editText.context, R.drawable.sel_text_input_bg)
        editText.setTextAppearance(R.style.PingFangTcRegular15Black)
        editText.setTextColor(ContextCompat.getColorStateList(editText.context, R.color.sel_text_input_text))
        editText.hint = hint
        editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.warm_grey))
        editText.setSingleLine()
        editText.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, endIcon, null)

        /* 有圖示的一側不加 padding */
        val paddingStart = if (startIcon != null) 0 else
            editText.context.resources.getDimensionPixelSize(R.dimen.padding_8dp)
        // For example, with only a start icon, paddingStart is 0 and paddingEnd is padding_8dp.
        // The text then sits beside the icon, separated by compoundDrawablePadding, and has normal
        // padding on the other side.
        val paddingEnd = if (endIcon != null) 0 else
            editText.context.resources.getDimensionPixelSize(R.dimen.padding_8dp)
        val textInputHeight = editText.context.resources.getDimensionPixelSize(R.dimen.text_input_height)
        val editTextLparams = LayoutParams(LayoutParams.MATCH_PARENT, textInputHeight)

        editText.setPadding(paddingStart, 0, paddingEnd, 0)
        editText.layoutParams = editTextLparams
        editText.compoundDrawablePadding = editText.context.resources.getDimensionPixelSize(R.dimen.padding_2dp)
        editText.addTextChangedListener(this)
        editText.onFocusChangeListener = this
        this.etCore = editText

        val errorText = TextView(context)
        errorText.id = View.generateViewId()
        errorText.setTextAppearance(R.style.PingFangTcRegular13Error)
        val errorTextLparams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        errorTextLparams.setMargins(0, errorText.resources.getDimensionPixelSize(R.dimen.padding_2dp), 0, 0)
        errorTextLparams.addRule(BELOW, this.etCore.id)
        errorText.layoutParams = errorTextLparams
        this.tvError = errorText

        val errorView = View(context)
        errorView.id = View.generateViewId()
        errorView.background = ContextCompat.getDrawable(errorView.context, R.drawable.shp_text_input_bg_error)
        val errorViewLparams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Together, the four ALIGN rules stretch the overlay to the edit text's edges, overriding
        // its WRAP_CONTENT size, so it draws exactly over the field.
        errorViewLparams.addRule(ALIGN_START, this.etCore.id)
        errorViewLparams.addRule(ALIGN_END, this.etCore.id)
        errorViewLparams.addRule(ALIGN_TOP, this.etCore.id)
        errorViewLparams.addRule(ALIGN_BOTTOM, this.etCore.id)
        errorView.layoutParams = errorViewLparams
        this.vError = errorView

        // Order matters here: views added later draw on top, so the error overlay lies above the
        // edit text.
        addView(this.etCore)
        addView(errorView)
        addView(errorText)
        // Starts in the no-error state: the overlay is hidden, but the message space stays
        // reserved.
        setError(null)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /** 文字變更後清除錯誤並通知監聽者 */
    override fun afterTextChanged(s: Editable?) {
        // Any edit clears a shown error before the listener sees it. This includes setText from
        // setValueSilently when suppress is false.
        setError(null)
        onTextChangedListener?.onEditableChanged(this, s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    val value: String get() = etCore.text.toString()

    /** 設定文字; 內容相同時不重設, suppress 時不觸發 afterTextChanged */
    fun setValueSilently(value: String, suppress: Boolean = true) {
        if (suppress) {
            // Detaching the watcher stops afterTextChanged, so the error stays and the listener is
            // not told. The watcher is reattached afterwards even when the text was unchanged.
            etCore.removeTextChangedListener(this)
        }
        // Identical text is skipped, so the field is not reset and no watcher fires when nothing
        // would change.
        if (this.value != value) {
            etCore.setText(value)
        }
        if (suppress) {
            etCore.addTextChangedListener(this)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focusListener?.onFocusChange(this, hasFocus)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The inner field is what takes input, so disabling only the layout would leave it
        // editable.
        etCore.isEnabled = enabled
    }

    fun setError(error: String?) {
        if (error != null) {
            vError.visibility = VISIBLE
            tvError.visibility = VISIBLE
            tvError.text = error
        } else {                                /* 錯誤文字無 state 的情況下也會有空間 */
            vError.visibility = GONE
            tvError.visibility = INVISIBLE    /* 透過隱藏來維持視覺空間, 若不需要空間保留的話可考慮使用 GONE */
            tvError.text = null
        }
    }

    fun setHint(hint: String?) {
        etCore.hint = hint
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        focusListener = l
    }
}
