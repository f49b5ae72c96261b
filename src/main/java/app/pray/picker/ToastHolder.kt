/*
 * Holds one process-wide Toast slot, null until code assigns one.
 */
package app.pray.picker

import android.widget.Toast

object ToastHolder {
    @JvmField var toast: Toast? = null
}
