/*
 * Date picker button handler that jumps the picker to today and sets skipDismiss, so a
 * GuardedDatePickerDialog stays open after the click. The dialog must be a DatePickerDialog, or
 * the cast throws.
 */
package app.pray.picker

import android.app.DatePickerDialog
import android.content.DialogInterface
import java.util.Calendar
import kotlin.jvm.internal.Ref

class TodayDateClickListener(
    private val skipDismiss: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val now = Calendar.getInstance()
        (dialog as DatePickerDialog).updateDate(
            now[Calendar.YEAR],
            now[Calendar.MONTH],
            now[Calendar.DAY_OF_MONTH]
        )

        // Guarded dismiss() helper => ignore dismiss
        skipDismiss.element = true
    }
}
