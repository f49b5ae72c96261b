/*
 * Handles a choice in the detail screen's options dialog. After dismissing it, index 0 raises an
 * edit event for the item shown and index 1 opens a delete confirmation dialog. Any other index
 * only dismisses.
 */
package app.pray.editor;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.contract.FlagLiveData;
import app.pray.picker.DialogUtils;

import com.midero.goodtv.pray.model.view.PrayBookItem;
import com.midero.goodtv.pray.model.view.PrayRecordItem;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

public final class OptionsDialogClickListener implements DialogInterface.OnClickListener {
    public final PrayDetailFragment fragment;

    public OptionsDialogClickListener(PrayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // For example, which 1 reaches the nested branch and shows the confirmation, while which 2
        // fails both tests and does nothing more.
        if (which != 0) {
            if (which == 1) {
                DialogUtils dialogUtils = DialogUtils.INSTANCE;
                FragmentActivity activity = fragment.requireActivity();
                // The confirm action goes to DeleteConfirmListener built with this fragment.
                dialogUtils.showDialog(activity, fragment.getString(R.string.pray_fragment_list_delete_alert_dialog_title), " ", "",
                        new DeleteConfirmListener(fragment), "", null, null, null, false, null, null);
            }
        } else {
            PrayDetailViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The book item wins: the record item is read only when the book item's value is null,
            // and if both are null no event is raised.
            PrayBookItem item = viewModel.getBookItem().getValue();
            if (item != null) {
                FlagLiveData<PrayBookItem> editPrayBookEvent = viewModel.getEditBookEvent();
                // setValue is used on the main thread and postValue otherwise, so the event can be
                // raised from any thread.
                if (viewModel.isMainThread()) {
                    editPrayBookEvent.setValue(item);
                } else {
                    editPrayBookEvent.postValue(item);
                }
            } else {
                PrayRecordItem recordItem = viewModel.getRecordItem().getValue();
                if (recordItem != null) {
                    FlagLiveData<PrayRecordItem> editPrayRecordEvent = viewModel.getEditRecordEvent();
                    if (viewModel.isMainThread()) {
                        editPrayRecordEvent.setValue(recordItem);
                    } else {
                        editPrayRecordEvent.postValue(recordItem);
                    }
                }
            }
        }
    }
}
