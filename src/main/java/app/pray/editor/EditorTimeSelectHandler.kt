/*
 * Passes each picked calendar, null included, straight to the view model's setTimeText.
 */
package app.pray.editor

import java.util.Calendar

class EditorTimeSelectHandler(private val fragment: PrayEditorFragment) : (Calendar?) -> Unit {
    override fun invoke(calendar: Calendar?) {
        fragment.viewModel.setTimeText(calendar)
    }
}
