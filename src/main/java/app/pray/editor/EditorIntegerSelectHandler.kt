/*
 * Passes a picked minute count, which may be null, to the view model's duration text.
 */
package app.pray.editor

class EditorIntegerSelectHandler(private val fragment: PrayEditorFragment) : (Int?) -> Unit {
    override fun invoke(minutes: Int?) {
        fragment.viewModel.setDurationText(minutes)
    }
}
