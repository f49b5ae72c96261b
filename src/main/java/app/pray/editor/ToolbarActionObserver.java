/*
 * Routes each toolbar action on the detail screen. MORE builds a bottom sheet with edit, delete
 * and cancel choices, handled by OptionsDialogClickListener. PRAY creates a new record from the
 * loaded book and sends it through the view model's new-record event.
 */
package app.pray.editor;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.church.sheet.MoreChoiceBottomSheetDialog;
import app.contract.FlagLiveData;

import com.midero.goodtv.pray.model.view.MoreChoiceEnum;
import com.midero.goodtv.pray.model.view.PrayBookItem;
import com.midero.goodtv.pray.model.view.PrayRecordItem;
import com.midero.goodtv.pray.model.view.ToolbarEnum;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import tv.goodtv.rpg.R;

/**
 * Handles detail-screen toolbar actions. MORE opens the operation menu; PRAY starts a new record
 * from the current book.
 */
public final class ToolbarActionObserver implements Observer {
    public final PrayDetailFragment fragment;

    public ToolbarActionObserver(PrayDetailFragment prayDetailFragment) {
        this.fragment = prayDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ToolbarEnum toolbarEnum = (ToolbarEnum) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null gives -1, MORE gives 1, PRAY gives 2, and any other action gives 0. Only 1 and 2 do
        // anything, so -1 and 0 fall through with no effect.
        int index;
        if (toolbarEnum == null) {
            index = -1;
        } else {
            index = toolbarEnum == ToolbarEnum.MORE ? 1 : toolbarEnum == ToolbarEnum.PRAY ? 2 : 0;
        }
        if (index != 1) {
            if (index == 2) {
                PrayDetailViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // With no book loaded, PRAY does nothing.
                PrayBookItem item = viewModel.getBookItem().getValue();
                if (item != null) {
                    // The new record has an empty id, two null fields and the book's title.
                    PrayRecordItem recordItem = new PrayRecordItem("", null, null, item.getTitle());
                    FlagLiveData<PrayRecordItem> newRecordEvent = viewModel.getNewRecordEvent();
                    // LiveData setValue must run on the main thread, so off-thread callers use
                    // postValue instead, which delivers the value later on the main thread.
                    if (viewModel.isMainThread()) {
                        newRecordEvent.setValue(recordItem);
                    } else {
                        newRecordEvent.postValue(recordItem);
                    }
                }
            }
        } else {
            // requireContext throws if the fragment is no longer attached when MORE arrives.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String title = fragment.getString(R.string.more_choice_dialog_title_operation_selection);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.more_\u2026itle_operation_selection)");
            // The menu shows edit, delete and cancel in that order; the choice goes to
            // OptionsDialogClickListener.
            ArrayList list = new ArrayList<>();
            list.add(MoreChoiceEnum.EDIT);
            list.add(MoreChoiceEnum.DELETE);
            list.add(MoreChoiceEnum.CANCEL);
            MoreChoiceBottomSheetDialog.Companion.newInstance(context, title, list, new OptionsDialogClickListener(fragment)).show();
        }
    }
}
