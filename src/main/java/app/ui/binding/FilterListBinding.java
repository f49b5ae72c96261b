/*
 * Binds a filter screen under a FrameLayout root: a confirm button, city and region dropdowns, a
 * nested frame, a church list, a search input and a note. There is no inflate, so the root must be
 * inflated elsewhere. bind finds nine children by id and passes them to the constructor in
 * parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;
import com.midero.goodtv.pray.ui.components.DropdownView;
import com.midero.goodtv.pray.ui.components.TextInputView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class FilterListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ButtonSolidView btnConfirm;

  @NonNull
  public final DropdownView dvCity;

  @NonNull
  public final DropdownView dvRegion;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView rvChurch;

  @NonNull
  public final TextInputView tivSearch;

  @NonNull
  public final TextView tvNote;

  public FilterListBinding(@NonNull FrameLayout rootView, @NonNull ButtonSolidView button,
      @NonNull DropdownView dvCity, @NonNull DropdownView dvRegion,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView list,
      @NonNull TextInputView textInput, @NonNull TextView tvFilter,
      @NonNull TextView tvNote, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btnConfirm = button;
    // dvCity and dvRegion share a type, so swapping their lookups in bind would swap the two
    // dropdowns without any compile error.
    this.dvCity = dvCity;
    this.dvRegion = dvRegion;
    this.frameContainer = frameContainer;
    // The list found as R.id.rv_church is stored as rvChurch.
    this.rvChurch = list;
    this.tivSearch = textInput;
    // tvNote is the middle of the three trailing TextView arguments; bind keeps tv_note between
    // tv_filter and tv_title to match.
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout, and frameContainer is a separate FrameLayout found by id
    // inside it, not the root. Any other root type throws ClassCastException.
    return new FilterListBinding((FrameLayout) rootView, rootView.findViewById(R.id.btn_confirm),
        rootView.findViewById(R.id.dv_city), rootView.findViewById(R.id.dv_region),
        rootView.findViewById(R.id.frame_container), rootView.findViewById(R.id.rv_church),
        rootView.findViewById(R.id.tiv_search), rootView.findViewById(R.id.tv_filter),
        rootView.findViewById(R.id.tv_note), rootView.findViewById(R.id.tv_title));
  }
}
