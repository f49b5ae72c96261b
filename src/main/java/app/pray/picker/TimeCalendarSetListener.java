/*
 * Copies the time picked in a time picker dialog into a shared Calendar and hands that Calendar to
 * a callback.
 */
package app.pray.picker;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets HOUR_OF_DAY and MINUTE on the shared Calendar, leaving seconds as they were.
 */
public final class TimeCalendarSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Function1 callback;
    public final Calendar calendar;

    public TimeCalendarSetListener(Function1 callback, Calendar calendar) {
        this.callback = callback;
        this.calendar = calendar;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(calendar, "$calTarget");
        // Unlike DateSetListener, the Calendar is only changed when a callback exists; with none,
        // the picked time is dropped.
        if (callback != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            callback.invoke(calendar);
        }
    }
}
