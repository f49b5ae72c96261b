/*
 * Copies the date picked in a date picker dialog into a shared Calendar and passes that same
 * Calendar to an optional callback.
 */
package app.pray.picker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Function1 callback;

    public DateSetListener(Calendar calendar, Function1 callback) {
        this.calendar = calendar;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(calendar, "$calTarget");
        // The month stays zero-based as the picker gives it, so 0 is January.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The fields are written even with no callback, so whoever holds the Calendar still sees
        // the picked date; hour, minute and second stay unchanged.
        if (callback != null) {
            callback.invoke(calendar);
        }
    }
}
