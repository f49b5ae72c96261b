/*
 * Wraps the fragment_my layout in typed final fields so that callers reach its views without
 * looking them up by id. Callers either call inflate, which builds the view tree and then hands it
 * to bind, or call bind on a tree they already have. bind finds each child by id once, and the
 * fields keep those references for as long as the binding lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

/**
 * My tab: header spacer, profile photo, five profile texts and three tappable or info texts under a
 * ScrollView root.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The same view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView church;

  @NonNull
  public final TextView churchRole;

  @NonNull
  public final TextView cityRegion;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvUnregister;

  @NonNull
  public final TextView tvVersion;

  /**
   * Eight TextView arguments are told apart only by position.
   */
  public FragmentMyBinding(@NonNull ScrollView rootView, @NonNull TextView church,
      @NonNull TextView churchRole, @NonNull TextView cityRegion, @NonNull LinearLayout llHeader,
      @NonNull TextView name, @NonNull TextView nickname, @NonNull ImageView profilePhoto,
      @NonNull TextView tvEdit, @NonNull TextView tvUnregister, @NonNull TextView tvVersion) {
    this.root = rootView;
    this.church = church;
    this.churchRole = churchRole;
    this.cityRegion = cityRegion;
    this.llHeader = llHeader;
    this.name = name;
    this.nickname = nickname;
    this.profilePhoto = profilePhoto;
    this.tvEdit = tvEdit;
    this.tvUnregister = tvUnregister;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without adding it, so attachToParent alone decides whether the addView below runs.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The root is cast to ScrollView, so binding a tree whose root is another view type throws
    // ClassCastException. Each id lookup must sit at its matching constructor position.
    return new FragmentMyBinding((ScrollView) rootView, rootView.findViewById(R.id.church),
        rootView.findViewById(R.id.church_role), rootView.findViewById(R.id.city_region),
        rootView.findViewById(R.id.ll_header), rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.nickname), rootView.findViewById(R.id.profile_photo),
        rootView.findViewById(R.id.tv_edit), rootView.findViewById(R.id.tv_unregister),
        rootView.findViewById(R.id.tv_version));
  }
}
