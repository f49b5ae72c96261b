/*
 * Turns each church-role dropdown value into a ChurchRoleBottomSheetDialog for the step-two
 * fragment. The dialog is built from the dropdown's items and current selection. It gets two
 * listeners: a ChurchRoleSelectionListener that holds both the dropdown and the fragment, and an
 * EmailFeedbackClickListener.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.church.sheet.ChurchRoleBottomSheetDialog;
import com.midero.goodtv.pray.model.view.ChurchRoleDropdown;

public final class ChurchRoleDropdownObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public ChurchRoleDropdownObserver(RegisterStep2Fragment registerStep2Fragment) {
        this.fragment = registerStep2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment registerStep2Fragment = this.fragment;
        ChurchRoleDropdown churchRoleDropdown = (ChurchRoleDropdown) obj;
        Intrinsics.checkNotNullParameter(registerStep2Fragment, "this$0");
        // requireContext throws if the fragment is not attached when a value arrives, so the
        // dialog is only built while it is attached.
        Context context = registerStep2Fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A null dropdown would throw on getItems before newInstance is called.
        ChurchRoleBottomSheetDialog.Companion.newInstance(context, churchRoleDropdown.getItems(), churchRoleDropdown.getSelected(), new ChurchRoleSelectionListener(churchRoleDropdown, registerStep2Fragment), new EmailFeedbackClickListener(registerStep2Fragment));
    }
}
