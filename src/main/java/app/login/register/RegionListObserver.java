/*
 * Hands each emitted region list to the church picker's showRegionMenu. Lists that arrive while
 * the step-two fragment has no picker are discarded rather than kept.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import java.util.List;

import app.church.sheet.ChurchBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RegionListObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public RegionListObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        ChurchBottomSheetDialog churchBottomSheetDialog = step2Fragment.churchPicker;
        if (churchBottomSheetDialog != null) {
            // A null list throws here, but only when a picker exists.
            Intrinsics.checkNotNullExpressionValue(list, "list");
            churchBottomSheetDialog.showRegionMenu(list);
        }
    }
}
