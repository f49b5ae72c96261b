/*
 * Maps an observed Boolean to the toolbar button: true shows CANCEL and false shows no button.
 */
package app.profile.edit;

import com.midero.goodtv.pray.model.view.ToolbarEnum;

import app.ui.base.BaseFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class EditModeObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    BaseFragment editProfileFragment = this.fragment;
    Boolean bool = (Boolean) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    // A null Boolean fails this check and throws, so the source must emit true or false.
    Intrinsics.checkNotNullExpressionValue(bool, "it");
    editProfileFragment.showToolbarButton(bool.booleanValue() ? ToolbarEnum.CANCEL : ToolbarEnum.NONE);
  }

  public EditModeObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
