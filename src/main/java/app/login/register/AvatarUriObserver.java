package app.login.register;

import android.net.Uri;

import tv.goodtv.rpg.R;
import app.ui.binding.CardFormBinding;

/**
 * Loads the emitted avatar URI into image2 of the step-three form, with the profile placeholder
 * drawable.
 */
public final class AvatarUriObserver implements e.r.f0 {
    public final RegisterStep3Fragment fragment;

    public AvatarUriObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void a(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        Uri uri = (Uri) obj;
        int noFlags = RegisterStep3Fragment.NO_FLAGS;
        h.y.c.k_2.f(registerStep3Fragment, "this$0");
        f.g.a.w request = f.g.a.s.d().e(uri);
        request.c(R.drawable.shp_profile_photo_placeholder);
        CardFormBinding cardFormBinding = registerStep3Fragment.binding;
        if (cardFormBinding != null) {
            // The request is built before the binding check, so a null binding throws and the
            // request never gets a target.
            request.b(cardFormBinding.image2, null);
        } else {
            h.y.c.k_2.m("binding");
            throw null;
        }
    }
}
