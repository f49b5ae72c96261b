/*
 * Handles the choice dialog on the edit-profile screen: it closes the dialog, then starts either
 * an image capture or a file pick, passing a handler bound to the fragment.
 */
package app.profile.edit;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
  public final EditProfileFragment fragment;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    EditProfileFragment editProfileFragment = this.fragment;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    dialogInterface.dismiss();
    // Index 0 starts the image capture and index 1 the file callback; any other index only
    // dismisses the dialog.
    if (i != 0) {
      if (i == 1) {
        editProfileFragment.withFileCallback(new ContentUriCacheHandler(editProfileFragment));
      }
    } else {
      editProfileFragment.prepareImageCapture(new CacheFileHandler(editProfileFragment));
    }
  }

  public ChoiceDialogClickListener(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
