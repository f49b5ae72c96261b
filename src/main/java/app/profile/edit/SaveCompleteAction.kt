/*
 * Completion callback that navigates the fragment back after a save.
 */
package app.profile.edit

class SaveCompleteAction(private val fragment: EditProfileFragment) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        fragment.navigateBack()
    }
}
