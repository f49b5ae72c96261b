/*
 * Holds a RelativeLayout root with a bottom navigation bar and a ViewPager2, found by id in bind
 * and kept in final fields. There is no inflate, so the caller must supply an already inflated
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class BottomNavBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ViewPager2 pager;

  public BottomNavBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView navigation, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.navigation = navigation;
    this.pager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // findViewById returns null when the layout has no view with that id, and nothing here checks
    // for that before storing it.
    return new BottomNavBinding((RelativeLayout) rootView, rootView.findViewById(R.id.navigation),
        rootView.findViewById(R.id.pager));
  }
}
