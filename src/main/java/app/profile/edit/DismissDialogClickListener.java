/*
 * A stateless listener that dismisses the clicked dialog whatever button was pressed; a single
 * INSTANCE is shared.
 */
package app.profile.edit;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
  public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
