/*
 * Passes each emitted ChurchBottomSheetItem to the step-two fragment's church picker through
 * presentItem. The picker is optional: while churchPicker is null, emissions are dropped rather
 * than kept for later, so the picker only reflects values that arrive after it exists.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.ChurchBottomSheetItem;

import app.church.sheet.ChurchBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public BottomSheetObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        ChurchBottomSheetItem churchBottomSheetItem = (ChurchBottomSheetItem) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        ChurchBottomSheetDialog churchBottomSheetDialog = step2Fragment.churchPicker;
        if (churchBottomSheetDialog != null) {
            // The null check on the item runs only when a picker exists.
            Intrinsics.checkNotNullExpressionValue(churchBottomSheetItem, "bottomSheet");
            churchBottomSheetDialog.presentItem(churchBottomSheetItem);
        }
    }
}
