/*
 * Reports a picked time to an optional callback as minutes since midnight.
 */
package app.pray.picker;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.functions.Function1;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Function1 callback;

    public TimeSetListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        if (callback != null) {
            // Example: 13:05 gives 13 * 60 + 5 = 785; the range is 0 to 1439.
            callback.invoke(Integer.valueOf((hourOfDay * 60) + minute));
        }
    }
}
