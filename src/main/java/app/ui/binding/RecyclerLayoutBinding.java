/*
 * View binding for the recycler layout, holding a FrameLayout root, a ButtonSolidView button, an
 * inner FrameLayout container, the RecyclerView and a note text view. inflate creates the layout
 * with no parent, and bind resolves the views by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.goodtv.rpg.R;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;

public final class RecyclerLayoutBinding implements ViewBinding {

    // Variables
    public final FrameLayout root;
    public final ButtonSolidView button;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final TextView tvNote;

    @Override
    public View getRoot() {
        return root;
    }

    // Constructor
    public RecyclerLayoutBinding(FrameLayout rootView, ButtonSolidView button, FrameLayout container, RecyclerView recyclerView, TextView subtitleView, TextView noteView, TextView messageView) {
        this.root = rootView;
        this.button = button;
        this.container = container;
        this.recyclerView = recyclerView;
        this.tvNote = noteView;
    }

    // Inflate and bind
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are not applied at inflation, so
        // they take effect only when the view is attached.
        return bind(inflater.inflate(R.layout.recycler_layout, null, false));
    }

    public static RecyclerLayoutBinding bind(View rootView) {
        // Seven lookups feed seven constructor parameters in order, so reordering the ids here
        // would bind the wrong views.
        return new RecyclerLayoutBinding((FrameLayout) rootView, rootView.findViewById(R.id.button),
                rootView.findViewById(R.id.container), rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.tv_subtitle), rootView.findViewById(R.id.tv_note),
                rootView.findViewById(R.id.tv_message));
    }
}
