package app.pray.editor

import java.util.Calendar

class EditorCalendarSecondHandler(private val dialog: PrayEditorFragment) : (Calendar?) -> Unit {
    override fun invoke(calendar: Calendar?) {
        dialog.viewModel.setTimeText(calendar)
    }
}
