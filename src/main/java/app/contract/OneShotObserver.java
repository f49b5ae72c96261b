package app.contract;

import androidx.lifecycle.Observer;

/**
 * Wraps an observer so each value posted with the pending flag reaches it at most once. Because
 * every wrapper shares the flag, only one of several wrappers forwards that value.
 */
public final class OneShotObserver<T> implements Observer<T> {

    // Variables
    public final FlagLiveData owner;
    public final Observer observer;

    // Interface events
    @Override
    public final void onChanged(T value) {
        // Forward only while a value is pending, clearing the flag in the same step
        if (owner.getFlagSet().compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    // Constructor
    public OneShotObserver(FlagLiveData owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
