/*
 * Renders a profile on the profile screen. It starts a Picasso load of the photo into the photo
 * view, with a placeholder shown until the image arrives. It then fills in the name, nickname,
 * city/region, church name and a comma-joined list of church roles. Each view write reads the
 * fragment's binding again and throws UninitializedPropertyAccessException if it is null, so this
 * observer must run only while the view exists.
 */
package app.profile.edit;

import android.widget.TextView;

import app.ui.binding.FragmentMyBinding;
import com.midero.goodtv.pray.model.view.ChurchItem;
import com.midero.goodtv.pray.model.view.ChurchRoleItem;
import com.midero.goodtv.pray.model.view.ProfileItem;

import java.util.ArrayList;
import java.util.List;

import tv.goodtv.rpg.R;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.collections.CollectionsKt;

public final class ProfileObserver implements Observer {
    public final MyFragment fragment;

    public ProfileObserver(MyFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void onChanged(Object value) {
		MyFragment myFragment = this.fragment;
		ProfileItem profile = (ProfileItem) value;
		Intrinsics.checkNotNullParameter(myFragment, "this$0");
		// Picasso.get() returns the shared Picasso instance. load only builds a request, and
		// nothing is fetched until into() is called.
		RequestCreator request = Picasso.get().load(profile.getPhotoUri());
		request.placeholder(R.drawable.shp_profile_photo_placeholder);
		FragmentMyBinding fragmentMyBinding = myFragment.binding;
		String churchRoleNames = null;
		if (fragmentMyBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// A null callback means success or failure of the image load is not reported back here.
		request.into(fragmentMyBinding.profilePhoto, null);
		FragmentMyBinding fragmentMyBinding2 = myFragment.binding;
		if (fragmentMyBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		fragmentMyBinding2.name.setText(profile.getName());
		FragmentMyBinding fragmentMyBinding3 = myFragment.binding;
		if (fragmentMyBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		fragmentMyBinding3.nickname.setText(profile.getNickname());
		FragmentMyBinding fragmentMyBinding4 = myFragment.binding;
		if (fragmentMyBinding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		fragmentMyBinding4.cityRegion.setText(profile.getCityRegion());
		FragmentMyBinding fragmentMyBinding5 = myFragment.binding;
		if (fragmentMyBinding5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		TextView churchView = fragmentMyBinding5.church;
		ChurchItem church = profile.getChurch();
		// A profile without a church clears the church text.
		churchView.setText(church != null ? church.getName() : null);
		FragmentMyBinding fragmentMyBinding6 = myFragment.binding;
		if (fragmentMyBinding6 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		TextView churchRoleView = fragmentMyBinding6.churchRole;
		// A null role list leaves churchRoleNames null, which clears the role text. Otherwise each role
		// contributes its name in list order, with ", " passed as the separator.
		List<ChurchRoleItem> churchRole = profile.getChurchRole();
		if (churchRole != null) {
			// The list is sized to the role count. The value 10 is only the fallback capacity for
			// iterables without a known size.
			ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(churchRole, 10));
			for (ChurchRoleItem churchRoleItem : churchRole) {
				arrayList.add(churchRoleItem.getName());
			}
			// Example: roles named A and B become "A, B". A limit of -1 means no truncation, so
			// "..." never appears. An empty list gives an empty string, not null.
			churchRoleNames = CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
		}
		churchRoleView.setText(churchRoleNames);
	}
}
