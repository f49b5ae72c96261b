/*
 * Confirms a church-role multi-select: closes the dialog, maps the chosen indices back to dropdown
 * items and stores them as the profile's roles.
 */
package app.profile.edit

import android.content.DialogInterface
import com.midero.goodtv.pray.model.view.ChurchRoleDropdown

class ChurchRoleSelectionListener(private val dropdown: ChurchRoleDropdown,
                                  private val fragment: EditProfileFragment) :
        app.church.sheet.ChurchRoleSelectionListener {

    override fun onSelectionConfirmed(dialog: DialogInterface, selected: List<Int>) {
        dialog.dismiss()
        // The result follows dropdown order, and indices outside the list are ignored; for items
        // [A, B, C], selected [2, 0] gives [A, C].
        val roles = dropdown.items.filterIndexed { index, _ -> index in selected }
        fragment.viewModel.setChurchRoles(roles)
    }
}
