package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with an icon, a title, a subtitle and a divider. getRoot returns the relative
 * layout, so an adapter recycles the whole row as one view.
 */
public final class ImageItemBinding implements ViewBinding {

    // Variables
    public final RelativeLayout root;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;

    @Override
    public View getRoot() {
        return root;
    }

    // Constructor
    public ImageItemBinding(RelativeLayout rootView, ImageView iconView, ImageView iconView1, TextView titleView, TextView subtitleView, View divider) {
        this.root = rootView;
        this.iconView = iconView1;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }
}
