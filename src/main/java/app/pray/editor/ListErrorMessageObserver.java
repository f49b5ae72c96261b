/*
 * Shows every web service error emitted to the list screen as a dialog with the error's title and
 * message, and passes no click listener.
 */
package app.pray.editor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.pray.picker.DialogUtils;

import com.midero.goodtv.pray.model.view.WebServiceErrorMessage;

public final class ListErrorMessageObserver implements Observer {
    public final PrayListFragment fragment;

    public ListErrorMessageObserver(PrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WebServiceErrorMessage message = (WebServiceErrorMessage) obj;
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // error arrives.
        FragmentActivity activity = fragment.requireActivity();
        dialogUtils.showDialog(activity, message.getTitle(), message.getMessage(), "", null, null, null, null, null, false, null,
                null);
    }
}
