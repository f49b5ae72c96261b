package app.pray.editor;

import android.content.DialogInterface;
import android.os.Bundle;

import app.home.MainFragment;

/**
 * After the editor's dialog is confirmed, opens a new list screen through replaceFragment with
 * MainFragment as the pop target.
 */
public final class NavigateListClickListener implements DialogInterface.OnClickListener {
    public final PrayEditorFragment fragment;

    public NavigateListClickListener(PrayEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        PrayListFragment listFragment = new PrayListFragment();
        Bundle bundle = new Bundle();
        // The list target key is read by PrayListFragment from its arguments.
        bundle.putString("ARG_PRAY_LIST_TARGET", "4nfwZuAF");
        listFragment.setArguments(bundle);
        fragment.replaceFragment(MainFragment.class, listFragment);
    }
}
