package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list row with a check box beside a title. The relative layout root is the row view
 * that getRoot returns.
 */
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
}
