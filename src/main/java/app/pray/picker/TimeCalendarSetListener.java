package app.pray.picker;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets HOUR_OF_DAY (11) and MINUTE (12) on the shared Calendar, leaving seconds as they were.
 */
public final class TimeCalendarSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Function1 callback;
    public final Calendar calendar;

    public TimeCalendarSetListener(Function1 function1, Calendar calendar) {
        this.callback = function1;
        this.calendar = calendar;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        Function1 function1 = this.callback;
        Calendar calendar = this.calendar;
        Intrinsics.checkNotNullParameter(calendar, "$calTarget");
        // With no callback, the Calendar is left untouched.
        if (function1 != null) {
            calendar.set(11, i);
            calendar.set(12, i2);
            function1.invoke(calendar);
        }
    }
}
