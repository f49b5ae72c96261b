/*
 * View binding for the image item layout, exposing the icon, title, date text and separator under
 * short field names. inflate creates the layout, and bind resolves each view by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class ImageItemBinding implements ViewBinding {

    // Variables
    public final RelativeLayout root;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final View vSep;

    @Override
    public View getRoot() {
        return root;
    }

    // Constructor
    public ImageItemBinding(RelativeLayout rootView, ImageView arrowView, ImageView iconView, TextView titleView, TextView subtitleView, View divider) {
        this.root = rootView;
        this.ivIcon = iconView;
        this.tvTitle = titleView;
        this.tvDate = subtitleView;
        this.vSep = divider;
    }

    // Inflate and bind
    public static ImageItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only on request, so bind always
        // receives the item root and not the parent.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageItemBinding bind(View rootView) {
        // Arguments are positional and must match the constructor order: arrow, icon, title, date,
        // separator. Ids are looked up under the inflated root only.
        return new ImageItemBinding((RelativeLayout) rootView, rootView.findViewById(R.id.iv_arrow),
                rootView.findViewById(R.id.iv_icon), rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_date), rootView.findViewById(R.id.v_sep));
    }
}
