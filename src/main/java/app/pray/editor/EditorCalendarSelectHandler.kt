package app.pray.editor

import java.util.Calendar

class EditorCalendarSelectHandler(private val dialog: PrayEditorFragment) : (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        dialog.viewModel.setDateText(calendar)
    }
}
