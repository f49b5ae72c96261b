/*
 * Closes the dialog whose button was pressed and opens a new EditProfileFragment through the held
 * MainFragment's addFragment. Both boolean arguments are set to true on every click.
 */
package app.home;

import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.base.BaseFragment;
import app.profile.edit.EditProfileFragment;

public final class NewComerDialogClickListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public NewComerDialogClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        BaseFragment fragment = this.fragment;
        dialogInterface.dismiss();
        EditProfileFragment editProfileFragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_IS_NEW_COMER", true);
        bundle.putBoolean("ARG_IS_DELETABLE", true);
        // The arguments are attached before addFragment, so they are already present when the new
        // fragment is added.
        editProfileFragment.setArguments(bundle);
        fragment.addFragment(editProfileFragment);
    }
}
