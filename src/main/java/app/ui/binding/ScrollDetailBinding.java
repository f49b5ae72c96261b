/*
 * Binds a ScrollView holding a button and two text views. inflate builds R.layout.scroll_detail,
 * attaches it only when asked and passes the root to bind. bind finds the three children by id and
 * hands them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView welcomeText;

  /**
   * text1 and welcomeText are bound in the order passed.
   */
  public ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView text1, @NonNull TextView welcomeText) {
    this.root = rootView;
    this.button = button;
    this.text1 = text1;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that adding the view stays under the flag below.
    View root = inflater.inflate(R.layout.scroll_detail, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // R.id.text1 is passed before R.id.welcome_text to match the constructor; swapping them would
    // swap the two fields silently. A non-ScrollView root throws ClassCastException.
    return new ScrollDetailBinding((ScrollView) rootView, rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.text1), rootView.findViewById(R.id.welcome_text));
  }
}
