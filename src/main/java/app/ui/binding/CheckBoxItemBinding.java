/*
 * View binding for the check box item layout. inflate builds the layout, and bind looks up the
 * check box and the title view by id, wrapping them with the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class CheckBoxItemBinding implements ViewBinding {

    // Variables
    public final RelativeLayout root;
    public final CheckBox checkBox;
    public final TextView titleView;

    @Override
    public View getRoot() {
        return root;
    }

    // Constructor
    public CheckBoxItemBinding(RelativeLayout rootView, CheckBox checkBox, TextView titleView) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.titleView = titleView;
    }

    // Inflate and bind
    public static CheckBoxItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand makes inflate return the
        // item itself rather than the parent, and bind needs the item as its root.
        View root = inflater.inflate(R.layout.check_box_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckBoxItemBinding bind(View rootView) {
        // The root must be a RelativeLayout or the cast throws ClassCastException. An id that is
        // missing from the layout leaves its field null.
        return new CheckBoxItemBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.check_box), rootView.findViewById(R.id.title_view));
    }
}
