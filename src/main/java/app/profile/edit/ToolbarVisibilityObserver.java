/*
 * Sets the toolbar button from the saving flag: NONE while the flag is true, BACK while it is
 * false.
 */
package app.profile.edit;

import app.ui.base.BaseFragment;
import com.midero.goodtv.pray.model.view.ToolbarEnum;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarVisibilityObserver implements Observer {
    public final EditProfileFragment fragment;

    public ToolbarVisibilityObserver(EditProfileFragment editProfileFragment) {
		this.fragment = editProfileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		BaseFragment editProfileFragment = this.fragment;
		Boolean saving = (Boolean) value;
		Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
		// A null flag throws here rather than falling back to BACK.
		Intrinsics.checkNotNullExpressionValue(saving, "it");
		editProfileFragment.sendToolbarButton(saving.booleanValue() ? ToolbarEnum.NONE : ToolbarEnum.BACK);
	}
}
