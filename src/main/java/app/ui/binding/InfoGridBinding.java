/*
 * Gives typed fields for five TextViews and one plain View under a RelativeLayout root. There is
 * no inflate; bind finds each child by id and passes them to the constructor by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

/**
 * Five text labels and the record-info view around two of them, under a RelativeLayout root.
 */
public final class InfoGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View recordInfoView;

  /**
   * The five labels are taken strictly by position: titleText, headerText, footerText,
   * contentText and subtitleText, in that order.
   */
  public InfoGridBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView headerText, @NonNull TextView footerText, @NonNull TextView contentText,
      @NonNull TextView subtitleText, @NonNull View recordInfoView) {
    this.root = rootView;
    this.titleText = titleText;
    this.headerText = headerText;
    this.footerText = footerText;
    this.contentText = contentText;
    this.subtitleText = subtitleText;
    // recordInfoView is typed as View, so callers must cast it before using methods of a narrower
    // type.
    this.recordInfoView = recordInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InfoGridBinding bind(@NonNull View rootView) {
    // The id R.id.record_info feeds recordInfoView, so the id and field names differ. A root that
    // is not a RelativeLayout throws ClassCastException, and an id missing from the layout yields
    // null.
    return new InfoGridBinding((RelativeLayout) rootView, rootView.findViewById(R.id.title_text),
        rootView.findViewById(R.id.header_text), rootView.findViewById(R.id.footer_text),
        rootView.findViewById(R.id.content_text), rootView.findViewById(R.id.subtitle_text),
        rootView.findViewById(R.id.record_info));
  }
}
