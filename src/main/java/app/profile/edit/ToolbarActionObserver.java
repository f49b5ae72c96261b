package app.profile.edit;

import android.net.Uri;

import com.midero.goodtv.pray.model.view.ChurchItem;
import com.midero.goodtv.pray.model.view.ChurchRoleItem;
import com.midero.goodtv.pray.model.view.CityItem;
import com.midero.goodtv.pray.model.view.ProfileItem;
import com.midero.goodtv.pray.model.view.RegionItem;
import com.midero.goodtv.pray.model.view.ToolbarEnum;

import app.ui.base.BaseViewModel;
import e.r.f0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Handles toolbar actions on the edit-profile screen. Action 1 submits the profile, action 2
 * deletes the account, and any other value does nothing.
 */
public final class ToolbarActionObserver implements f0 {
  public final EditProfileFragment fragment;

  @Override
  public final void a(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    ToolbarEnum toolbarEnum = (ToolbarEnum) obj;
    EditProfileFragment.Companion companion = EditProfileFragment.Companion;
    h.y.c.k_2.f(editProfileFragment, "this$0");
    // A null action maps to -1 and matches neither branch.
    int action = toolbarEnum == null ? -1 : EditProfileFragment.WhenMappings.$SwitchMap$com$midero$goodtv$pray$model$view$ToolbarEnum[toolbarEnum.ordinal()];
    if (action == 1) {
      EditProfileViewModel viewModel = editProfileFragment.viewModel;
      if (viewModel == null) {
        h.y.c.k_2.m("viewModel");
        throw null;
      }
      String str = (String) viewModel.nameData.d();
      if (str != null) {
        h.y.c.k_2.e(str, "it");
        // An empty name counts as missing. Without a name nothing is submitted and no message is
        // shown.
        if (str.length() == 0) {
          str = null;
        }
      }
      if (str != null) {
        // A missing nickname is sent as an empty string.
        String nickname = viewModel.nicknameData.d();
        if (nickname == null) {
          nickname = "";
        }
        // Each selection is used only when it is present and valid
        CityItem cityItem = (CityItem) viewModel.city.d();
        if (cityItem != null && !cityItem.isValid()) {
          cityItem = null;
        }
        // Submission needs a valid city, region and church plus a non-empty role list. If any is
        // missing, it stops silently.
        if (cityItem != null) {
          RegionItem regionItem = (RegionItem) viewModel.region.d();
          if (regionItem != null && !regionItem.isValid()) {
            regionItem = null;
          }
          if (regionItem != null) {
            ChurchItem churchItem = (ChurchItem) viewModel.church.d();
            if (churchItem != null && !churchItem.isValid()) {
              churchItem = null;
            }
            if (churchItem != null) {
              List list = (List) viewModel.churchRoles.d();
              if (list != null) {
                Collection<ChurchRoleItem> collection = list;
                h.y.c.k_2.e(collection, "it");
                // An empty role list counts as missing, the same as null.
                if (collection.isEmpty()) {
                  list = null;
                }
              }
              if (list != null) {
                ProfileItem profile = viewModel.profile.d();
                // The file stays null when the photo is unchanged, the URI is null, or the
                // conversion throws.
                File file = null;
                // Only upload the photo when it differs from the saved profile photo
                if (!h.y.c.k_2.a(String.valueOf(profile != null ? profile.getPhotoUri() : null), String.valueOf(viewModel.photoUriData.d()))) {
                  try {
                    Uri uri = viewModel.photoUriData.d();
                    if (uri != null) {
                      file = e.i.b.c.P(uri);
                    }
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }
                }
                int cityId = cityItem.getId();
                int regionId = regionItem.getId();
                int churchId = churchItem.getId();
                Iterable iterable = list;
                // Role ids are collected in list order. For example, roles with ids 3 and 5 give
                // [3, 5].
                Collection arrayList = new ArrayList(f.e.b.i.c.q.B(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                  arrayList.add(Integer.valueOf(((ChurchRoleItem) it.next()).getId()));
                }
                // Called before the post is launched, so it always happens first.
                BaseViewModel.runOnActivity$default(viewModel, null, 1, null);
                h.c0.p.b.y0.n.q1.c.M0(e.o.a.g(viewModel), null, null, new InvokePostProfileCoroutine(viewModel, cityId, regionId, churchId, (List) arrayList, str, nickname, file, null), 3, null);
              }
            }
          }
        }
      }
    } else if (action == 2) {
      BaseViewModel viewModel2 = editProfileFragment.viewModel;
      if (viewModel2 != null) {
        // Action 2 deletes the account directly from this observer.
        viewModel2.deleteAccount();
      } else {
        h.y.c.k_2.m("viewModel");
        throw null;
      }
    }
  }

  public ToolbarActionObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
