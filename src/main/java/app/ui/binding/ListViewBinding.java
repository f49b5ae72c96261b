/*
 * View binding for the list view layout, holding the LinearLayout root, the list and its title
 * view. inflate creates the layout without a parent, and bind resolves the views by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

public final class ListViewBinding implements ViewBinding {

    // Variables
    public final LinearLayout root;
    public final ListView listView;
    public final TextView titleView;

    @Override
    public View getRoot() {
        return root;
    }

    // Constructor
    public ListViewBinding(LinearLayout rootView, ListView listView, TextView titleView) {
        this.root = rootView;
        this.listView = listView;
        this.titleView = titleView;
    }

    // Inflate and bind
    public static ListViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, inflate returns the layout's own root, but the XML root's layout
        // parameters are not applied until the view is added to a container.
        return bind(inflater.inflate(R.layout.list_view, null, false));
    }

    public static ListViewBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. A missing id gives a null field.
        return new ListViewBinding((LinearLayout) rootView, rootView.findViewById(R.id.list_view),
                rootView.findViewById(R.id.title_view));
    }
}
