/*
 * Handles a click on an item of a list dialog for the step-three fragment. Item 0 calls
 * prepareImageCapture with a PhotoCacheSaveCallback, and item 1 calls withFileCallback with a
 * PhotoPickCallback.
 */
package app.login.register;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final RegisterStep3Fragment fragment;

    public DialogChoiceListener(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        // The dialog is dismissed before either call. For any other index, such as a button's, the
        // dismissal is the only effect.
        dialogInterface.dismiss();
        if (which == 0) {
            registerStep3Fragment.prepareImageCapture(new PhotoCacheSaveCallback(registerStep3Fragment));
        } else {
            if (which != 1) {
                return;
            }
            registerStep3Fragment.withFileCallback(new PhotoPickCallback(registerStep3Fragment));
        }
    }
}
