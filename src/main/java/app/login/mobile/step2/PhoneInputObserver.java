package app.login.mobile.step2;

import com.midero.goodtv.pray.ui.components.TextInputView;

import e.r.Observer;

import app.ui.binding.ButtonFormBinding;

import h.y.c.Intrinsics;

public final class PhoneInputObserver implements Observer {
    public final MobileStep1Fragment owner;

    public PhoneInputObserver(final MobileStep1Fragment mobileStep1Fragment) {
        this.owner = mobileStep1Fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final MobileStep1Fragment mobileStep1Fragment = this.owner;
        final String s = (String)o;
        final int defaultId = MobileStep1Fragment.defaultId;
        Intrinsics.f(mobileStep1Fragment, "this$0");
        final ButtonFormBinding binding = mobileStep1Fragment.binding;
        if (binding != null) {
            final TextInputView tivPhone = binding.tivPhone;
            Intrinsics.e(tivPhone, "binding.tivPhone");
            Intrinsics.e(s, "it");
            final int defaultState = TextInputView.DEFAULT_STATE;
            tivPhone.setValueSilently(s, true);
            return;
        }
        Intrinsics.m("binding");
        throw null;
    }
}
