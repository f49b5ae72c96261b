/*
 * Binds a RelativeLayout holding a content-loading container, an image button and a RecyclerView.
 * There is no inflate, so the root comes from elsewhere. bind finds the three children by id and
 * passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.pray.ui.components.ContentLoadingView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ContentLoadingView content;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final RecyclerView recyclerView;

  public ListBinding(@NonNull RelativeLayout rootView, @NonNull ContentLoadingView content,
      @NonNull ImageButton button, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.content = content;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // The three children have different declared types, and a root of any type other than
    // RelativeLayout throws ClassCastException.
    return new ListBinding((RelativeLayout) rootView, rootView.findViewById(R.id.content),
        rootView.findViewById(R.id.button), rootView.findViewById(R.id.recycler_view));
  }
}
