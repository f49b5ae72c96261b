package app.ui.base;

import java.util.List;

/**
 * Calls onPopBack on the element h.t.j_2.H picks from the list. Elements of other types are
 * ignored.
 */
public final class FragmentListRunnable implements Runnable {

    // Variables
    public final List fragments;

    // Inherit events
    @Override
    public final void run() {
        Object ref = h.t.j_2.H(fragments);
        if (ref instanceof BaseFragment) {
            ((BaseFragment)ref).onPopBack();
        }
    }

    // Constructor
    public FragmentListRunnable(List fragments) {
        this.fragments = fragments;
    }
}
