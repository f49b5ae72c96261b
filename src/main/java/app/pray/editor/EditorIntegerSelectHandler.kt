package app.pray.editor

class EditorIntegerSelectHandler(private val dialog: PrayEditorFragment) : (Int?) -> Unit {
    override fun invoke(seconds: Int?) {
        dialog.viewModel.setDurationText(seconds)
    }
}
