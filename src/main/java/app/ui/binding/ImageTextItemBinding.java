/*
 * Binds an already inflated image-and-text item. bind resolves the icon, title, subtitle, detail
 * and divider views by id and wraps them with the RelativeLayout root. There is no inflate method,
 * so the caller must inflate the layout first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class ImageTextItemBinding implements ViewBinding {

    // Variables
    public final RelativeLayout root;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final View divider;

    @Override
    public View getRoot() {
        return root;
    }

    // Constructor
    public ImageTextItemBinding(RelativeLayout rootView, ImageView arrowView, ImageView iconView, TextView titleView, TextView subtitleView, TextView detailView, View divider) {
        this.root = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.divider = divider;
    }

    // Bind
    public static ImageTextItemBinding bind(View rootView) {
        // The cast requires the root itself to be a RelativeLayout. Ids absent from the layout
        // leave the matching field null.
        return new ImageTextItemBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.iv_arrow), rootView.findViewById(R.id.icon),
                rootView.findViewById(R.id.title), rootView.findViewById(R.id.subtitle),
                rootView.findViewById(R.id.detail), rootView.findViewById(R.id.divider));
    }
}
