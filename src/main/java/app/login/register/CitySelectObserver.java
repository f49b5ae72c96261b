/*
 * Records each emitted CityItem as the church picker's selected city through setSelectedCity. When
 * the fragment has no picker, the emission is dropped.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.model.view.CityItem;

import app.church.sheet.ChurchBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CitySelectObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public CitySelectObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        CityItem cityItem = (CityItem) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        ChurchBottomSheetDialog churchBottomSheetDialog = step2Fragment.churchPicker;
        // The city is not null-checked, so a null emission reaches setSelectedCity unchanged.
        if (churchBottomSheetDialog != null) {
            churchBottomSheetDialog.setSelectedCity(cityItem);
        }
    }
}
