package app.ui.base;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Calls onPopBack on the last element of the list, the screen now on top. Elements of other types are
 * ignored.
 */
public final class FragmentListRunnable implements Runnable {

    // Variables
    public final List fragments;

    // Inherit events
    @Override
    public final void run() {
        Object ref = CollectionsKt.lastOrNull(fragments);
        if (ref instanceof BaseFragment) {
            ((BaseFragment)ref).onPopBack();
        }
    }

    // Constructor
    public FragmentListRunnable(List fragments) {
        this.fragments = fragments;
    }
}
