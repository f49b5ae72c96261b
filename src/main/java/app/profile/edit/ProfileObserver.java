package app.profile.edit;

import android.widget.TextView;

import app.ui.binding.FragmentMyBinding;
import com.midero.goodtv.pray.model.view.ChurchItem;
import com.midero.goodtv.pray.model.view.ChurchRoleItem;
import com.midero.goodtv.pray.model.view.ProfileItem;

import java.util.ArrayList;
import java.util.List;

import tv.goodtv.rpg.R;

public final class ProfileObserver implements e.r.f0 {
    public final ProfileFragment fragment;

    public ProfileObserver(ProfileFragment profileFragment) {
		this.fragment = profileFragment;
	}

	@Override
    public final void a(Object value) {
		ProfileFragment this$0 = this.fragment;
		ProfileItem it = (ProfileItem) value;
		int companionValue = ProfileFragment.companionValue;
		h.y.c.k_2.f(this$0, "this$0");
		f.g.a.w request = f.g.a.s.d().e(it.getPhotoUri());
		request.c(R.drawable.shp_profile_photo_placeholder);
		FragmentMyBinding fragmentMyBinding = this$0.binding;
		String str = null;
		// Each view write re-reads binding. A null binding always ends in an exception, possibly
		// after earlier views were already filled.
		if (fragmentMyBinding == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		request.b(fragmentMyBinding.profilePhoto, null);
		FragmentMyBinding fragmentMyBinding2 = this$0.binding;
		if (fragmentMyBinding2 == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		fragmentMyBinding2.name.setText(it.getName());
		FragmentMyBinding fragmentMyBinding3 = this$0.binding;
		if (fragmentMyBinding3 == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		fragmentMyBinding3.nickname.setText(it.getNickname());
		FragmentMyBinding fragmentMyBinding4 = this$0.binding;
		if (fragmentMyBinding4 == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		fragmentMyBinding4.cityRegion.setText(it.getCityRegion());
		FragmentMyBinding fragmentMyBinding5 = this$0.binding;
		if (fragmentMyBinding5 == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		TextView textView = fragmentMyBinding5.church;
		ChurchItem church = it.getChurch();
		// A profile without a church sets null text, clearing the previous church rather than
		// keeping it.
		textView.setText(church != null ? church.getName() : null);
		FragmentMyBinding fragmentMyBinding6 = this$0.binding;
		if (fragmentMyBinding6 == null) {
			h.y.c.k_2.m("binding");
			throw null;
		}
		TextView textView2 = fragmentMyBinding6.churchRole;
		// A null role list leaves str null, which clears the role text. Otherwise each role
		// contributes its name in list order, with ", " passed as the separator.
		List<ChurchRoleItem> churchRole = it.getChurchRole();
		if (churchRole != null) {
			ArrayList arrayList = new ArrayList(f.e.b.i.c.q.B(churchRole, 10));
			for (ChurchRoleItem churchRoleItem : churchRole) {
				arrayList.add(churchRoleItem.getName());
			}
			str = h.t.j_2.E(arrayList, ", ", null, null, 0, null, null, 62);
		}
		textView2.setText(str);
	}
}
