/*
 * Shows the emitted list of roles as one joined string in the step-two form's second dropdown.
 * ChurchRoleNameMapper turns each element into text before the parts are joined with a full-width
 * comma.
 */
package app.login.register;

import androidx.lifecycle.Observer;

import com.midero.goodtv.pray.ui.components.DropdownView;

import java.util.List;

import app.ui.binding.StepFormBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownValueObserver implements Observer {
    public final RegisterStep2Fragment fragment;

    public DropdownValueObserver(RegisterStep2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep2Fragment step2Fragment = this.fragment;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(step2Fragment, "this$0");
        StepFormBinding stepFormBinding = step2Fragment.binding;
        if (stepFormBinding != null) {
            DropdownView dropdownView = stepFormBinding.dropdown2;
            // For example, three elements mapped to A, B and C give "A，B，C", and an empty list
            // gives an empty string. A limit of -1 means nothing is cut off, so "..." never
            // appears.
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // default prefix, postfix, limit and truncation
            dropdownView.setValue(CollectionsKt.joinToString(list, "，", "", "", -1, "...", ChurchRoleNameMapper.INSTANCE));
            return;
        }
        // A null binding throws UninitializedPropertyAccessException, and the dropdown is left
        // unchanged.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
