/*
 * Loads each avatar Uri this observer receives into image2 of the step-three card form with
 * Picasso. The profile placeholder drawable shows until the image arrives. The fragment's binding
 * must be set before the first value comes in.
 */
package app.login.register;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import tv.goodtv.rpg.R;
import app.ui.binding.CardFormBinding;

public final class AvatarUriObserver implements Observer {
    public final RegisterStep3Fragment fragment;

    public AvatarUriObserver(RegisterStep3Fragment registerStep3Fragment) {
        this.fragment = registerStep3Fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterStep3Fragment registerStep3Fragment = this.fragment;
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(registerStep3Fragment, "this$0");
        RequestCreator request = Picasso.get().load(uri);
        request.placeholder(R.drawable.shp_profile_photo_placeholder);
        CardFormBinding cardFormBinding = registerStep3Fragment.binding;
        if (cardFormBinding != null) {
            // The null second argument means no callback hears of success or failure. The request
            // is built above before binding is checked, but it only loads once into is called.
            request.into(cardFormBinding.image2, null);
        } else {
            // binding is a Kotlin lateinit property, so this throws
            // UninitializedPropertyAccessException; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
