/*
 * Applies a selected church to the step-two form. If a church picker exists, it records the church
 * as selected. The first dropdown then shows the church's name. Unlike the picker, the binding is
 * required, and a missing binding throws.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.ChurchItem;

import app.church.sheet.ChurchBottomSheetDialog;
import app.ui.binding.StepFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChurchItemObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public ChurchItemObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        ChurchItem churchItem = (ChurchItem) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        ChurchBottomSheetDialog churchBottomSheetDialog = step2Fragment.churchPicker;
        if (churchBottomSheetDialog != null) {
            // A null item still reaches setSelectedChurch, but it then throws at getName below.
            churchBottomSheetDialog.setSelectedChurch(churchItem);
        }
        StepFormBinding stepFormBinding = step2Fragment.binding;
        if (stepFormBinding != null) {
            stepFormBinding.dropdown1.setValue(churchItem.getName());
        } else {
            // A null binding throws UninitializedPropertyAccessException after the picker has
            // already been updated.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
