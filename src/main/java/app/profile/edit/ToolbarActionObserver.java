/*
 * For SAVE, runs a chain of checks on the view model's form state: a non-empty name, a valid city,
 * region and church, and at least one church role. It stops silently at the first check that
 * fails. When all pass, it decides whether the photo changed, collects the role ids, shows loading
 * and launches the profile post in the view-model scope. CANCEL reads no form state and only
 * forwards to the view model.
 */
package app.profile.edit;

import android.net.Uri;

import com.midero.goodtv.pray.model.view.ChurchItem;
import com.midero.goodtv.pray.model.view.ChurchRoleItem;
import com.midero.goodtv.pray.model.view.CityItem;
import com.midero.goodtv.pray.model.view.ProfileItem;
import com.midero.goodtv.pray.model.view.RegionItem;
import com.midero.goodtv.pray.model.view.ToolbarEnum;

import app.ui.base.BaseViewModel;
import androidx.lifecycle.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.net.UriKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles toolbar actions on the edit-profile screen. SAVE submits the profile, CANCEL deletes
 * the account, and any other value does nothing.
 */
public final class ToolbarActionObserver implements Observer {
  public final EditProfileFragment fragment;

  @Override
  public final void onChanged(Object obj) {
    EditProfileFragment editProfileFragment = this.fragment;
    ToolbarEnum toolbarEnum = (ToolbarEnum) obj;
    Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
    // A null action matches neither branch.
    if (toolbarEnum == ToolbarEnum.SAVE) {
      // A missing view model throws before any form value is read.
      EditProfileViewModel viewModel = editProfileFragment.viewModel;
      if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      String str = viewModel.getNameData().getValue();
      if (str != null) {
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // An empty name is treated like a missing one: either leaves str null, and SAVE ends with
        // no feedback.
        if (str.length() == 0) {
          str = null;
        }
      }
      if (str != null) {
        String nickname = viewModel.getNicknameData().getValue();
        // A missing nickname is sent as an empty string and does not block saving.
        if (nickname == null) {
          nickname = "";
        }
        // Each selection is used only when it is present and valid
        CityItem cityItem = viewModel.getCity().getValue();
        // An item that exists but fails isValid is discarded, so it stops the chain just as null
        // does; the region and church checks below follow the same rule.
        if (cityItem != null && !cityItem.isValid()) {
          cityItem = null;
        }
        if (cityItem != null) {
          RegionItem regionItem = viewModel.getRegion().getValue();
          if (regionItem != null && !regionItem.isValid()) {
            regionItem = null;
          }
          if (regionItem != null) {
            ChurchItem churchItem = viewModel.getChurch().getValue();
            if (churchItem != null && !churchItem.isValid()) {
              churchItem = null;
            }
            if (churchItem != null) {
              List list = viewModel.getChurchRoles().getValue();
              if (list != null) {
                Collection<ChurchRoleItem> collection = list;
                Intrinsics.checkNotNullExpressionValue(collection, "it");
                // An empty role list counts as no roles and blocks saving.
                if (collection.isEmpty()) {
                  list = null;
                }
              }
              if (list != null) {
                ProfileItem profile = viewModel.getProfileEvent().getValue();
                File file = null;
                // Only upload the photo when it differs from the saved profile photo
                if (!Intrinsics.areEqual(String.valueOf(profile != null ? profile.getPhotoUri() : null), String.valueOf(viewModel.getPhotoUriData().getValue()))) {
                  try {
                    Uri uri = viewModel.getPhotoUriData().getValue();
                    if (uri != null) {
                      // toFile accepts only file-scheme Uris and throws for others. The exception
                      // is caught and file stays null, so the post goes ahead without a photo.
                      file = UriKt.toFile(uri);
                    }
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }
                }
                int cityId = cityItem.getId();
                int regionId = regionItem.getId();
                int churchId = churchItem.getId();
                Iterable iterable = list;
                // The capacity is the list size because a List is a Collection. Ids keep the role
                // order, so roles with ids 3 and 5 give [3, 5].
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                  arrayList.add(Integer.valueOf(((ChurchRoleItem) it.next()).getId()));
                }
                // Loading is shown before the coroutine is launched, so the indicator is already
                // up when the request starts.
                viewModel.showLoading(null);
                // Copied into finals so the lambda can capture them, since str and nickname were
                // reassigned above.
                final String name = str;
                final String nick = nickname;
                final File photo = file;
                // The coroutine runs in viewModelScope and is cancelled when the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InvokePostProfileCoroutineKt.invokePostProfile(viewModel, cityId, regionId, churchId, (List) arrayList, name, nick, photo, continuation));
              }
            }
          }
        }
      }
    } else if (toolbarEnum == ToolbarEnum.CANCEL) {
      // The CANCEL branch reads no form state; it only needs the view model to be set.
      BaseViewModel viewModel = editProfileFragment.viewModel;
      if (viewModel != null) {
        viewModel.invokeDeleteAccount();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
    }
  }

  public ToolbarActionObserver(EditProfileFragment editProfileFragment) {
    this.fragment = editProfileFragment;
  }
}
