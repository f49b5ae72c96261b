package app.profile.edit;

import app.church.sheet.ChurchBottomSheetDialog;
import com.midero.goodtv.pray.model.view.CityItem;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CitySelectObserver implements Observer {
    public final EditProfileFragment fragment;

    public CitySelectObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		EditProfileFragment this$0 = this.fragment;
		CityItem it = (CityItem) value;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		ChurchBottomSheetDialog churchBottomSheetDialog = this$0.churchSheet;
		// The city is stored even when the sheet is hidden, and the sheet redraws only while
		// showing. Without a sheet the value is dropped.
		if (churchBottomSheetDialog != null) {
			churchBottomSheetDialog.setSelectedCity(it);
		}
	}
}
