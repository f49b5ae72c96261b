/*
 * Turns the indices confirmed in the church role picker into dropdown items, stores them on the
 * step-two view model, then rechecks whether the form can be submitted.
 */
package app.login.register

import android.content.DialogInterface
import com.midero.goodtv.pray.model.view.ChurchRoleDropdown

internal class ChurchRoleSelectionListener(
    private val dropdown: ChurchRoleDropdown,
    private val fragment: RegisterStep2Fragment
) : app.church.sheet.ChurchRoleSelectionListener {

    // region OVERRIDE SELECTION LISTENER

    override fun onSelectionConfirmed(
        dialog: DialogInterface,
        selected: List<Int>
    ) {
        // Handle confirmed selections
        dialog.dismiss()

        // Keeps dropdown order, not selection order: indices [2, 0] over items A, B, C give [A,
        // C], and an index outside the list matches nothing.
        val selectedItems = dropdown.items.filterIndexed { index, _ ->
            selected.contains(index)
        }

        fragment.viewModel.apply {
            if (isMainThread()) {
                churchRolesEvent.value = selectedItems
            } else {
                churchRolesEvent.postValue(selectedItems)
            }
            updateCanSubmit()
        }
    }

    // endregion
}
