/*
 * A DatePickerDialog whose dismiss() can be skipped once: when the shared skipDismiss flag is set,
 * one dismiss call only clears it and the dialog stays open. TodayDateClickListener sets that
 * flag.
 */
package app.pray.picker

import android.app.DatePickerDialog
import android.content.Context
import kotlin.jvm.internal.Ref
import tv.goodtv.rpg.R

class GuardedDatePickerDialog(
    context: Context,
    year: Int,
    month: Int,
    day: Int,
    private val skipDismiss: Ref.BooleanRef,
    listener: OnDateSetListener?
) : DatePickerDialog(
    context,
    R.style.Widget_Theme_GoodTv_Pray_DatePickerDialog,
    listener,
    year,
    month,
    day
) {
    override fun dismiss() {
        if (skipDismiss.element) {
            skipDismiss.element = false
        } else {
            super.dismiss()
        }
    }
}
