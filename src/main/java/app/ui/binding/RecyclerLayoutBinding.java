package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.midero.goodtv.pray.ui.components.ButtonSolidView;

/**
 * View binding for a frame layout holding a list, a title and a solid button. getRoot returns the
 * outer frame, so callers attach that view rather than the inner container.
 */
public final class RecyclerLayoutBinding implements ViewBinding {

    // Variables
    public final FrameLayout root;
    public final ButtonSolidView button;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    @Override
    public View getRoot() {
        return root;
    }

    // Constructor
    public RecyclerLayoutBinding(FrameLayout rootView, ButtonSolidView button, FrameLayout container, RecyclerView recyclerView, TextView subtitleView, TextView titleView, TextView messageView) {
        this.root = rootView;
        this.button = button;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
