/*
 * Hands each emitted church list to the step-two fragment's church picker through setChurches.
 * Emissions that arrive while no picker exists are discarded.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import java.util.List;

import app.church.sheet.ChurchBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ChurchListObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public ChurchListObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        ChurchBottomSheetDialog churchBottomSheetDialog = step2Fragment.churchPicker;
        if (churchBottomSheetDialog != null) {
            // A null list throws here, but only when a picker exists; otherwise it is ignored.
            Intrinsics.checkNotNullExpressionValue(list, "it");
            churchBottomSheetDialog.setChurches(list);
        }
    }
}
