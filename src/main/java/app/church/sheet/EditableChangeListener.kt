/*
 * Callback that receives a view and its changed Editable, which may be null.
 */
package app.church.sheet

import android.text.Editable
import android.view.View

fun interface EditableChangeListener {
  fun onEditableChanged(view: View, editable: Editable?)
}
