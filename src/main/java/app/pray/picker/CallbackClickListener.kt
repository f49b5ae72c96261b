/*
 * Forwards each dialog button click to the Callback with the data fixed at construction; a null
 * callback makes clicks do nothing.
 */
package app.pray.picker

import android.content.DialogInterface

class CallbackClickListener(
    private val callback: Callback?,
    private val data: Any? = null
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback?.onDialogClick(dialog, which, data)
    }

    interface Callback {
        fun onDialogClick(dialog: DialogInterface, which: Int, data: Any?)
    }
}
