/*
 * Passes a Calendar picked in the editor on to the view model's date text.
 */
package app.pray.editor

import java.util.Calendar

class EditorCalendarSelectHandler(private val fragment: PrayEditorFragment) : (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        fragment.viewModel.setDateText(calendar)
    }
}
