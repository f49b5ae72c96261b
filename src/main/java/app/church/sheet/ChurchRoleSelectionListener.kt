/*
 * Callback that receives the confirmed selection as a list of indexes.
 */
package app.church.sheet

import android.content.DialogInterface

internal interface ChurchRoleSelectionListener {
  fun onSelectionConfirmed(dialog: DialogInterface, selected: List<Int>)
}
