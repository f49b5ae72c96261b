/*
 * An EditText that watches its own text and, after each change, passes itself and the new text to
 * an optional EditableChangeListener unless suppressCallback is true. value gives the current text
 * as a String.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.church.sheet.EditableChangeListener

class TextEditView(ctx: Context, attrs: AttributeSet?) : AppCompatEditText(ctx, attrs), TextWatcher {

    var onTextChangedListener: EditableChangeListener? = null
    /** 為 true 時 afterTextChanged 不通知監聽者 */
    var suppressCallback: Boolean = false

    init {
        // The view registers itself as its own watcher, so afterTextChanged runs for every edit,
        // including programmatic setText.
        addTextChangedListener(this)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    private val textLength: Int get() = text?.length ?: 0

    /** 文字變更後通知監聽者 */
    override fun afterTextChanged(s: Editable?) {
        if (suppressCallback) return
        onTextChangedListener?.onEditableChanged(this, s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    val value: String get() = text.toString()

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
