package app.pray.picker

import android.widget.Toast

object ToastHolder {
    /**
     * One process-wide Toast slot, null when none is held.
     */
    var toast: Toast? = null
}
